/*
 * Creates the single ApiManager the first time it is asked for. Its beans are looked up as their
 * own singletons and assigned, the application context is set, and only then is init() called, so
 * the REST, transaction and GraphQL clients are built with every field in place.
 */
package me.garrotor.app.bean.network.api;

import android.app.Application;
import android.content.Context;

import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.LogHandler_;
import me.garrotor.app.bean.dao.TransactionsDAO_;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Singleton wiring for ApiManager. The beans and the application context are assigned before
 * init() builds the clients.
 */
public final class ApiManager_ extends ApiManager {
    private Context context_;
    private Object rootFragment_;

    private static ApiManager_ instance_;

    private ApiManager_(Context context) {
        context_ = context;
    }

    private ApiManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static ApiManager_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Only the application context is kept, so the singleton never holds on to the
            // Activity that asked for it.
            instance_ = new ApiManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * The beans and context are assigned before init(), so the clients it builds find them set,
     * and so do later calls such as setNewKioskServerUrl, which needs context.
     */
    private void init_() {
        transactionsDAO = TransactionsDAO_.getInstance_(context_);
        kioskInfo = KioskInfo_.getInstance_(context_);
        logHandler = LogHandler_.getInstance_(context_);
        context = (Application) context_;
        init();
    }
}
