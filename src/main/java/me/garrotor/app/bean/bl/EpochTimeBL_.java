/*
 * Creates EpochTimeBL objects bound to a Context: each getInstance_ call builds a fresh instance,
 * and init_ copies the given context into the field that checkTimestamp uses to reach the alarm
 * service; rebind swaps that context on an existing instance.
 */
package me.garrotor.app.bean.bl;

import android.content.Context;

public final class EpochTimeBL_
    extends EpochTimeBL
{

    private Context context_;

    private Object rootFragment_;

    private EpochTimeBL_(Context context) {
        context_ = context;
        init_();
    }

    private EpochTimeBL_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    /**
     * Returns a new instance on every call, never a shared one.
     */
    public static EpochTimeBL_ getInstance_(Context context) {
        return new EpochTimeBL_(context);
    }

    public static EpochTimeBL_ getInstance_(Context context, Object rootFragment) {
        return new EpochTimeBL_(context, rootFragment);
    }

    /**
     * checkTimestamp reads context for the alarm service, so this copy must be in place before any
     * clock check.
     */
    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
