/*
 * Fills the dependency fields of LoadImagesJob from a context. Each getInstance_ call returns a
 * new job, and rebind swaps the context and wires the fields again.
 */
package me.garrotor.app.bean.network.jobs;

import android.content.Context;

import me.garrotor.app.bean.ImageLoaderManager_;

public final class LoadImagesJob_
    extends LoadImagesJob
{

    private Context context_;
    private Object rootFragment_;

    private LoadImagesJob_(Context context) {
        context_ = context;
        init_();
    }

    private LoadImagesJob_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static LoadImagesJob_ getInstance_(Context context) {
        return new LoadImagesJob_(context);
    }

    public static LoadImagesJob_ getInstance_(Context context, Object rootFragment) {
        return new LoadImagesJob_(context, rootFragment);
    }

    /**
     * Sets the parent's imageLoaderManager and context, both of which onRunJob needs.
     */
    private void init_() {
        imageLoaderManager = ImageLoaderManager_.getInstance_(context_);
        context = context_;
    }

    /**
     * Runs init_ again so both injected fields follow the new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
