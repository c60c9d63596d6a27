/*
 * Builds a state machine handler around an Android Context and fills six inherited collaborator
 * fields: kiosk info, analytics, reboot, broadcast helper, health and transaction managers. Each
 * getInstance_ call constructs a new handler. Both constructors set context_ before init_ because
 * every factory call in init_ reads it.
 */
package me.garrotor.app.ui.states.full;

import android.content.Context;

import me.garrotor.app.bean.BroadcastHelper_;
import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.analytics.AnalyticsManager_;
import me.garrotor.app.bean.peripheral.HealthManager_;
import me.garrotor.app.bean.reboot.RebootManager_;
import me.garrotor.app.transactions.domain.TransactionManager_;

public final class FullStateMachineHandler_
    extends FullStateMachineHandler
{

    private Context context_;
    private Object rootFragment_;

    private FullStateMachineHandler_(Context context) {
        context_ = context;
        init_();
    }

    private FullStateMachineHandler_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static FullStateMachineHandler_ getInstance_(Context context) {
        return new FullStateMachineHandler_(context);
    }

    public static FullStateMachineHandler_ getInstance_(Context context, Object rootFragment) {
        return new FullStateMachineHandler_(context, rootFragment);
    }

    /**
     * Shared by both constructors and by rebind, so each lookup is made with the most recently
     * stored context_.
     */
    private void init_() {
        kioskInfo = KioskInfo_.getInstance_(context_);
        analyticsManager = AnalyticsManager_.getInstance_(context_);
        rebootManager = RebootManager_.getInstance_(context_);
        broadcastHelper = BroadcastHelper_.getInstance_(context_);
        healthManager = HealthManager_.getInstance_(context_);
        transactionManager = TransactionManager_.getInstance_(context_);
    }

    /**
     * Replaces the stored Context and re-runs init_, which overwrites every manager field with one
     * obtained for the new Context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
