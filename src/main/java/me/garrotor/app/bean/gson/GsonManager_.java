/*
 * Adds getInstance_ factories to GsonManager that build a new instance on every call and store the
 * given context. Because init_ is empty, construction and rebind do nothing more than replace the
 * stored context.
 */
package me.garrotor.app.bean.gson;

import android.content.Context;

public final class GsonManager_
    extends GsonManager
{

    private Context context_;
    private Object rootFragment_;

    private GsonManager_(Context context) {
        context_ = context;
        init_();
    }

    private GsonManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static GsonManager_ getInstance_(Context context) {
        return new GsonManager_(context);
    }

    public static GsonManager_ getInstance_(Context context, Object rootFragment) {
        return new GsonManager_(context, rootFragment);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
