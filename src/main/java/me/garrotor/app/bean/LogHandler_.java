/*
 * Lazily creates one shared log handler on the application context and gives it a session client
 * and the kiosk-info singleton. Later calls return the first instance, whatever context they pass.
 */
package me.garrotor.app.bean;

import android.content.Context;

import me.garrotor.app.bean.network.api.SessionClient_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LogHandler_
    extends LogHandler
{

    private Context context_;

    private Object rootFragment_;

    private static LogHandler_ instance_;

    private LogHandler_(Context context) {
        context_ = context;
    }

    private LogHandler_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static LogHandler_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new LogHandler_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        sessionClient = SessionClient_.getInstance_(context_);
        // If KioskInfo_ has not been built yet, this call builds it and runs its full setup as
        // part of the first LogHandler_ request.
        kioskInfo = KioskInfo_.getInstance_(context_);
    }

}
