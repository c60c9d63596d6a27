package me.garrotor.app;

import android.app.Application;

import com.evernote.android.job.JobManager;

import me.garrotor.app.bean.AnrLogcatListener_;
import me.garrotor.app.bean.EnvironmentObserver;
import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.MobileCarrierManager;
import me.garrotor.app.bean.PerformanceController;
import me.garrotor.app.bean.analytics.AnalyticsManager;
import me.garrotor.app.bean.network.api.ApiManager;
import me.garrotor.app.bean.network.jobs.SyncJobCreator;
import me.garrotor.app.bean.peripheral.KitController;
import me.garrotor.app.bean.peripheral.NetworkConnectionMonitor;
import me.garrotor.app.service.PantryService_;

import timber.log.Timber;

/**
 * The kiosk program's application: its beans are filled by PantryApplication_ before onCreate,
 * which sets up logging, the job scheduler of the transaction sync, the network watch and the ANR
 * listener, then starts the service that runs the kiosk.
 */
public class PantryApplication extends Application {

    PerformanceController performanceController;
    KioskInfo kioskInfo;
    AnalyticsManager analyticsManager;
    ApiManager apiManager;
    KitController kitController;
    EnvironmentObserver observer;
    NetworkConnectionMonitor networkConnectionMonitor;
    MobileCarrierManager mobileCarrierManager;

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        JobManager.create(this).addJobCreator(new SyncJobCreator(this));
        networkConnectionMonitor.startMonitoring();
        AnrLogcatListener_.getInstance_(this).start();
        PantryService_.intent(this).start();
    }
}
