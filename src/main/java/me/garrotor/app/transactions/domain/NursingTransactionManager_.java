/*
 * Creates and holds one shared instance of the nursing transaction manager, wiring its
 * dependencies on first request and then calling afterInject. Each of the eight update methods
 * hands the matching parent implementation to a background executor, so calls return at once and
 * the work runs later on another thread. Failures inside that work go to the default
 * uncaught-exception handler rather than back to the caller. The instance can only be obtained
 * through getInstance_, since both constructors are private.
 */
package me.garrotor.app.transactions.domain;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NursingTransactionManager_
        extends NursingTransactionManager
{

    /**
     * Application context captured at construction; init_ passes it to every dependency factory
     * and copies it into the inherited context field.
     */
    private Context context_;
    private Object rootFragment_;
    /**
     * The single shared instance; it stays null until the first getInstance_ call and nothing in
     * this class resets it.
     */
    private static NursingTransactionManager_ instance_;

    private NursingTransactionManager_(Context context) {
        context_ = context;
    }

    private NursingTransactionManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so the
     * context argument of any later call is ignored. It keeps the application context rather than
     * the caller's, so the long-lived instance does not hold on to an activity or another
     * short-lived context.
     */
    public static NursingTransactionManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is cleared while dependencies are wired and
            // restored right after. This way, nothing set up here registers with whatever notifier
            // the caller had active.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // instance_ is assigned before init_ runs. A dependency that asks for this manager
            // during its own set-up therefore receives this same, not yet fully wired object
            // instead of creating a second one.
            instance_ = new NursingTransactionManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Every dependency and the inherited context field are assigned first, and afterInject is
     * called last so it can rely on all of them having been set.
     */
    private void init_() {
        kioskInfo = me.garrotor.app.bean.KioskInfo_.getInstance_(context_);
        logHandler = me.garrotor.app.bean.LogHandler_.getInstance_(context_);
        transactionsDAO = me.garrotor.app.bean.dao.TransactionsDAO_.getInstance_(context_);
        productsDAO = me.garrotor.app.bean.dao.ProductsDAO_.getInstance_(context_);
        inventoryDAO = me.garrotor.app.bean.dao.InventoryDAO_.getInstance_(context_);
        emailDAO = me.garrotor.app.bean.dao.EmailDAO_.getInstance_(context_);
        kitController = me.garrotor.app.bean.peripheral.KitController_.getInstance_(context_);
        apiManager = me.garrotor.app.bean.network.api.ApiManager_.getInstance_(context_);
        offlinePaymentModeBL = me.garrotor.app.bean.bl.OfflinePaymentModeBL_.getInstance_(context_);
        broadcastHelper = me.garrotor.app.bean.BroadcastHelper_.getInstance_(context_);
        sessionHolder = me.garrotor.app.transactions.domain.TransactionSessionHolder_.getInstance_(context_);
        networkConnectionMonitor = me.garrotor.app.bean.peripheral.NetworkConnectionMonitor_.getInstance_(context_);
        paymentsManager = me.garrotor.app.bean.PaymentsManager_.getInstance_(context_);
        healthManager = me.garrotor.app.bean.peripheral.HealthManager_.getInstance_(context_);
        context = context_;
        afterInject();
    }

    /**
     * Queues the parent's implementation on the background executor and returns immediately;
     * callers cannot assume the parent's work has finished when this returns.
     */
    public void updateTransactionDoorUnlockedTime() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    NursingTransactionManager_.super.updateTransactionDoorUnlockedTime();
                } catch (Throwable e) {
                    // An error thrown by the parent's work is reported to the default
                    // uncaught-exception handler on the executor's thread, since no caller is left
                    // waiting to receive it.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same background hand-off as the method above, for the door-opened update.
     */
    public void updateTransactionDoorOpenedTime() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    NursingTransactionManager_.super.updateTransactionDoorOpenedTime();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same background hand-off, for the door-closed update.
     */
    public void updateTransactionDoorClosedTime() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    NursingTransactionManager_.super.updateTransactionDoorClosedTime();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same background hand-off, for the closed-time update.
     */
    public void updateTimeClosed() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    NursingTransactionManager_.super.updateTimeClosed();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * orderId is captured as a final parameter and read only when the task runs, so the value
     * passed at call time is the one the parent receives.
     */
    public void updateTransactionPurchasedProducts(final String orderId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    NursingTransactionManager_.super.updateTransactionPurchasedProducts(orderId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The email string reaches the parent method unchanged on the worker thread; this wrapper does
     * no checking of it, including for null.
     */
    public void updateCurrentOrderEmail(final String email) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    NursingTransactionManager_.super.updateCurrentOrderEmail(email);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The coupon string is forwarded as is, in the same deferred way as the email above.
     */
    public void updateCurrentOrderCoupon(final String coupon) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    NursingTransactionManager_.super.updateCurrentOrderCoupon(coupon);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Both values are forwarded together in one task, so the parent receives them in a single call
     * rather than in two separately queued ones.
     */
    public void updateCustomerData(final String email, final String coupon) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    NursingTransactionManager_.super.updateCustomerData(email, coupon);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
