/*
 * Creates and holds the single shared transaction manager, which is the one PantryService_
 * obtains. It wires the same fourteen dependencies as the nursing variant, then calls afterInject.
 * Its update methods never run the parent logic on the calling thread: each wraps the parent call
 * in a task for the background executor and returns. Updates are therefore asynchronous, and their
 * errors reach the default uncaught-exception handler. Creation only happens through getInstance_.
 */
package me.garrotor.app.transactions.domain;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TransactionManager_
        extends TransactionManager
{

    /**
     * Holds the application context; it feeds every dependency factory in init_ and becomes the
     * inherited context field.
     */
    private Context context_;
    private Object rootFragment_;
    /**
     * Static singleton slot, null until the first getInstance_ call.
     */
    private static TransactionManager_ instance_;

    private TransactionManager_(Context context) {
        context_ = context;
    }

    private TransactionManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    /**
     * First call builds and wires the instance; every later call returns it unchanged, whatever
     * context is passed.
     */
    public static TransactionManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // Clears the active view-change notifier during wiring and puts the previous one back
            // afterwards, so dependencies created here do not attach to the caller's notifier.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Storing instance_ before init_ means a dependency that requests this manager while
            // being wired gets this object back, not a second copy.
            instance_ = new TransactionManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Each dependency comes from its own factory; for the factories shown in this document, that
     * is a shared static instance.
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
        // The inherited context field is set after the dependencies but before afterInject, so
        // afterInject can use it.
        context = context_;
        // Must stay the final step of wiring, because it runs with every field above already
        // assigned.
        afterInject();
    }

    /**
     * Returns right after queueing; the parent's update runs later on an executor thread.
     */
    public void updateTransactionDoorUnlockedTime() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    TransactionManager_.super.updateTransactionDoorUnlockedTime();
                } catch (Throwable e) {
                    // The error is handed to the default uncaught-exception handler because the
                    // original caller has already returned.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Deferred in the same way, for the door-opened update.
     */
    public void updateTransactionDoorOpenedTime() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    TransactionManager_.super.updateTransactionDoorOpenedTime();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Deferred in the same way, for the door-closed update.
     */
    public void updateTransactionDoorClosedTime() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    TransactionManager_.super.updateTransactionDoorClosedTime();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Deferred in the same way, for the closed-time update.
     */
    public void updateTimeClosed() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    TransactionManager_.super.updateTimeClosed();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The final orderId is captured by the task, so the parent sees the value given at call time,
     * even though it runs later.
     */
    public void updateTransactionPurchasedProducts(final String orderId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    TransactionManager_.super.updateTransactionPurchasedProducts(orderId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The email is passed through unchanged, with no checks in this wrapper.
     */
    public void updateCurrentOrderEmail(final String email) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    TransactionManager_.super.updateCurrentOrderEmail(email);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The coupon is passed through unchanged, with no checks in this wrapper.
     */
    public void updateCurrentOrderCoupon(final String coupon) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    TransactionManager_.super.updateCurrentOrderCoupon(coupon);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Email and coupon travel in one task, so the parent gets both in a single call.
     */
    public void updateCustomerData(final String email, final String coupon) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    TransactionManager_.super.updateCustomerData(email, coupon);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
