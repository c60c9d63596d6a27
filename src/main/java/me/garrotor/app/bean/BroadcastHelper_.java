/*
 * Gives out one shared broadcast helper created on first request; its setup copies the application
 * context into the inherited context field.
 */
package me.garrotor.app.bean;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BroadcastHelper_
    extends BroadcastHelper
{

    private Context context_;

    private Object rootFragment_;

    private static BroadcastHelper_ instance_;

    private BroadcastHelper_(Context context) {
        context_ = context;
    }

    private BroadcastHelper_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static BroadcastHelper_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Whatever context the first caller passes, only its application context is kept, so
            // the shared helper does not hold on to a short-lived component.
            instance_ = new BroadcastHelper_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        context = context_;
    }

}
