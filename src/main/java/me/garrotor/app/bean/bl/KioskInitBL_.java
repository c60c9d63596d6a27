/*
 * Supplies the single KioskInitBL. The first getInstance_ call builds it on the application
 * context, and init_ wires the session client, manager data, products and status sender that the
 * login callback drives, so start() can be called on the returned instance right away.
 */
package me.garrotor.app.bean.bl;

import android.content.Context;

import me.garrotor.app.bean.bl.products.ProductsBL_;
import me.garrotor.app.bean.network.api.SessionClient_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class KioskInitBL_
    extends KioskInitBL
{

    private Context context_;

    private Object rootFragment_;

    private static KioskInitBL_ instance_;

    private KioskInitBL_(Context context) {
        context_ = context;
    }

    private KioskInitBL_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static KioskInitBL_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new KioskInitBL_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * All four must be set before start(): sessionClient is used at once, and onLoginSuccess calls
     * every one of them.
     */
    private void init_() {
        sessionClient = SessionClient_.getInstance_(context_);
        managerDataBL = ManagerDataBL_.getInstance_(context_);
        productsBL = ProductsBL_.getInstance_(context_);
        statusSender = StatusSender_.getInstance_(context_);
    }

}
