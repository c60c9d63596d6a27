/*
 * Creates one shared ZenmeLioConnectionFailedHandler tied to the application context, hands it the
 * shared RebootManager, then runs its afterInject hook. Repeated getInstance_ calls return that
 * same object.
 */
package me.garrotor.app.bean.reboot;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ZenmeLioConnectionFailedHandler_
    extends ZenmeLioConnectionFailedHandler
{
    private Context context_;
    private Object rootFragment_;
    private static ZenmeLioConnectionFailedHandler_ instance_;

    private ZenmeLioConnectionFailedHandler_(Context context) {
        context_ = context;
    }

    private ZenmeLioConnectionFailedHandler_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static ZenmeLioConnectionFailedHandler_ getInstance_(Context context) {
        if (instance_ == null) {
            // The static view-change notifier is cleared while this object is built and restored
            // afterward, so construction does not register with whatever notifier a caller had
            // set.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ZenmeLioConnectionFailedHandler_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        rebootManager = RebootManager_.getInstance_(context_);
        context = context_;
        afterInject();
    }

}
