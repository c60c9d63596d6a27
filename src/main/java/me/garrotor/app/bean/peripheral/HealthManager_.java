/*
 * Provides one HealthManager per process, bound to the application context. init_ stores that
 * context and then calls afterInject.
 */
package me.garrotor.app.bean.peripheral;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HealthManager_
    extends HealthManager
{

    private static HealthManager_ instance_;
    private Context context_;
    private Object rootFragment_;

    private HealthManager_(Context context) {
        context_ = context;
    }

    private HealthManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static HealthManager_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Only the application context is kept, so one instance serves every caller.
            instance_ = new HealthManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // Written before afterInject, so that method sees the context.
        context = context_;
        afterInject();
    }

}
