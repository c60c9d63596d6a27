/*
 * Creates one shared ZenmeLioErrorsHandler from the application context, gives it the same
 * RebootManager and LogHandler singletons the rest of the app obtains, then calls afterInject.
 */
package me.garrotor.app.bean.reboot;

import android.content.Context;

import me.garrotor.app.bean.LogHandler_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ZenmeLioErrorsHandler_
    extends ZenmeLioErrorsHandler
{
    private Context context_;
    private Object rootFragment_;
    private static ZenmeLioErrorsHandler_ instance_;

    private ZenmeLioErrorsHandler_(Context context) {
        context_ = context;
    }

    private ZenmeLioErrorsHandler_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static ZenmeLioErrorsHandler_ getInstance_(Context context) {
        // A new object is built only while instance_ is null; later calls ignore the context they
        // pass.
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ZenmeLioErrorsHandler_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // Because lookups go through static getInstance_ methods, this handler and the
        // connection-failed handler hold one RebootManager object.
        rebootManager = RebootManager_.getInstance_(context_);
        logHandler = LogHandler_.getInstance_(context_);
        context = context_;
        afterInject();
    }

}
