/*
 * Provides one shared battery-info object, created on first request with the application context.
 * It has no injected fields, so its setup does nothing.
 */
package me.garrotor.app.bean;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BatteryInfo_
    extends BatteryInfo
{

    private Context context_;

    private Object rootFragment_;

    private static BatteryInfo_ instance_;

    private BatteryInfo_(Context context) {
        context_ = context;
    }

    private BatteryInfo_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static BatteryInfo_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new BatteryInfo_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        // Every call after the first returns the stored instance, and the context passed then is
        // ignored.
        return instance_;
    }

    private void init_() {
    }

}
