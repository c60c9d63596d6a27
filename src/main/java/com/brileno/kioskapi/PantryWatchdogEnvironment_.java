/*
 * Lazily builds one shared instance bound to the application context, then copies that context
 * into the inherited field and runs the parent's init() on it. Later getInstance_ calls return the
 * same object and ignore their argument.
 */
package com.brileno.kioskapi;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PantryWatchdogEnvironment_ extends PantryWatchdogEnvironment {

    private Context context_;

    private Object rootFragment_;

    private static PantryWatchdogEnvironment_ instance_;

    private PantryWatchdogEnvironment_(Context context) {
        context_ = context;
    }

    private PantryWatchdogEnvironment_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static PantryWatchdogEnvironment_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new PantryWatchdogEnvironment_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // The context is assigned before init() so that the parent's setup already finds it set.
        context = context_;
        init();
    }

}
