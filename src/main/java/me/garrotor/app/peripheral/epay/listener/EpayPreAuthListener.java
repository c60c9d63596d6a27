/*
 * Callback pair reporting a pre-authorisation outcome: the transaction response, or the ePay error
 * details.
 */
package me.garrotor.app.peripheral.epay.listener;

import Avera.ePay.Messages.ePayErrorMsg;
import Avera.ePay.Messages.ePayTrRsp;

public interface EpayPreAuthListener {

    void onPreAuthSuccess(ePayTrRsp preAuthResponse);
    void onPreAuthError(ePayErrorMsg errorDetails);
}
