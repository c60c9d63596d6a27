/*
 * Application entry point that publishes itself as a static instance, fills its manager fields
 * from their lookups, and only then runs the parent's onCreate. Tests can swap the static instance
 * for a mock.
 */
package me.garrotor.app;

import me.garrotor.app.bean.EnvironmentObserver_;
import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.MobileCarrierManager_;
import me.garrotor.app.bean.PerformanceController_;
import me.garrotor.app.bean.analytics.AnalyticsManager_;
import me.garrotor.app.bean.network.api.ApiManager_;
import me.garrotor.app.bean.peripheral.KitController_;
import me.garrotor.app.bean.peripheral.NetworkConnectionMonitor_;

public final class PantryApplication_
    extends PantryApplication
{

    private static PantryApplication INSTANCE_;

    public static PantryApplication getInstance() {
        // Null until onCreate has run, unless setForTesting has set it.
        return INSTANCE_;
    }

    public static void setForTesting(PantryApplication mockApplication) {
        PantryApplication_.INSTANCE_ = mockApplication;
    }

    @Override
    public void onCreate() {
        INSTANCE_ = this;
        // Fields are injected before super.onCreate() so the parent's startup code sees them
        // populated.
        init_();
        super.onCreate();
    }

    private void init_() {
        performanceController = PerformanceController_.getInstance_(PantryApplication_.this);
        kioskInfo = KioskInfo_.getInstance_(PantryApplication_.this);
        analyticsManager = AnalyticsManager_.getInstance_(PantryApplication_.this);
        apiManager = ApiManager_.getInstance_(PantryApplication_.this);
        kitController = KitController_.getInstance_(PantryApplication_.this);
        // Passes a null root fragment; EnvironmentObserver_ builds a new object on every call
        // rather than sharing one.
        observer = EnvironmentObserver_.getInstance_(PantryApplication_.this, null);
        networkConnectionMonitor = NetworkConnectionMonitor_.getInstance_(PantryApplication_.this);
        mobileCarrierManager = MobileCarrierManager_.getInstance_(PantryApplication_.this);
    }

}
