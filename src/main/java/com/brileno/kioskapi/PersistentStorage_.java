/*
 * Keeps one shared instance tied to the application context, created on the first getInstance_
 * call; its only setup copies that context into the inherited field.
 */
package com.brileno.kioskapi;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersistentStorage_ extends PersistentStorage {

    private Context context_;

    private Object rootFragment_;

    private static PersistentStorage_ instance_;

    private PersistentStorage_(Context context) {
        context_ = context;
    }

    private PersistentStorage_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static PersistentStorage_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // getApplicationContext() is used so the long-lived instance keeps the application
            // context rather than whatever component the first caller passes.
            instance_ = new PersistentStorage_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        context = context_;
    }

}
