/*
 * Callback pair reporting a status query outcome: the transaction response, or ePay error details.
 */
package me.garrotor.app.peripheral.epay.listener;

import Avera.ePay.Messages.ePayErrorMsg;
import Avera.ePay.Messages.ePayTrRsp;

public interface EpayStatusListener {

    void onStatusSuccess(ePayTrRsp statusResponse);
    void onStatusError(ePayErrorMsg errorDetails);
}
