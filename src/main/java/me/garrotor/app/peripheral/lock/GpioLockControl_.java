/*
 * Builds a fresh GpioLockControl on each getInstance_ call, with kioskInfo set, gpioShell set to a
 * new GpioShell_ for the same context and root fragment, and sessionHolder set from
 * TransactionSessionHolder_. rebind takes a new context and runs init_ again, which also replaces
 * gpioShell with a newly made shell whose own afterInject then runs.
 */
package me.garrotor.app.peripheral.lock;

import android.content.Context;

import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.peripheral.GpioShell_;
import me.garrotor.app.transactions.domain.TransactionSessionHolder_;

public final class GpioLockControl_
        extends GpioLockControl
{

    private Context context_;
    private Object rootFragment_;

    private GpioLockControl_(Context context) {
        context_ = context;
        init_();
    }

    private GpioLockControl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static GpioLockControl_ getInstance_(Context context) {
        return new GpioLockControl_(context);
    }

    public static GpioLockControl_ getInstance_(Context context, Object rootFragment) {
        return new GpioLockControl_(context, rootFragment);
    }

    private void init_() {
        kioskInfo = KioskInfo_.getInstance_(context_);
        gpioShell = GpioShell_.getInstance_(context_, rootFragment_);
        sessionHolder = TransactionSessionHolder_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
