/*
 * Builds a fresh environment observer on every getInstance_ call and hands the given context to
 * the parent constructor. It then wires in kiosk info, a session client and the watchdog
 * environment. rebind repeats that wiring with another context.
 */
package me.garrotor.app.bean;

import android.content.Context;

import com.brileno.kioskapi.PantryWatchdogEnvironment_;

import me.garrotor.app.bean.network.api.SessionClient_;

public final class EnvironmentObserver_
    extends EnvironmentObserver
{

    private Context context_;

    private Object rootFragment_;

    private EnvironmentObserver_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    private EnvironmentObserver_(Context context, Object rootFragment) {
        // The parent constructor gets the context exactly as passed, not its application context.
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static EnvironmentObserver_ getInstance_(Context context) {
        return new EnvironmentObserver_(context);
    }

    public static EnvironmentObserver_ getInstance_(Context context, Object rootFragment) {
        return new EnvironmentObserver_(context, rootFragment);
    }

    private void init_() {
        kioskInfo = KioskInfo_.getInstance_(context_);
        sessionClient = SessionClient_.getInstance_(context_);
        watchdogEnvironment = PantryWatchdogEnvironment_.getInstance_(context_);
    }

    /**
     * KioskInfo_ and PantryWatchdogEnvironment_ return their existing single instance, so
     * rebinding does not replace those two fields.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
