/*
 * Supplies one MobileCarrierManager for the process, built on first request with the application
 * context. The class has nothing to inject, so init_ is empty.
 */
package me.garrotor.app.bean;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MobileCarrierManager_
    extends MobileCarrierManager
{

    private Context context_;

    private Object rootFragment_;

    private static MobileCarrierManager_ instance_;

    private MobileCarrierManager_(Context context) {
        context_ = context;
    }

    private MobileCarrierManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    /**
     * Later calls get back the first instance, whatever context they pass. The view-change
     * notifier is cleared while the instance is built and the previous notifier is put back
     * afterwards.
     */
    public static MobileCarrierManager_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new MobileCarrierManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

}
