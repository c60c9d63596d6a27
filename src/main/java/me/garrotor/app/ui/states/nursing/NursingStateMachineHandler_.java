/*
 * Builds a state machine handler around an Android Context and sets its inherited analytics,
 * transaction and health manager fields from their getInstance_ factories. Each getInstance_ call
 * constructs a new handler. context_ is stored first because init_ hands it to every factory.
 */
package me.garrotor.app.ui.states.nursing;

import android.content.Context;

import me.garrotor.app.bean.analytics.AnalyticsManager_;
import me.garrotor.app.bean.peripheral.HealthManager_;
import me.garrotor.app.transactions.domain.TransactionManager_;

public final class NursingStateMachineHandler_
    extends NursingStateMachineHandler
{

    private Context context_;
    private Object rootFragment_;

    private NursingStateMachineHandler_(Context context) {
        context_ = context;
        init_();
    }

    private NursingStateMachineHandler_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static NursingStateMachineHandler_ getInstance_(Context context) {
        return new NursingStateMachineHandler_(context);
    }

    public static NursingStateMachineHandler_ getInstance_(Context context, Object rootFragment) {
        return new NursingStateMachineHandler_(context, rootFragment);
    }

    private void init_() {
        analyticsManager = AnalyticsManager_.getInstance_(context_);
        transactionManager = TransactionManager_.getInstance_(context_);
        healthManager = HealthManager_.getInstance_(context_);
    }

    /**
     * Points the handler at a new Context and re-runs init_, so all three manager fields are
     * replaced with instances looked up for it.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
