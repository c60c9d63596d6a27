/*
 * Lazily creates one listener bound to the application context and gives it the shared log
 * handler. Every later call returns that first instance.
 */
package me.garrotor.app.bean;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AnrLogcatListener_
    extends AnrLogcatListener
{

    private Context context_;

    private Object rootFragment_;

    private static AnrLogcatListener_ instance_;

    private AnrLogcatListener_(Context context) {
        context_ = context;
    }

    private AnrLogcatListener_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static AnrLogcatListener_ getInstance_(Context context) {
        if (instance_ == null) {
            // Clears the current view-change notifier for the duration of setup and then restores
            // the previous one, so the caller's notifier state is the same afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new AnrLogcatListener_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        logHandler = LogHandler_.getInstance_(context_);
    }

}
