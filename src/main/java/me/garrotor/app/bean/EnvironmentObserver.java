package me.garrotor.app.bean;

import android.content.Context;

import com.brileno.kioskapi.PantryWatchdogEnvironment;

import me.garrotor.app.bean.network.api.SessionClient;

/**
 * Observer of the watchdog's environment, created with the application. Nothing in the program
 * asks it for anything yet.
 */
public class EnvironmentObserver {

    KioskInfo kioskInfo;
    SessionClient sessionClient;
    PantryWatchdogEnvironment watchdogEnvironment;

    public EnvironmentObserver(Context context) {
    }
}
