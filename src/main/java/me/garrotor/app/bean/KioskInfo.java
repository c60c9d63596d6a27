/*
 * Holds the kiosk's per-login settings in memory. afterInject loads them once from the kiosk
 * configuration. setKioskInfo replaces each non-null one and, when asked to persist, writes it
 * back under the same configuration key, so the next afterInject reads the new value. List
 * settings are stored as comma-joined strings and split again on load. Lockdown state and the GCM
 * id are read from storage at each call, and the serial comes from the kit controller. afterInject
 * needs context set first; until it runs, the cached fields hold Java's zero and null defaults.
 */
package me.garrotor.app.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.brileno.kioskapi.PantryWatchdogEnvironment;
import com.brileno.kioskapi.preferences.KioskConfiguration;
import com.brileno.kioskapi.preferences.KioskConfiguration.Setting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.garrotor.app.bean.analytics.AnalyticsManager;
import me.garrotor.app.bean.dao.InventoryDAO;
import me.garrotor.app.bean.gson.GsonManager;
import me.garrotor.app.bean.peripheral.HealthManager;
import me.garrotor.app.bean.peripheral.KitController;
import me.garrotor.app.bean.reboot.RebootManager;
import me.garrotor.app.model.Currency;
import me.garrotor.app.model.KioskFeatures;
import me.garrotor.app.model.RfidBand;
import me.garrotor.app.model.api.EpayConfiguration;
import me.garrotor.app.model.api.ScanLogic;

import timber.log.Timber;

/**
 * What the kiosk knows about itself: the settings of its last login (kept in the kiosk
 * configuration, so they survive a restart), its serial, app version and lockdown state.
 */
public class KioskInfo {

    /**
     * Joins list settings (features, ePay hosts) into one stored string, and split uses it to cut
     * them apart again; an entry that itself contains a comma is read back as separate entries.
     */
    private static final String SEPARATOR = ",";

    KitController kitController;
    BroadcastHelper broadcastHelper;
    PantryWatchdogEnvironment pantryWatchdogEnvironment;
    AnalyticsManager analyticsManager;
    GsonManager gsonManager;
    InventoryDAO inventoryDAO;
    RebootManager rebootManager;
    LockdownStateStorage lockdownStateStorage;
    PantryWatchdogEnvironment watchdogEnvironment;
    HealthManager healthManager;
    Context context;

    /**
     * Created in afterInject and then used by setKioskInfo and getGcmId, so both need afterInject
     * to have run.
     */
    private KioskConfiguration kioskConfiguration;

    /**
     * Positive once a kiosk has logged in; zero or below means no id, which is the test
     * isKioskHasId applies.
     */
    private int kioskId;
    private KioskFeatures features;
    private Currency defaultCurrency;
    private Integer defaultPreauthAmount;
    private Integer maxChargeAmount;
    private RfidBand rfidBand;
    private int campusId;
    private String epayTerminalId;
    private List<String> epayHosts;
    private int validReadingCyclesCount;
    private long finalizeDuration;

    public static KioskInfo getInstance(Context context) {
        return KioskInfo_.getInstance_(context);
    }

    /**
     * Loads the settings of the last login; before the first login they are the configuration's
     * defaults (kiosk id -1, no features).
     */
    void afterInject() {
        // Needs context to be set already. setKioskInfo writes the same keys, so whatever was
        // persisted there is what is read back here.
        kioskConfiguration = new KioskConfiguration(context);
        kioskId = kioskConfiguration.getInt(Setting.KIOSK_ID);
        // Features are stored as one comma-joined string: "A,B" becomes the list [A, B] before
        // KioskFeatures.create, and an empty or missing string gives an empty list.
        features = KioskFeatures.create(split(kioskConfiguration.getString(Setting.FEATURES)));
        defaultCurrency = Currency.fromCurrencyCode(kioskConfiguration.getString(Setting.DEFAULT_CURRENCY));
        defaultPreauthAmount = kioskConfiguration.getInt(Setting.DEFAULT_PREAUTH_AMOUNT);
        maxChargeAmount = kioskConfiguration.getInt(Setting.MAX_CHARGE_AMOUNT);
        rfidBand = RfidBand.fromRfidBandRegion(kioskConfiguration.getString(Setting.RFID_BAND));
        campusId = kioskConfiguration.getInt(Setting.CAMPUS_ID);
        epayTerminalId = kioskConfiguration.getString(Setting.EPAY_TERMINAL_ID);
        epayHosts = split(kioskConfiguration.getString(Setting.EPAY_HOSTS));
        validReadingCyclesCount = kioskConfiguration.getInt(Setting.VALID_READING_CYCLES_COUNT);
        // Read as a long because setKioskInfo stores it widened from Integer.
        finalizeDuration = kioskConfiguration.getLong(Setting.FINALIZE_DURATION);
    }

