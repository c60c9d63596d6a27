package me.garrotor.app.bean.peripheral;

import android.content.Intent;

import Avera.ePay.Messages.ePayErrorMsg;

import me.garrotor.app.bean.BroadcastHelper;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * Turns the outcome of an ePay pre-authorization into the broadcast the screens wait for: the
 * order's id when it is authorized, the payment validation error with the terminal's reason when
 * it is not.
 */
@EBean(scope = EBean.Scope.Singleton)
public class PaymentProcessorCallbackToIntentMapper {

    public static final String ACTION_PREAUTH_SUCCESS = "MSG_EPAY_PREAUTH_SUCCESS";
    public static final String EXTRA_ORDER_ID = "order_id";

    @Bean BroadcastHelper broadcastHelper;

    public void onPreAuthSuccess(String orderId) {
        broadcastHelper.sendBroadcast(new Intent(ACTION_PREAUTH_SUCCESS).putExtra(EXTRA_ORDER_ID, orderId));
    }

    public void onPreAuthError(ePayErrorMsg error) {
        broadcastHelper.localPaymentValidationError(error.getErrorDescription());
    }
}
