/*
 * Builds a new PWMLockControl per getInstance_ call, setting kioskInfo and shell. shell comes from
 * PWMShell_, which keeps a single shared instance, so every lock control made here drives the same
 * PWMShell. rebind stores a new context and repeats the injection, which yields that same shell
 * again.
 */
package me.garrotor.app.peripheral.lock;

import android.content.Context;

import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.peripheral.PWMShell_;

public final class PWMLockControl_
        extends PWMLockControl
{

    private Context context_;
    private Object rootFragment_;

    private PWMLockControl_(Context context) {
        context_ = context;
        init_();
    }

    private PWMLockControl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static PWMLockControl_ getInstance_(Context context) {
        return new PWMLockControl_(context);
    }

    public static PWMLockControl_ getInstance_(Context context, Object rootFragment) {
        return new PWMLockControl_(context, rootFragment);
    }

    private void init_() {
        kioskInfo = KioskInfo_.getInstance_(context_);
        shell = PWMShell_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