    /**
     * Takes the settings of a kiosk login. A null value keeps the current setting. With persist
     * they are also written to the kiosk configuration. Inventory rows of a previous kiosk id move
     * to the new one.
     */
    public synchronized void setKioskInfo(Integer kioskId, List<String> features, Currency currency,
                                          Integer defaultPreauthAmount, Integer maxChargeAmount,
                                          RfidBand rfidBand, EpayConfiguration epayConfiguration,
                                          Integer campusId, ScanLogic scanLogic,
                                          Integer minScansRequired, Integer validReadingCyclesCount,
                                          Integer finalizeDuration, boolean persist) {
        // The Integer is unboxed and compared by value. When the id is unchanged, both the
        // inventory move and the write are skipped.
        if (kioskId != null && kioskId != this.kioskId) {
            // Only a real previous id, one above zero, can have inventory rows to move. Going from
            // 7 to 12 moves the rows of kiosk 7 to kiosk 12, while going from -1 to 12 just adopts
            // 12.
            if (this.kioskId > 0) {
                inventoryDAO.updateKioskId(this.kioskId, kioskId);
            }
            Timber.i("Kiosk id changed from %d to %d", this.kioskId, kioskId);
            this.kioskId = kioskId;
            if (persist) kioskConfiguration.put(Setting.KIOSK_ID, kioskId);
        }
        if (features != null) {
            this.features = KioskFeatures.create(features);
            // Joined with SEPARATOR so that split in afterInject recovers the same list.
            if (persist) kioskConfiguration.put(Setting.FEATURES, TextUtils.join(SEPARATOR, features));
        }
        if (currency != null) {
            this.defaultCurrency = currency;
            if (persist) kioskConfiguration.put(Setting.DEFAULT_CURRENCY, currency.getCurrencyCode());
        }
        if (defaultPreauthAmount != null) {
            this.defaultPreauthAmount = defaultPreauthAmount;
            if (persist) kioskConfiguration.put(Setting.DEFAULT_PREAUTH_AMOUNT, defaultPreauthAmount);
        }
        if (maxChargeAmount != null) {
            this.maxChargeAmount = maxChargeAmount;
            if (persist) kioskConfiguration.put(Setting.MAX_CHARGE_AMOUNT, maxChargeAmount);
        }
        if (rfidBand != null) {
            this.rfidBand = rfidBand;
            if (persist) kioskConfiguration.put(Setting.RFID_BAND, rfidBand.getBand());
        }
        if (campusId != null) {
            this.campusId = campusId;
            if (persist) kioskConfiguration.put(Setting.CAMPUS_ID, campusId);
        }
        if (validReadingCyclesCount != null) {
            this.validReadingCyclesCount = validReadingCyclesCount;
            if (persist) kioskConfiguration.put(Setting.VALID_READING_CYCLES_COUNT, validReadingCyclesCount);
        }
        if (finalizeDuration != null) {
            this.finalizeDuration = finalizeDuration;
            // Widened to long to match the getLong read in afterInject.
            if (persist) kioskConfiguration.put(Setting.FINALIZE_DURATION, (long) finalizeDuration);
        }
        if (epayConfiguration != null) {
            // Unlike the other arguments, a null terminal id inside a non-null configuration does
            // replace the current one.
            this.epayTerminalId = epayConfiguration.getTerminalId();
            // A configuration without hosts leaves an empty list, so getEpayHosts is not null
            // after this branch.
            this.epayHosts = epayConfiguration.getHosts() == null ? new ArrayList<>() : epayConfiguration.getHosts();
            if (persist) {
                kioskConfiguration.put(Setting.EPAY_TERMINAL_ID, epayTerminalId);
                kioskConfiguration.put(Setting.EPAY_HOSTS, TextUtils.join(SEPARATOR, epayHosts));
            }
        }
        // Scan logic and the minimum scan count are not held in memory here. They only reach the
        // configuration, and only when persist is set, so with persist false they are dropped.
        if (persist) {
            if (scanLogic != null) {
                // Stored as a JSON string made by gsonManager.
                kioskConfiguration.put(Setting.SCAN_LOGIC, gsonManager.toJson(scanLogic));
            }
            if (minScansRequired != null) {
                kioskConfiguration.put(Setting.MIN_SCANS_REQUIRED, minScansRequired);
            }
        }
    }

