/*
 * Supplies the shared instance and its wiring. The first getInstance_ call builds one instance on
 * the application context, fills every injected field with the other beans' instances and the
 * default EventBus, then runs init. Later calls return that same object, whatever context they
 * pass.
 */
package me.garrotor.app.bean.peripheral;

import android.content.Context;

import me.garrotor.app.bean.AlertsManager_;
import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.LogHandler_;
import me.garrotor.app.transactions.domain.TransactionManager_;
import me.garrotor.app.bean.network.api.ApiManager_;
import me.garrotor.app.bean.bl.TemperatureBL_;
import me.garrotor.app.bean.reboot.RebootManager_;
import me.garrotor.app.bean.reboot.ZenmeLioErrorsHandler_;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.greenrobot.eventbus.EventBus;

public final class ClementineFacade_ extends ClementineFacade {

    private Context context_;

    /**
     * Set lazily on the first getInstance_ call and kept for the life of the process.
     */
    private static ClementineFacade_ instance_;

    private ClementineFacade_(Context context) {
        context_ = context;
    }

    public static ClementineFacade_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is swapped for null while the instance is built and
            // restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Keeps the application context, not the caller's, because the singleton outlives any
            // single screen.
            instance_ = new ClementineFacade_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        alertsManager = AlertsManager_.getInstance_(context_);
        transactionManager = TransactionManager_.getInstance_(context_);
        kioskInfo = KioskInfo_.getInstance_(context_);
        logHandler = LogHandler_.getInstance_(context_);
        rebootManager = RebootManager_.getInstance_(context_);
        apiManager = ApiManager_.getInstance_(context_);
        temperatureBL = TemperatureBL_.getInstance_(context_);
        healthManager = HealthManager_.getInstance_(context_);
        zenmeLioErrorsHandler = ZenmeLioErrorsHandler_.getInstance_(context_);
        // context and bus must be set before init runs, because init builds KioskConfiguration
        // from context and registers on bus.
        context = context_;
        bus = EventBus.getDefault();
        init();
    }

}
