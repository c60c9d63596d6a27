/*
 * Supplies the process-wide FinalizeBL. The first getInstance_ call builds it on the application
 * context, then init_ fills the DAO, kiosk info, transaction manager and payments manager through
 * their own getInstance_ calls, so finalizeOrders has everything it reads before start() schedules
 * it.
 */
package me.garrotor.app.bean.bl;

import android.content.Context;

import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.PaymentsManager_;
import me.garrotor.app.bean.dao.TransactionsDAO_;
import me.garrotor.app.transactions.domain.TransactionManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FinalizeBL_
    extends FinalizeBL
{

    private Context context_;

    private Object rootFragment_;

    private static FinalizeBL_ instance_;

    private FinalizeBL_(Context context) {
        context_ = context;
    }

    private FinalizeBL_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    /**
     * Later calls ignore the context argument and return the instance built first.
     */
    public static FinalizeBL_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept rather than the caller's, so a short-lived activity
            // passed here is not held for the life of the process.
            instance_ = new FinalizeBL_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        transactionsDAO = TransactionsDAO_.getInstance_(context_);
        kioskInfo = KioskInfo_.getInstance_(context_);
        transactionManager = TransactionManager_.getInstance_(context_);
        paymentsManager = PaymentsManager_.getInstance_(context_);
    }

}
