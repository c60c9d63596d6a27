/*
 * Builds a state machine handler around an Android Context and fills six inherited fields: the
 * transaction manager, kiosk info, kit controller, health manager, payments manager and analytics
 * manager. A new handler is made on every getInstance_ call. The constructors assign context_
 * before calling init_, since each factory lookup there uses it.
 */
package me.garrotor.app.ui.states.hwh;

import android.content.Context;

import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.PaymentsManager_;
import me.garrotor.app.bean.analytics.AnalyticsManager_;
import me.garrotor.app.bean.peripheral.HealthManager_;
import me.garrotor.app.bean.peripheral.KitController_;
import me.garrotor.app.transactions.domain.TransactionManager_;

public final class HwhStateMachineHandler_
    extends HwhStateMachineHandler
{

    private Context context_;
    private Object rootFragment_;

    private HwhStateMachineHandler_(Context context) {
        context_ = context;
        init_();
    }

    private HwhStateMachineHandler_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static HwhStateMachineHandler_ getInstance_(Context context) {
        return new HwhStateMachineHandler_(context);
    }

    public static HwhStateMachineHandler_ getInstance_(Context context, Object rootFragment) {
        return new HwhStateMachineHandler_(context, rootFragment);
    }

    /**
     * Runs from both constructors and from rebind, so the six fields follow whichever Context was
     * stored last.
     */
    private void init_() {
        transactionManager = TransactionManager_.getInstance_(context_);
        kioskInfo = KioskInfo_.getInstance_(context_);
        kitController = KitController_.getInstance_(context_);
        healthManager = HealthManager_.getInstance_(context_);
        paymentsManager = PaymentsManager_.getInstance_(context_);
        analyticsManager = AnalyticsManager_.getInstance_(context_);
    }

    /**
     * Swaps the Context and refreshes the fields without building a new handler.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
