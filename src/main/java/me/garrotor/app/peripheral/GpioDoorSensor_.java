/*
 * Builds a GpioDoorSensor with its collaborators filled in. Each getInstance_ call returns a new
 * object whose init_ sets gpioShell, logHandler and kioskInfo; gpioShell is a fresh GpioShell_
 * tied to the same context and root fragment. rebind swaps the context and runs init_ again, which
 * replaces all three fields.
 */
package me.garrotor.app.peripheral;

import android.content.Context;

import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.LogHandler_;

public final class GpioDoorSensor_
        extends GpioDoorSensor
{

    private Context context_;
    private Object rootFragment_;

    private GpioDoorSensor_(Context context) {
        context_ = context;
        init_();
    }

    private GpioDoorSensor_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static GpioDoorSensor_ getInstance_(Context context) {
        return new GpioDoorSensor_(context);
    }

    public static GpioDoorSensor_ getInstance_(Context context, Object rootFragment) {
        return new GpioDoorSensor_(context, rootFragment);
    }

    private void init_() {
        gpioShell = GpioShell_.getInstance_(context_, rootFragment_);
        logHandler = LogHandler_.getInstance_(context_);
        kioskInfo = KioskInfo_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
