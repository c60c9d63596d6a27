/*
 * Supplies the single ManagerDataBL for the kiosk's manager users. The first getInstance_ call
 * builds it on the application context, then init_ sets the DAO, API manager, kiosk info and log
 * handler that fetchManagerData hands to the fetch use case and that the storing methods read and
 * write through.
 */
package me.garrotor.app.bean.bl;

import android.content.Context;

import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.LogHandler_;
import me.garrotor.app.bean.dao.ManagerDataDAO_;
import me.garrotor.app.bean.network.api.ApiManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ManagerDataBL_
    extends ManagerDataBL
{

    private Context context_;

    private Object rootFragment_;

    private static ManagerDataBL_ instance_;

    private ManagerDataBL_(Context context) {
        context_ = context;
    }

    private ManagerDataBL_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static ManagerDataBL_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Keeping one instance also keeps one background executor, which ManagerDataBL creates
            // per instance, so fetches run one after another.
            instance_ = new ManagerDataBL_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        managerDataDAO = ManagerDataDAO_.getInstance_(context_);
        apiManager = ApiManager_.getInstance_(context_);
        kioskInfo = KioskInfo_.getInstance_(context_);
        logHandler = LogHandler_.getInstance_(context_);
    }

}
