/*
 * Lazily builds one auth manager on the application context and wires in four collaborators:
 * manager data, API access, kiosk info and logging. Setup runs once, on the first getInstance_
 * call.
 */
package me.garrotor.app.bean;

import android.content.Context;

import me.garrotor.app.bean.bl.ManagerDataBL_;
import me.garrotor.app.bean.network.api.ApiManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AuthManager_
    extends AuthManager
{

    private Context context_;

    private Object rootFragment_;

    private static AuthManager_ instance_;

    private AuthManager_(Context context) {
        context_ = context;
    }

    private AuthManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static AuthManager_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // instance_ is assigned before init_(), so if any collaborator's setup asks for
            // AuthManager_ again, it gets this object, with fields possibly still unset, instead
            // of recursing.
            instance_ = new AuthManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        managerDataBL = ManagerDataBL_.getInstance_(context_);
        apiManager = ApiManager_.getInstance_(context_);
        kioskInfo = KioskInfo_.getInstance_(context_);
        logHandler = LogHandler_.getInstance_(context_);
    }

}
