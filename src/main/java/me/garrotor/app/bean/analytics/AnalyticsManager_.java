/*
 * Supplies one shared AnalyticsManager for the process: getInstance_ builds it on the first call
 * from the application context and returns that same instance on every later call, and init_ has
 * nothing to set up.
 */
package me.garrotor.app.bean.analytics;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AnalyticsManager_
    extends AnalyticsManager
{

    private Context context_;

    private Object rootFragment_;

    private static AnalyticsManager_ instance_;

    private AnalyticsManager_(Context context) {
        context_ = context;
    }

    private AnalyticsManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static AnalyticsManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // The notifier that is current is cleared while the instance is built and is put back
            // afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new AnalyticsManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

}
