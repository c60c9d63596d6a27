/*
 * Stores kiosk settings in a Tray preference module named "KioskConfiguration" at version 1, keyed
 * by the Setting enum, where each constant pairs a stored key with a default kept as a string.
 * Typed getters parse that string default into the requested type before reading the store, so a
 * default that does not parse fails before any read. getAllConfigurationSettings takes a snapshot
 * of every setting as strings. isCurrentConfigurationSettingsDifferentThan compares such a
 * snapshot with another map and treats the features and ePay host lists as unordered.
 */
package com.brileno.kioskapi.preferences;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.grandcentrix.tray.TrayPreferences;
import net.grandcentrix.tray.core.WrongTypeException;

public class KioskConfiguration extends TrayPreferences {

    /**
     * Shared default for both RSSI_THRESHOLD and RSSI_TEMPERATURE_THRESHOLD; these numeric
     * defaults reach the store only as the strings built in Setting.
     */
    public static final int DEFAULT_RSSI_THRESHOLD = -76;
    public static final int DEFAULT_RSSI_THRESHOLD_WHEN_ADD_ITEM_ONLY_IN_RESTOCK = -57;
    public static final long DEFAULT_OFFLINE_START_TIME = -1;
    /** 4 days */
    public static final long DEFAULT_OFFLINE_DURATION = 1000 * 60 * 60 * 24 * 4;

    public static final int DEFAULT_MIN_SCANS_REQUIRED = 2;
    public static final int DEFAULT_VALID_READING_CYCLES_COUNT = 2;
    public static final int DEFAULT_FINALIZE_DURATION_MILLIS = 3600000; // 1 hour

    /**
     * Each key is both the name stored in Tray and the key in the snapshot map. Every default is a
     * string, even for numeric or boolean settings, and GRAPHQL_AUTH_TOKEN is the one setting with
     * a null default.
     */
    public enum Setting {
        VOLUME("volume", "1"),
        KIOSK_ID("id", "-1"),
        FEATURES("features", ""),
        HAPPY_HOUR_DISCOUNT("happyHourDiscount", "0"),
        KIOSK_IS_LOCKED_DOWN("kioskIsLockedDown", "false"),
        KIOSK_LOCKED_DOWN_MESSAGE("kioskLockedDownMessage", ""),
        KIOSK_SERVER_URL("kioskServerUrl", "https://kiosk-prod.kioskhost.example"),
        RSSI_THRESHOLD("rssiThreshold", String.valueOf(DEFAULT_RSSI_THRESHOLD)),
        RSSI_TEMPERATURE_THRESHOLD("rssiTemperatureThreshold", String.valueOf(DEFAULT_RSSI_THRESHOLD)),
        RSSI_THRESHOLD_WHEN_ADD_ITEM_ONLY_IN_RESTOCK("rssiThresholdWhenAddItemOnlyInRestock", String.valueOf(DEFAULT_RSSI_THRESHOLD_WHEN_ADD_ITEM_ONLY_IN_RESTOCK)),
        GCM_ID("gcmId", ""),
        GRAPHQL_AUTH_TOKEN("graphqlAuthToken", null),
        TEMPERATURE_OFFSET("temperatureOffset", "0"),
        SIM_CARD_MODE("simCardMode", "BOTH"),
        OFFLINE_MODE_DURATION("offlineModeDuration", String.valueOf(DEFAULT_OFFLINE_DURATION)),
        DISABLE_OFFLINE_PAYMENTS("disableOfflinePayments", "false"),
        DEFAULT_CURRENCY("defaultCurrency", "USD"),
        DEFAULT_PREAUTH_AMOUNT("defaultPreauthAmount", "0"),
        RFID_BAND("rfidBand", "US902"),
        SCAN_LOGIC("scanLogic", "{}"),
        MAX_CHARGE_AMOUNT("maxChargeAmount", "0"),
        CAMPUS_ID("campusId", "-1"),
        EPAY_TERMINAL_ID("ePayTerminalId", ""),
        EPAY_HOSTS("ePayHosts", ""),
        MIN_SCANS_REQUIRED("minScansRequired", String.valueOf(DEFAULT_MIN_SCANS_REQUIRED)),
        VALID_READING_CYCLES_COUNT("validReadingReadingCyclesCount", String.valueOf(DEFAULT_VALID_READING_CYCLES_COUNT)),
        FINALIZE_DURATION("finalizeDuration", String.valueOf(DEFAULT_FINALIZE_DURATION_MILLIS));

        private final String key;
        private final String defaultValue;

        Setting(String key, String defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public String getKey() {
            return key;
        }

        public String getDefaultValue() {
            return defaultValue;
        }
    }

    public KioskConfiguration(Context context) {
        // Tray passes version 1 to onCreate, onUpgrade and onDowngrade; the overrides below only
        // delegate, so raising it runs no migration of its own.
        super(context, "KioskConfiguration", 1);
    }

    @Override
    protected void onCreate(int initialVersion) {
        super.onCreate(initialVersion);
    }

    @Override
    protected void onUpgrade(int oldVersion, int newVersion) {
        super.onUpgrade(oldVersion, newVersion);
    }

