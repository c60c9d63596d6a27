package me.garrotor.app.ui.states.hwh;

import android.content.Intent;
import android.content.IntentFilter;

import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.PaymentsManager;
import me.garrotor.app.bean.peripheral.KitController;
import me.garrotor.app.bean.peripheral.PaymentProcessorCallbackToIntentMapper;
import me.garrotor.app.ui.fragments.FragmentTag;
import me.garrotor.app.ui.states.StateMachineHandler;

/**
 * The kiosk paid on an ePay terminal: the start button pre-authorizes the card on the terminal
 * (unless the terminal is still busy with a payment), and the authorized payment opens the door.
 */
public class HwhStateMachineHandler extends StateMachineHandler {

    KioskInfo kioskInfo;
    KitController kitController;
    PaymentsManager paymentsManager;

    @Override
    protected FragmentTag homeState() {
        return FragmentTag.HWH_PAYMENT_PROMPT;
    }

    @Override
    protected void onHomeAction() {
        if (paymentsManager.isBusy()) {
            show(FragmentTag.STORE_BUSY);
            return;
        }
        transactionManager.executor.execute(transactionManager::startEPayTransaction);
        show(FragmentTag.HWH_PAYMENT_AUTHORIZATION_PROMPT);
    }

    @Override
    protected IntentFilter broadcasts() {
        IntentFilter filter = super.broadcasts();
        filter.addAction(PaymentProcessorCallbackToIntentMapper.ACTION_PREAUTH_SUCCESS);
        return filter;
    }

    @Override
    protected void onBroadcast(Intent intent) {
        if (PaymentProcessorCallbackToIntentMapper.ACTION_PREAUTH_SUCCESS.equals(intent.getAction())) {
            kitController.openDoor();
        } else {
            super.onBroadcast(intent);
        }
    }
}
