/*
 * Keeps one process-wide ModemManager, built lazily on the first getInstance_ call. It is built
 * from the application context rather than the caller's, so it holds no reference to an activity.
 * The view-change notifier is cleared during construction and restored afterwards, and afterInject
 * runs once, when the instance is first made.
 */
package me.garrotor.app.peripheral;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ModemManager_
        extends ModemManager
{

    private Context context_;
    private Object rootFragment_;
    private static ModemManager_ instance_;

    private ModemManager_(Context context) {
        context_ = context;
    }

    private ModemManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static ModemManager_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ModemManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    private void init_() {
        afterInject();
    }

}
