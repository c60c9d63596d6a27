/*
 * Holds the data of one magnetic-stripe card read: masked and encrypted tracks, KSN, encryption
 * status, device serial, MagnePrint value and status, and a session id, each with a getter and
 * setter. Nothing is set at construction, so every field starts null. isValid is the only logic.
 */
package co.ixnoza.hal.cardreader;

import android.text.TextUtils;

public class MagneticCardData {

    /**
     * Masked tracks sit beside the encrypted tracks below; isValid checks only track 1 here.
     */
    private String maskedTrack1;
    private String maskedTrack2;
    private String maskedTrack3;
    /**
     * Only encrypted track 2 counts toward isValid.
     */
    private String encryptedTrack1;
    private String encryptedTrack2;
    private String encryptedTrack3;
    private String ksn;
    private String encryptedStatus;
    private String deviceSerial;
    /**
     * Required by isValid, while magnePrintStatus is not.
     */
    private String magnePrint;
    private String magnePrintStatus;

    /**
     * Not checked by isValid.
     */
    private String sessionId;


    public String getKsn() {
        return ksn;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public String getMagnePrint() {
        return magnePrint;
    }

    public void setMagnePrint(String magnePrint) {
        this.magnePrint = magnePrint;
    }

    public String getMagnePrintStatus() {
        return magnePrintStatus;
    }

    public void setMagnePrintStatus(String magnePrintStatus) {
        this.magnePrintStatus = magnePrintStatus;
    }

    public String getMaskedTrack1() {
        return maskedTrack1;
    }

    public void setMaskedTrack1(String maskedTrack1) {
        this.maskedTrack1 = maskedTrack1;
    }

    public String getMaskedTrack2() {
        return maskedTrack2;
    }

    public void setMaskedTrack2(String maskedTrack2) {
        this.maskedTrack2 = maskedTrack2;
    }

    public String getMaskedTrack3() {
        return maskedTrack3;
    }

    public void setMaskedTrack3(String maskedTrack3) {
        this.maskedTrack3 = maskedTrack3;
    }

    public String getEncryptedStatus() {
        return encryptedStatus;
    }

    public void setEncryptedStatus(String encryptedStatus) {
        this.encryptedStatus = encryptedStatus;
    }

    public String getEncryptedTrack1() {
        return encryptedTrack1;
    }

    public void setEncryptedTrack1(String encryptedTrack1) {
        this.encryptedTrack1 = encryptedTrack1;
    }

    public String getEncryptedTrack2() {
        return encryptedTrack2;
    }

    public void setEncryptedTrack2(String encryptedTrack2) {
        this.encryptedTrack2 = encryptedTrack2;
    }

    public String getEncryptedTrack3() {
        return encryptedTrack3;
    }

    public void setEncryptedTrack3(String encryptedTrack3) {
        this.encryptedTrack3 = encryptedTrack3;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    /**
     * True only when encrypted track 2, MagnePrint and masked track 1 are all non-empty.
     * TextUtils.isEmpty treats null and "" alike, so with both tracks set and MagnePrint "" the
     * result is false. The other fields are ignored.
     */
    public boolean isValid(){
        return !TextUtils.isEmpty(getEncryptedTrack2()) &&
                !TextUtils.isEmpty(getMagnePrint()) &&
                !TextUtils.isEmpty(getMaskedTrack1());
    }
}
