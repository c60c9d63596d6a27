/*
 * Turns each kind of kiosk event into a log body through its factory's create method and hands it
 * to sessionClient. Every public method except two stamps the entry with the kiosk id KioskInfo
 * holds at the moment of the call. logCouponChecked and logNewManagerData use the id their caller
 * passes. Payment terminal messages go to sendPaymentMessage; everything else goes through send to
 * sendLog. Both fields must be set before the first log call.
 */
package me.garrotor.app.bean;

import java.util.List;

import me.garrotor.app.bean.network.api.SessionClient;
import me.garrotor.app.model.ManagerData;
import me.garrotor.app.model.api.log.BaseLogBody;
import me.garrotor.app.model.api.log.LogAppNotRespond;
import me.garrotor.app.model.api.log.LogAuthAttempt;
import me.garrotor.app.model.api.log.LogCardAuth;
import me.garrotor.app.model.api.log.LogCardReaderSerial;
import me.garrotor.app.model.api.log.LogConnectedToDynaFlex;
import me.garrotor.app.model.api.log.LogCouponChecked;
import me.garrotor.app.model.api.log.LogDoorEvent;
import me.garrotor.app.model.api.log.LogDoorPhysicallyOpenedTimeout;
import me.garrotor.app.model.api.log.LogEpayConfiguration;
import me.garrotor.app.model.api.log.LogHardwareFailure;
import me.garrotor.app.model.api.log.LogIgnoredCardSwipe;
import me.garrotor.app.model.api.log.LogNewManagerData;
import me.garrotor.app.model.api.log.LogNotifyUs;
import me.garrotor.app.model.api.log.LogPaymentMessage;
import me.garrotor.app.model.api.log.LogRebootReason;
import me.garrotor.app.model.api.log.LogRepeatedEpc;
import me.garrotor.app.model.api.log.LogResetDynaFlex;
import me.garrotor.app.model.api.log.LogSyviviaCheck;
import me.garrotor.app.model.api.log.LogZenmeLioErrors;
import me.garrotor.app.util.PantryUtils;

/**
 * Sends the kiosk's log entries to the server log, and payment terminal messages to the server's
 * payment messages. Each entry carries the kiosk id and the time in seconds; one that cannot be
 * delivered is kept and sent again.
 */
public class LogHandler {

    /**
     * Receives every body built here; the class adds nothing between building an entry and handing
     * it over.
     */
    SessionClient sessionClient;
    KioskInfo kioskInfo;

    public void logCardAuth(boolean success, String body) {
        // The flag is sent as the word "success" or "failure", not as a boolean.
        send(LogCardAuth.create(kioskId(), now(), body, success ? "success" : "failure"));
    }

    public void logAuthAttempt(String account, String error, String passwordHash) {
        send(LogAuthAttempt.create(kioskId(), now(), account, error, passwordHash));
    }

    public void logHardwareFailure(String error) {
        send(LogHardwareFailure.create(kioskId(), now(), error));
    }

    public void logIgnoredCardSwipe(String reason) {
        send(LogIgnoredCardSwipe.create(kioskId(), now(), reason));
    }

    /**
     * Uses the caller's kiosk id rather than kioskId(), so the entry can carry an id other than
     * the one KioskInfo currently holds.
     */
    public void logCouponChecked(int kioskId, int retryCount, List<String> coupons, String orderId, String status) {
        send(LogCouponChecked.create(kioskId, now(), retryCount, coupons, orderId, status));
    }

    /**
     * Same as logCouponChecked: the kiosk id comes from the caller.
     */
    public void logNewManagerData(int kioskId, List<ManagerData> data) {
        send(LogNewManagerData.create(kioskId, now(), data));
    }

    public void logSyviviaCheck(String status) {
        send(LogSyviviaCheck.create(kioskId(), now(), status));
    }

    public void logDoorPhysicallyOpenedTimeout(long elapsedTime) {
        send(LogDoorPhysicallyOpenedTimeout.create(kioskId(), now(), elapsedTime));
    }

    public void logEpcAppearedRepeatedly(String epc, long readingCycle) {
        // readingCycle is the RFID reading cycle number in which the EPC was seen again.
        send(LogRepeatedEpc.create(kioskId(), now(), epc, readingCycle));
    }

    /**
     * type is the door's event, "opened" or "closed"; sensorTripped when the sensor saw it, in
     * milliseconds.
     */
    public void logDoorEvent(String type, long sensorTripped) {
        send(LogDoorEvent.create(kioskId(), now(), type, sensorTripped));
    }

    public void logRebootReason(String rebootReason) {
        send(LogRebootReason.create(kioskId(), now(), rebootReason));
    }

    public void logZenmeLioErrors(boolean rfidErrors, int noTagsCount, int blockedCount, int exceptionCount) {
        send(LogZenmeLioErrors.create(kioskId(), now(), rfidErrors, noTagsCount, blockedCount, exceptionCount));
    }

    public void logConnectedToDynaFlex(int retryCount) {
        send(LogConnectedToDynaFlex.create(kioskId(), now(), retryCount));
    }

    public void logResetDynaFlex(int retryCount) {
        send(LogResetDynaFlex.create(kioskId(), now(), retryCount));
    }

    public void logCardReaderSerial(String serial) {
        send(LogCardReaderSerial.create(kioskId(), now(), serial));
    }

    public void logEpayConfiguration(String terminalId, String host) {
        send(LogEpayConfiguration.create(kioskId(), now(), terminalId, host));
    }

    /**
     * A message exchanged with the payment terminal; these go to the server's payment messages.
     */
    public void logPaymentMessage(String epayTerminalId, String paymentSystem, String messageIdentifier,
                                  String messageDescription, String from, String to, String raw,
                                  int sequenceNum, String orderId) {
        // Goes past send, so payment messages reach the server through the payment channel and not
        // through sendLog.
        sessionClient.sendPaymentMessage(LogPaymentMessage.create(kioskId(), now(), epayTerminalId, paymentSystem,
                messageIdentifier, messageDescription, from, to, raw, sequenceNum, orderId));
    }

    public void logAppNotRespond(String anr, String anrReason) {
        send(LogAppNotRespond.create(kioskId(), now(), anr, anrReason));
    }

    public void logNotifyUs(String screenName, String errorCode, String type) {
        send(LogNotifyUs.create(kioskId(), now(), screenName, errorCode, type));
    }

    private void send(BaseLogBody logBody) {
        // The single path for every entry except payment messages.
        sessionClient.sendLog(logBody);
    }

    /**
     * Read at each call, so entries made after a login that changes the id carry the new id, and
     * entries made before the first login carry whatever KioskInfo loaded.
     */
    private int kioskId() {
        return kioskInfo.getKioskId();
    }

    private static long now() {
        // Whole seconds since the Unix epoch, so two entries made in the same second share a
        // timestamp.
        return PantryUtils.getSecondsSince1970();
    }
}
