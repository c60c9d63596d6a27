/*
 * Wraps GpioShell so that each getInstance_ call builds a new instance and runs its afterInject
 * hook at construction. rebind stores a new context and calls afterInject again, so the hook runs
 * once per rebind as well as at creation.
 */
package me.garrotor.app.peripheral;

import android.content.Context;

public final class GpioShell_
        extends GpioShell
{

    private Context context_;
    private Object rootFragment_;

    private GpioShell_(Context context) {
        context_ = context;
        init_();
    }

    private GpioShell_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static GpioShell_ getInstance_(Context context) {
        return new GpioShell_(context);
    }

    public static GpioShell_ getInstance_(Context context, Object rootFragment) {
        return new GpioShell_(context, rootFragment);
    }

    private void init_() {
        afterInject();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
