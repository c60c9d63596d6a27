/*
 * Provides one process-wide EpayHelper with logHandler and kioskInfo set. It is built lazily on
 * the first getInstance_ call from the application context and returned unchanged afterwards, with
 * the view-change notifier set aside during construction. No afterInject hook is called here,
 * unlike the connection manager's setup.
 */
package me.garrotor.app.peripheral.epay;

import android.content.Context;

import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.LogHandler_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EpayHelper_
        extends EpayHelper
{

    private Context context_;
    private Object rootFragment_;
    private static EpayHelper_ instance_;

    private EpayHelper_(Context context) {
        context_ = context;
    }

    private EpayHelper_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static EpayHelper_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new EpayHelper_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    private void init_() {
        logHandler = LogHandler_.getInstance_(context_);
        kioskInfo = KioskInfo_.getInstance_(context_);
    }

}
