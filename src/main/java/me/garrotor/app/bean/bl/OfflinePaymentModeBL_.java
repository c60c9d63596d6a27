/*
 * Supplies the single OfflinePaymentModeBL. The offline start time lives in the instance, so
 * sharing this one instance is what lets one payment path start the mode and another end or query
 * it.
 */
package me.garrotor.app.bean.bl;

import android.content.Context;

import me.garrotor.app.bean.KioskInfo_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OfflinePaymentModeBL_
    extends OfflinePaymentModeBL
{

    private Context context_;

    private Object rootFragment_;

    private static OfflinePaymentModeBL_ instance_;

    private OfflinePaymentModeBL_(Context context) {
        context_ = context;
    }

    private OfflinePaymentModeBL_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static OfflinePaymentModeBL_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new OfflinePaymentModeBL_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        kioskInfo = KioskInfo_.getInstance_(context_);
        // startOfflinePaymentMode builds its kiosk configuration from this context, which is the
        // application context given at construction.
        context = context_;
    }

}
