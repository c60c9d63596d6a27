/*
 * Each getInstance_ call builds a new manager, and both constructors and rebind fetch the API
 * manager using the current context.
 */
package me.garrotor.app.bean;

import android.content.Context;

import me.garrotor.app.bean.network.api.ApiManager_;

public final class AlertsManager_
    extends AlertsManager
{

    private Context context_;

    private Object rootFragment_;

    private AlertsManager_(Context context) {
        context_ = context;
        init_();
    }

    private AlertsManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static AlertsManager_ getInstance_(Context context) {
        return new AlertsManager_(context);
    }

    public static AlertsManager_ getInstance_(Context context, Object rootFragment) {
        return new AlertsManager_(context, rootFragment);
    }

    private void init_() {
        apiManager = ApiManager_.getInstance_(context_);
    }

    /**
     * Swaps the stored context and fetches apiManager again with it, so this object can be reused
     * under another context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
