package com.brileno.kioskapi;

import android.content.Context;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The watchdog's environment shared by the kiosk's beans. Nothing in the program reads more of it
 * than its context yet.
 */
@EBean(scope = EBean.Scope.Singleton)
public class PantryWatchdogEnvironment {

    @RootContext
    protected Context context;

    @AfterInject
    void init() {
    }
}
