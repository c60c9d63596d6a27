/*
 * Callback contract through which an asynchronous ePay message is handed on.
 */
package me.garrotor.app.peripheral.epay.listener;

import Avera.ePay.Messages.Async.IePayAsnycMessage;

public interface EpayAsyncMessageListener {

   void onAsyncMessageReceived(IePayAsnycMessage asyncResponse);
}
