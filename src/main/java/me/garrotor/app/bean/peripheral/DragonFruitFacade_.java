/*
 * Provides one DragonFruitFacade per process, bound to the application context. getInstance_
 * builds it once. init_ fills each collaborator field from that collaborator's own getInstance_,
 * sets context and then calls init(). The card readers, health manager and measurement controller
 * are the same shared instances that other classes receive. initMeasurementController is
 * overridden so the parent's version runs on a background thread.
 */
package me.garrotor.app.bean.peripheral;

import android.content.Context;

import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.LogHandler_;
import me.garrotor.app.bean.bl.TemperatureBL_;
import me.garrotor.app.bean.network.api.ApiManager_;
import me.garrotor.app.bean.reboot.RebootManager_;
import me.garrotor.app.bean.reboot.ZenmeLioErrorsHandler_;
import me.garrotor.app.db.InventoryControlledProcessor_;
import me.garrotor.app.peripheral.GpioDoorSensor_;
import me.garrotor.app.peripheral.GpioShell_;
import me.garrotor.app.peripheral.ModemManager_;
import me.garrotor.app.peripheral.epay.EpayConnectionManager_;
import me.garrotor.app.transactions.domain.TransactionManager_;
import me.garrotor.app.transactions.domain.TransactionSessionHolder_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DragonFruitFacade_
    extends DragonFruitFacade
{

    private static DragonFruitFacade_ instance_;
    private Context context_;
    private Object rootFragment_;

    private DragonFruitFacade_(Context context) {
        context_ = context;
    }

    private DragonFruitFacade_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static DragonFruitFacade_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Any context passed in is reduced to the application context, so all callers get this
            // one instance.
            instance_ = new DragonFruitFacade_(context.getApplicationContext());
            // instance_ is set before init_, so a collaborator that reaches back here during
            // wiring gets this object rather than a new one.
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        apiManager = ApiManager_.getInstance_(context_);
        rebootManager = RebootManager_.getInstance_(context_);
        transactionManager = TransactionManager_.getInstance_(context_);
        sessionHolder = TransactionSessionHolder_.getInstance_(context_);
        kioskInfo = KioskInfo_.getInstance_(context_);
        logHandler = LogHandler_.getInstance_(context_);
        measurementController = MeasurementController_.getInstance_(context_);
        // rootFragment_ is null on this path, so GpioShell_ and, below, GpioDoorSensor_ receive
        // null.
        gpioShell = GpioShell_.getInstance_(context_, rootFragment_);
        temperatureBL = TemperatureBL_.getInstance_(context_);
        gpioDoorSensor = GpioDoorSensor_.getInstance_(context_, rootFragment_);
        epayConnectionManager = EpayConnectionManager_.getInstance_(context_);
        healthManager = HealthManager_.getInstance_(context_);
        zenmeLioErrorsHandler = ZenmeLioErrorsHandler_.getInstance_(context_);
        modemManager = ModemManager_.getInstance_(context_);
        creditCardReader = CreditCardReader_.getInstance_(context_);
        dynaflexCardReader = DynaflexCardReader_.getInstance_(context_);
        inventoryControlledProcessor = InventoryControlledProcessor_.getInstance_(context_);
        context = context_;
        // Called only after every field above, including context, is set.
        init();
    }

    @Override
    void initMeasurementController() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 1000L, "") {


            public void execute() {
                try {
                    DragonFruitFacade_.super.initMeasurementController();
                } catch (Throwable e) {
                    // A throwable is passed to the default uncaught exception handler rather than
                    // being lost on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
