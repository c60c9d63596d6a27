/*
 * Generated subclass that gives ProductsDAO one shared instance for the whole process. It is built
 * lazily from the application context, and init_ wires the GsonManager bean and the context.
 */
package me.garrotor.app.bean.dao;

import android.content.Context;

import me.garrotor.app.bean.gson.GsonManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductsDAO_
    extends ProductsDAO
{

    private Context appContext;
    private static ProductsDAO_ instance;
    private Object rootFragment;

    private ProductsDAO_(Context context) {
        appContext = context;
    }

    private ProductsDAO_(Context context, Object rootFragment) {
        appContext = context;
        this.rootFragment = rootFragment;
    }

    public static ProductsDAO_ getInstance_(Context context) {
        if (instance == null) {
            // The current view-change notifier is set aside while the instance is built and
            // restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Using the application context keeps the singleton from holding a shorter-lived
            // context; rootFragment stays null on this path.
            instance = new ProductsDAO_(context.getApplicationContext());
            instance.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void init_() {
        gsonManager = GsonManager_.getInstance_(appContext, rootFragment);
        context = appContext;
    }

}
