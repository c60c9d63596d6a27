package me.garrotor.app.bean.analytics;

import java.util.Map;

import timber.log.Timber;

/**
 * Records what customers see and tap. The events go to the app's log; no analytics service is
 * attached.
 */
public class AnalyticsManager {

    public void interactionEvent(AnalyticsEvents.Screen screen, String action, Map<String, String> params) {
        Timber.i("Analytics: %s - %s %s", screen.getName(), action, params);
    }

    public void viewScreenEvent(AnalyticsEvents.Screen screen, String view, String key, String value) {
        Timber.i("Analytics: %s - %s {%s=%s}", screen.getName(), view, key, value);
    }
}
