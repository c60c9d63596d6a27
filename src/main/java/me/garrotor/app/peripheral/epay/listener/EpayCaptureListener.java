/*
 * Callback pair reporting a capture outcome: the transaction response, or the ePay error details.
 */
package me.garrotor.app.peripheral.epay.listener;

import Avera.ePay.Messages.ePayErrorMsg;
import Avera.ePay.Messages.ePayTrRsp;

public interface EpayCaptureListener {

   void onCaptureSuccess(ePayTrRsp captureResponse);
   void onCaptureError(ePayErrorMsg errorDetails);
}