    @Override
    protected void onDowngrade(int oldVersion, int newVersion) {
        super.onDowngrade(oldVersion, newVersion);
    }

    /**
     * Reads each Setting through getString, so values are never null: a missing value gives the
     * default, and a null default (GRAPHQL_AUTH_TOKEN) gives an empty string.
     */
    public Map<String, String> getAllConfigurationSettings() {
        final HashMap<String, String> configurationSettings = new HashMap<>();

        for (Setting setting : Setting.values()) {
            configurationSettings.put(setting.getKey(), getString(setting));
        }

        return configurationSettings;
    }

    // Compares the given settings against the current settings and reports whether any of them differ.
    public boolean isCurrentConfigurationSettingsDifferentThan(Map<String, String> comparisonConfigurationSettings) {
        // This snapshot never holds null values, so the null checks below only matter for nulls in
        // the comparison map, and such a null always counts as a difference.
        final Map<String, String> currentConfigurationSettings = getAllConfigurationSettings();

        // If the keySets are different, we know there is a difference.
        if (!currentConfigurationSettings.keySet().equals(comparisonConfigurationSettings.keySet())) {
            return true;
        }

        // Now we go through each setting value; any value that doesn't match means a difference.
        for (String key : currentConfigurationSettings.keySet()) {
            String currentValue = currentConfigurationSettings.get(key);
            String comparisonValue = comparisonConfigurationSettings.get(key);

            if ((currentValue == null && comparisonValue != null) || (currentValue != null && comparisonValue == null)) {
                return true;
            }

            if (currentValue != null && comparisonValue != null) {
                // Features and ePay hosts are compared by their sorted comma-separated entries, ignoring order.
                if (key.equals(Setting.FEATURES.key) || key.equals(Setting.EPAY_HOSTS.key)) {
                    // Sorting the entries makes values match when they hold the same entries
                    // in any order: "a,b" matches "b,a", but "ab" does not match "ba".
                    String[] currentValueSortedEntries = currentValue.split(",", -1);
                    // The limit -1 keeps trailing empty entries, so "a,b," splits into three
                    // entries and differs from "a,b"; duplicates count too, so "a,a,b" differs
                    // from "a,b".
                    String[] comparisonValueSortedEntries = comparisonValue.split(",", -1);

                    Arrays.sort(currentValueSortedEntries);
                    Arrays.sort(comparisonValueSortedEntries);

                    if (!Arrays.equals(currentValueSortedEntries, comparisonValueSortedEntries)) {
                        return true;
                    }
                } else if (!currentValue.equals(comparisonValue)) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean put(Setting setting, boolean value) {
        return super.put(setting.key, value);
    }

    public boolean put(Setting setting, float value) {
        return super.put(setting.key, value);
    }

    public boolean put(Setting setting, int value) {
        return super.put(setting.key, value);
    }

    public boolean put(Setting setting, long value) {
        return super.put(setting.key, value);
    }

    public boolean put(Setting setting, String value) {
        // A null value is stored as an empty string, which matches what getString returns for a
        // null default.
        if (value == null) value = "";
        return super.put(setting.key, value);
    }

    public boolean getBoolean(Setting setting) {
        // Boolean.parseBoolean is true only for "true", ignoring case, so any other default reads
        // as false when nothing is stored.
        boolean returnValue = Boolean.parseBoolean(setting.defaultValue);
        return super.getBoolean(setting.key, returnValue);
    }

    public float getFloat(Setting setting) throws WrongTypeException {
        float returnValue;

        // The default is parsed before the store is read, so asking for a setting whose default is
        // not numeric, such as FEATURES with "", throws WrongTypeException even if a valid number
        // is stored.
        try {
            returnValue = Float.parseFloat(setting.defaultValue);
        } catch (NumberFormatException e) {
            throw new WrongTypeException(e);
        }
        return super.getFloat(setting.key, returnValue);
    }

    public int getInt(Setting setting) throws WrongTypeException {
        int returnValue;

        try {
            // Same rule as getFloat: getInt(KIOSK_ID) parses "-1", while getInt(SIM_CARD_MODE)
            // throws on "BOTH" before reading anything.
            returnValue = Integer.parseInt(setting.defaultValue);
        } catch (NumberFormatException e) {
            throw new WrongTypeException(e);
        }
        return super.getInt(setting.key, returnValue);
    }

    public long getLong(Setting setting) throws WrongTypeException {
        long returnValue;
        try {
            // OFFLINE_MODE_DURATION's default parses to 345600000 ms, which is four days; a null
            // default also ends here, because Long.parseLong(null) throws NumberFormatException.
            returnValue = Long.parseLong(setting.defaultValue);
        } catch (NumberFormatException e) {
            throw new WrongTypeException(e);
        }
        return super.getLong(setting.key, returnValue);
    }

    public String getString(Setting setting) {
        // Tray's default is used only when the key is absent, and a null from either source is
        // returned as an empty string.
        String returnValue = super.getString(setting.key, setting.defaultValue);
        return returnValue == null ? "" : returnValue;
    }

}
