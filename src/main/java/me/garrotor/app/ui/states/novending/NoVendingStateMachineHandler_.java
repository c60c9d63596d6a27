/*
 * Builds a state machine handler around an Android Context and sets four inherited fields, the
 * analytics, transaction, kiosk info and health managers, through their getInstance_ factories.
 * Every getInstance_ call returns a newly constructed handler. context_ is assigned before init_
 * because the factories read it.
 */
package me.garrotor.app.ui.states.novending;

import android.content.Context;

import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.analytics.AnalyticsManager_;
import me.garrotor.app.bean.peripheral.HealthManager_;
import me.garrotor.app.transactions.domain.TransactionManager_;

public final class NoVendingStateMachineHandler_
    extends NoVendingStateMachineHandler
{

    private Context context_;
    private Object rootFragment_;

    private NoVendingStateMachineHandler_(Context context) {
        context_ = context;
        init_();
    }

    private NoVendingStateMachineHandler_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static NoVendingStateMachineHandler_ getInstance_(Context context) {
        return new NoVendingStateMachineHandler_(context);
    }

    public static NoVendingStateMachineHandler_ getInstance_(Context context, Object rootFragment) {
        return new NoVendingStateMachineHandler_(context, rootFragment);
    }

    /**
     * Also reached through rebind, which stores a new Context and then fetches all four managers
     * again with it.
     */
    private void init_() {
        analyticsManager = AnalyticsManager_.getInstance_(context_);
        transactionManager = TransactionManager_.getInstance_(context_);
        kioskInfo = KioskInfo_.getInstance_(context_);
        healthManager = HealthManager_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
