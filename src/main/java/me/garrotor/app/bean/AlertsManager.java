package me.garrotor.app.bean;

import com.brileno.kioskapi.model.Response;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import me.garrotor.app.bean.network.api.ApiManager;

import timber.log.Timber;

/**
 * Sends alerts to the kiosk server, which passes them on to the people watching the kiosks.
 */
public class AlertsManager {

    public enum AlertType {
        ARDUINO("arduino", ":electric_plug:"),
        HACK("hack", ":wrench:");

        private final String type;
        private final String emoji;

        AlertType(String type, String emoji) {
            this.type = type;
            this.emoji = emoji;
        }

        public String getType() {
            return type;
        }

        public String getEmoji() {
            return emoji;
        }
    }

    ApiManager apiManager;

    /**
     * Runs on the IO scheduler once subscribed. An alert that fails is logged and the stream
     * completes empty, so subscribing needs no error handler.
     */
    public Observable<Response> sendAlert(AlertType type, String subject, String body) {
        return apiManager.alert(type.getType(), subject, body, type.getEmoji())
                .subscribeOn(Schedulers.io())
                .doOnError(e -> Timber.e(e, "Alert not sent: %s", subject))
                .onErrorResumeWith(Observable.<Response>empty());
    }

    /**
     * Parses a new value for the setting named name and alerts that it changes from
     * currentValue. Returns the parsed value, or -1, with no alert, when it is not a number.
     */
    public int parseValueAndSendAlert(String value, String name, int currentValue) {
        int newValue;
        try {
            newValue = Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            Timber.w("Invalid value for %s: %s", name, value);
            return -1;
        }
        sendAlert(AlertType.HACK, name, name + " changed from " + currentValue + " to " + newValue).subscribe();
        return newValue;
    }
}
