/*
 * Non-shared lockdown-state store. Each getInstance_ call makes a new object, whose constructor
 * fetches the kit controller, takes the given context and runs the parent's init(). rebind repeats
 * those steps with a new context, so init() runs again.
 */
package me.garrotor.app.bean;

import android.content.Context;

import me.garrotor.app.bean.peripheral.KitController_;

public final class LockdownStateStorage_
    extends LockdownStateStorage
{

    private Context context_;

    private Object rootFragment_;

    private LockdownStateStorage_(Context context) {
        context_ = context;
        init_();
    }

    private LockdownStateStorage_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static LockdownStateStorage_ getInstance_(Context context) {
        return new LockdownStateStorage_(context);
    }

    public static LockdownStateStorage_ getInstance_(Context context, Object rootFragment) {
        return new LockdownStateStorage_(context, rootFragment);
    }

    private void init_() {
        kitController = KitController_.getInstance_(context_);
        // Set before init() so that setup sees the current context.
        context = context_;
        init();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
