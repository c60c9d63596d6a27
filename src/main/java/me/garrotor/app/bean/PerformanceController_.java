/*
 * Keeps the process's single PerformanceController, created lazily on the application context.
 * There are no fields to fill, which is why init_ does nothing.
 */
package me.garrotor.app.bean;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PerformanceController_
    extends PerformanceController
{

    private Context context_;

    private Object rootFragment_;

    private static PerformanceController_ instance_;

    private PerformanceController_(Context context) {
        context_ = context;
    }

    private PerformanceController_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    /**
     * Only the first call builds the instance; its context is reduced to the application context,
     * and any context given later has no effect. The former view-change notifier is restored once
     * construction ends.
     */
    public static PerformanceController_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new PerformanceController_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

}
