/*
 * Callback pair reporting a confirm outcome: the confirm response, or the ePay error details.
 */
package me.garrotor.app.peripheral.epay.listener;

import Avera.ePay.Messages.ePayErrorMsg;
import Avera.ePay.Messages.ePayTrConfirmRsp;

public interface EpayConfirmListener {

   void onConfirmSuccess(ePayTrConfirmRsp confirmResponse);
   void onConfirmError(ePayErrorMsg errorDetails);

}
