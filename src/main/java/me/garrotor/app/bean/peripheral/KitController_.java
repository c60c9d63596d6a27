/*
 * Provides one KitController per process, built on first request with the application context.
 * init_ sets its health manager, log handler and context, then calls init().
 */
package me.garrotor.app.bean.peripheral;

import android.content.Context;

import me.garrotor.app.bean.LogHandler_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class KitController_
    extends KitController
{

    private static KitController_ instance_;
    private Context context_;
    private Object rootFragment_;

    private KitController_(Context context) {
        context_ = context;
    }

    private KitController_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static KitController_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context makes this single instance serve every caller.
            instance_ = new KitController_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        healthManager = HealthManager_.getInstance_(context_);
        logHandler = LogHandler_.getInstance_(context_);
        context = context_;
        // Runs only after the three fields above are set.
        init();
    }

}
