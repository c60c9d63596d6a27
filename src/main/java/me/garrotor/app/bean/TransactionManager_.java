/*
 * Builds one shared TransactionManager for the process and runs its transaction-update calls off
 * the caller's thread. getInstance_ creates the object on its first call from the application
 * context. init_ then fills the inherited dependency fields from their own shared instances and
 * calls afterInject. Each overridden update method queues a task on BackgroundExecutor that calls
 * the superclass version, so callers return at once, get no result and do not see exceptions
 * thrown by the update itself.
 */
package me.garrotor.app.bean;

import android.content.Context;

import me.garrotor.app.bean.bl.OfflinePaymentModeBL_;
import me.garrotor.app.bean.dao.EmailDAO_;
import me.garrotor.app.bean.dao.InventoryDAO_;
import me.garrotor.app.bean.dao.ProductsDAO_;
import me.garrotor.app.bean.dao.TransactionsDAO_;
import me.garrotor.app.bean.network.api.ApiManager_;
import me.garrotor.app.bean.peripheral.HealthManager_;
import me.garrotor.app.bean.peripheral.KitController_;
import me.garrotor.app.bean.peripheral.NetworkConnectionMonitor_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TransactionManager_
extends TransactionManager
{

    private Context context_;
    private Object rootFragment_;

    /**
     * Stays null until the first getInstance_ call; after that the same object is returned to
     * every caller, whatever context they pass.
     */
    private static TransactionManager_ instance_;

    private TransactionManager_(Context context) {
        context_ = context;
    }

    private TransactionManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static TransactionManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is swapped for null while the bean is built and put
            // back afterwards, so building it does not register with whatever notifier the caller
            // had active.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept rather than the caller's, so the shared object is
            // not tied to the lifetime of any single activity.
            instance_ = new TransactionManager_(context.getApplicationContext());
            // init_ runs before this call returns, so the first caller gets an object whose
            // dependencies are already set.
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Each dependency field inherited from TransactionManager is taken from that class's own
     * shared instance, so these objects are shared with every other user of them. afterInject is
     * called last, so it runs only after every field here, including context, has been set.
     */
    private void init_() {
        kioskInfo = KioskInfo_.getInstance_(context_);
        logHandler = LogHandler_.getInstance_(context_);
        transactionsDAO = TransactionsDAO_.getInstance_(context_);
        productsDAO = ProductsDAO_.getInstance_(context_);
        inventoryDAO = InventoryDAO_.getInstance_(context_);
        emailDAO = EmailDAO_.getInstance_(context_);
        kitController = KitController_.getInstance_(context_);
        apiManager = ApiManager_.getInstance_(context_);
        offlinePaymentModeBL = OfflinePaymentModeBL_.getInstance_(context_);
        broadcastHelper = BroadcastHelper_.getInstance_(context_);
        sessionHolder = TransactionSessionHolder_.getInstance_(context_);
        networkConnectionMonitor = NetworkConnectionMonitor_.getInstance_(context_);
        paymentsManager = PaymentsManager_.getInstance_(context_);
        healthManager = HealthManager_.getInstance_(context_);
        context = context_;
        afterInject();
    }

    /**
     * Each override below follows the same pattern: the call returns immediately and the
     * superclass method runs later on a BackgroundExecutor thread with zero delay. Anything thrown
     * there, errors included, goes to the default uncaught exception handler instead of back to
     * the caller.
     */
    @Override
    public void updateTransactionDoorUnlockedTime() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // TransactionManager_.super is required here because inside the anonymous Task
                    // a plain super would refer to Task's own superclass.
                    TransactionManager_.super.updateTransactionDoorUnlockedTime();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void updateTransactionDoorOpenedTime() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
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

    @Override
    public void updateTransactionDoorClosedTime() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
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

    @Override
    public void updateTimeClosed() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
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
     * The parameter is final so the anonymous task can capture it; the task uses the value as it
     * was at the time of the call.
     */
    @Override
    public void updateTransactionPurchasedProducts(final String jsonTransItems) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TransactionManager_.super.updateTransactionPurchasedProducts(jsonTransItems);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void updateCurrentOrderEmail(final String email) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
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

    @Override
    public void updateCurrentOrderCoupon(final String coupon) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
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
     * Email and coupon are passed to the superclass together in one task, unlike
     * updateCurrentOrderEmail and updateCurrentOrderCoupon, which each queue a separate task.
     */
    @Override
    public void updateCustomerData(final String email, final String coupon) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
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