    public int getKioskId() {
        return kioskId;
    }

    public boolean isKioskHasId() {
        return kioskId > 0;
    }

    public int getCampusId() {
        return campusId;
    }

    public KioskFeatures getFeatures() {
        return features;
    }

    public Currency getDefaultCurrency() {
        return defaultCurrency;
    }

    public Integer getDefaultPreauthAmount() {
        return defaultPreauthAmount;
    }

    /**
     * An express order is pre-authorised for the most it may be charged.
     */
    public Integer getExpressPreauthAmount() {
        return maxChargeAmount;
    }

    /**
     * Milliseconds.
     */
    public long getFinalizeDuration() {
        return finalizeDuration;
    }

    public int getValidReadingCyclesCount() {
        return validReadingCyclesCount;
    }

    /**
     * The ePay payment terminal of HWH kiosks: its id, and the "address:port" hosts to reach it.
     */
    public String getEpayTerminalId() {
        return epayTerminalId;
    }

    public List<String> getEpayHosts() {
        return epayHosts;
    }

    public RfidBand getRfidBand() {
        return rfidBand;
    }

    public boolean isLockdown() {
        return lockdownStateStorage.isLockdown();
    }

    /**
     * Kiosks that take no card at the fridge (no vending, byte code, nursing credentials, or the
     * ePay terminal of HWH kiosks) run without a card reader.
     */
    public boolean isCardReaderRequired() {
        // True only when none of the four features is present. features must already be loaded by
        // afterInject.
        return !(features.isNoVending() || features.isByteCode() || features.isNursing() || features.isHWH());
    }

    public String getSerial() {
        // Asked of the kit controller at each call, not cached.
        return kitController.getSerial();
    }

    public String getGcmId() {
        // Read from the configuration at each call rather than cached, so a value written there
        // elsewhere shows up at once.
        return kioskConfiguration.getString(Setting.GCM_ID);
    }

    public String getVersionName() {
        PackageInfo packageInfo = getPackageInfo();
        return packageInfo == null ? null : packageInfo.versionName;
    }

    public Float getVersionCode() {
        PackageInfo packageInfo = getPackageInfo();
        // The int versionCode is widened to float, so 42 gives 42.0; the result is null when the
        // package lookup failed.
        return packageInfo == null ? null : (float) packageInfo.versionCode;
    }

    /**
     * No per-kiosk number of blocked scan cycles is configured, so the card reader guard uses its
     * own default.
     */
    public int getBlockedMinScanCycleOrder() {
        return 0;
    }

    /**
     * Same as getBlockedMinScanCycleOrder, for restocks.
     */
    public int getBlockedScanMinCycleRestock() {
        return 0;
    }

    private static List<String> split(String joined) {
        // TextUtils.isEmpty covers both null and "", giving a new empty list. Otherwise the result
        // is a fixed-size list over the split, and String.split drops trailing empty pieces, so
        // "a,b," yields [a, b].
        return TextUtils.isEmpty(joined) ? new ArrayList<>() : Arrays.asList(joined.split(SEPARATOR));
    }

    private PackageInfo getPackageInfo() {
        try {
            // Flags 0 asks for no extra package details; only versionName and versionCode are read
            // from the result.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is logged and turned into null, which both version getters pass on.
            Timber.e(e);
            return null;
        }
    }
}
