/*
 * Builds a state machine handler around an Android Context and fills its inherited
 * analyticsManager, transactionManager and healthManager fields from the matching getInstance_
 * factories. Both getInstance_ overloads construct a fresh handler on each call. The constructors
 * store the context before init_ runs, because init_ passes context_ to every factory.
 */
package me.garrotor.app.ui.states.bytecode;

import android.content.Context;

import me.garrotor.app.bean.analytics.AnalyticsManager_;
import me.garrotor.app.bean.peripheral.HealthManager_;
import me.garrotor.app.transactions.domain.TransactionManager_;

public final class ByteCodeStateMachineHandler_
    extends ByteCodeStateMachineHandler
{

    private Context context_;
    private Object rootFragment_;

    private ByteCodeStateMachineHandler_(Context context) {
        context_ = context;
        init_();
    }

    private ByteCodeStateMachineHandler_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ByteCodeStateMachineHandler_ getInstance_(Context context) {
        return new ByteCodeStateMachineHandler_(context);
    }

    public static ByteCodeStateMachineHandler_ getInstance_(Context context, Object rootFragment) {
        return new ByteCodeStateMachineHandler_(context, rootFragment);
    }

    /**
     * Also called by rebind, so changing context_ there fetches all three managers again for the
     * new Context.
     */
    private void init_() {
        analyticsManager = AnalyticsManager_.getInstance_(context_);
        transactionManager = TransactionManager_.getInstance_(context_);
        healthManager = HealthManager_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
