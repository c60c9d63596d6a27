/*
 * Connects a card reader to the SDK's device, update, config and remote-service managers and
 * reacts to their callbacks. The constructor builds the managers in dependency order, asks the
 * device for its info and starts a 14-day timer. Device responses must be forwarded through
 * processDeviceEvent for the info callback to arrive. OnDeviceInfo stores the info that firmware
 * updates and remote configuration requests need. The update callbacks write timestamps to
 * SharedPreferences, log through LogHandler and, after a main firmware push, reboot the tablet.
 */
package me.garrotor.app.bean.peripheral;

import android.content.SharedPreferences;

import com.syvivia.mobile.android.mtusdk.IData;
import com.syvivia.mobile.android.mtusdk.IDevice;
import com.syvivia.rms.CommandInfo;
import com.syvivia.rms.ConfigInfo;
import com.syvivia.rms.ConfigManager;
import com.syvivia.rms.ConfigManagerAdapter;
import com.syvivia.rms.ConfigResponse;
import com.syvivia.rms.DeviceInfo;
import com.syvivia.rms.DeviceManager;
import com.syvivia.rms.DeviceManagerAdapter;
import com.syvivia.rms.EMVConfigs;
import com.syvivia.rms.FirmwareUpdateInfo;
import com.syvivia.rms.RemoteServiceAdapter;
import com.syvivia.rms.RemoteServiceManager;
import com.syvivia.rms.UpdateManager;
import com.syvivia.rms.UpdateManagerAdapter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.garrotor.app.bean.LogHandler;
import me.garrotor.app.bean.reboot.RebootManager;
import me.garrotor.app.bean.reboot.RebootReason;

import timber.log.Timber;

public class DynaFlexUpdateManager
        implements
        DeviceManagerAdapter,
        UpdateManagerAdapter,
        ConfigManagerAdapter,
        RemoteServiceAdapter {

    /**
     * Used for both the standard and the MMS update-server endpoints.
     */
    private static final String UPDATE_SERVER_URL_DEFAULT_VALUE = "https://svc1.magensa.net/RMS/";

    private static final String SYVIVIA_DEVELOPER_API_KEY = "YOUR_SYVIVIA_API_KEY";

    private static final String SYVIVIA_CUSTOMER_ID = "YOUR_SYVIVIA_CUSTOMER_ID";

    /**
     * Key for the time of the last successful EMV tag update, in epoch milliseconds; 0 or absent
     * means it was never set.
     */
    private static final String SHARED_PREFS_CARD_READER_TAGS = "SHARED_PREFS_CARD_READER_TAGS";

    /**
     * Key for the time of the last successful main firmware push.
     */
    private static final String SHARED_PREFS_CARD_READER_FIRMWARE = "SHARED_PREFS_CARD_READER_FIRMWARE";

    /**
     * This key and the next two cache the firmware ID, serial number and type name from the latest
     * OnDeviceInfo.
     */
    private static final String SHARED_PREFS_CARD_READER_FIRMWARE_VERSION = "SHARED_PREFS_CARD_READER_FIRMWARE_VERSION";

    private static final String SHARED_PREFS_CARD_READER_SERIAL = "SHARED_PREFS_CARD_READER_SERIAL";

    private static final String SHARED_PREFS_CARD_READER_NAME = "SHARED_PREFS_CARD_READER_NAME";

    /**
     * Passed as the force flag to both the firmware and the EMV update calls.
     */
    private final boolean mForceUpdate = false;

    private DeviceManager mDeviceManager;

    private RemoteServiceManager mRemoteServiceManager;

    private DeviceInfo mDeviceInfo;

    private UpdateManager mUpdateManager;

    private ConfigManager mConfigManager;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private final SharedPreferences sharedPreferences;

    private final RebootManager rebootManager;

    private final LogHandler logHandler;


    public DynaFlexUpdateManager(
            final IDevice device,
            final SharedPreferences sharedPreferences,
            final RebootManager rebootManager,
            final LogHandler logHandler
    ) {
        this.sharedPreferences = sharedPreferences;
        this.rebootManager = rebootManager;

        this.logHandler = logHandler;

        // The device manager is created first because the update and config managers are
        // initialized with it; this object is the adapter for every manager.
        mDeviceManager = new DeviceManager(device, this);
        mRemoteServiceManager = new RemoteServiceManager();

        mRemoteServiceManager.setUpdateServerURL(UPDATE_SERVER_URL_DEFAULT_VALUE);
        mRemoteServiceManager.setUpdateServerURLMMS(UPDATE_SERVER_URL_DEFAULT_VALUE);

        mUpdateManager = new UpdateManager();
        mUpdateManager.initialize(this, mDeviceManager, mRemoteServiceManager);

        mConfigManager = new ConfigManager();
        mConfigManager.initialize(this, mDeviceManager, mRemoteServiceManager);

        // Asynchronous: mDeviceInfo stays null until OnDeviceInfo fires, which happens only once
        // responses are fed in through processDeviceEvent.
        mDeviceManager.requestDeviceInfo();

        // Runs before the scheduler starts: the interval fires at once, and seeding the timestamp
        // first keeps a fresh install from updating EMV tags on that first tick.
        verifyEmvUpdateSchedulerTime();
        startEmvUpdateScheduler();
    }

    public void verifyEmvUpdateSchedulerTime() {
        // Seeds the timestamp only when none is stored, so an existing record is never overwritten
        // here.
        final long lastTagsUpdateTime = sharedPreferences.getLong(SHARED_PREFS_CARD_READER_TAGS, 0);

        if (lastTagsUpdateTime == 0) {
            sharedPreferences.edit().putLong(SHARED_PREFS_CARD_READER_TAGS, System.currentTimeMillis()).apply();
        }
    }

    public void startEmvUpdateScheduler() {
        // The first tick fires immediately, then every 14 days from construction; ticks arrive on
        // the RxJava computation scheduler, and observeOn moves the work to the io scheduler.
        final Disposable schedulerDisposable = Observable
                .interval(0, 14, TimeUnit.DAYS)
                .observeOn(Schedulers.io())
                .subscribe((tick) -> plannedEmvUpdate());

        disposables.add(schedulerDisposable);
    }

    public void plannedEmvUpdate() {
        // The timer is not aligned with the stored time, so this check decides. Example: if the
        // last update was 10 days before construction, the first tick sees 10 days and skips; the
        // next tick, 14 days later, sees 24 days and calls updateEMVConfigs.
        final long lastTagsUpdateTime = sharedPreferences.getLong(SHARED_PREFS_CARD_READER_TAGS, 0);

        if (System.currentTimeMillis() - lastTagsUpdateTime >= TimeUnit.DAYS.toMillis(14)) {
            updateEMVConfigs();
        }
    }

    /**
     * Every device response has to be passed in here; the device manager parses it and raises the
     * adapter callbacks, including OnDeviceInfo.
     */
    public void processDeviceEvent(final IData data) {
        mDeviceManager.onDeviceResponse(data);
    }

    public DeviceInfo getSCRADeviceInfo() {
        Timber.d("getSCRADeviceInfo: %s", mDeviceInfo);
        // Null until OnDeviceInfo has fired.
        return mDeviceInfo;
    }

    public void updateDeviceFirmware() {
        if (mDeviceInfo == null) {
            Timber.e("Can't start planned firmware update. DeviceInfo is null.");
            return;
        }

        // Results arrive asynchronously through the UpdateManagerAdapter callbacks below.
        mUpdateManager.updateFirmwarePart1(
                SYVIVIA_DEVELOPER_API_KEY,
                SYVIVIA_CUSTOMER_ID,
                mForceUpdate
        );
    }

    public void updateEMVConfigs() {
        // The outcome comes back through onUpdateEMVTagsResult, which records the time only on
        // success.
        mUpdateManager.updateEMVConfigs(
                SYVIVIA_DEVELOPER_API_KEY,
                SYVIVIA_CUSTOMER_ID,
                mForceUpdate
        );
    }

    public void requestRemoteServiceConfigurations() {
        // Returns without a request until device info with a non-empty firmware ID is known.
        if (mRemoteServiceManager == null || mDeviceInfo == null || mDeviceInfo.getFirmwareID().isEmpty()) {
            return;
        }
        Timber.d("Requesting remote service configurations");
        mRemoteServiceManager.requestRemoteServiceConfigurations(
                this,
                SYVIVIA_DEVELOPER_API_KEY,
                SYVIVIA_CUSTOMER_ID,
                mDeviceInfo
        );
    }

    // --- ConfigManagerAdapter ---

    @Override
    public void OnConfigStatus(String status) {
    }

    @Override
    public void OnConfigProgressStatus(String status) {
    }

    @Override
    public void OnConfigProgressValue(int progressValue) {
    }

    @Override
    public void OnConfigResult(boolean bResult) {
    }

    @Override
    public void OnConfigDisplay(String strMessage) {
    }

    // --- UpdateManagerAdapter ---

    @Override
    public void OnUpdateStatus(final String status) {
        Timber.i("On Dynaflex CardReader Firmware update status: %s", status);
        // Each status string is also forwarded to the log handler.
        logHandler.logSyviviaCheck(status);
    }

    @Override
    public void onUpdateMainFirmwareResult(final boolean bResult) {
        Timber.d("On Dynaflex CardReader Firmware update result: %s", bResult);

        if (bResult) {
            logHandler.logSyviviaCheck("Pushing new firmware - success");
            // Only a successful push updates the firmware timestamp.
            sharedPreferences.edit().putLong(SHARED_PREFS_CARD_READER_FIRMWARE, System.currentTimeMillis()).apply();
        } else {
            logHandler.logSyviviaCheck("Pushing new firmware - failure");
        }

        // Reboots after a failed push as well as a successful one.
        rebootManager.rebootTablet(RebootReason.CARD_READER_FIRMWARE_UPDATED);
    }

    @Override
    public void onUpdateEMVTagsResult(final boolean bResult) {
        if (bResult) {
            final String log = "EMV configurations have been updated";
            Timber.i(log);
            logHandler.logSyviviaCheck(log);

            // Resetting this timestamp restarts the 14-day wait in plannedEmvUpdate; on failure it
            // is left as it was, so the next tick tries again.
            sharedPreferences.edit().putLong(SHARED_PREFS_CARD_READER_TAGS, System.currentTimeMillis()).apply();
        } else {
            final String log = "EMV configurations have not been updated";
            Timber.i(log);
            logHandler.logSyviviaCheck(log);
        }
    }

    @Override
    public void onUpdateFirmwareResult(
            final boolean bResult
    ) {
        Timber.d("On Dynaflex CardReader Firmware update result: %s", bResult);
    }

    // --- DeviceManagerAdapter ---

    @Override
    public void OnDeviceInfo(final DeviceInfo deviceInfo) {
        Timber.d("On device info event");
        // Stored first so getSCRADeviceInfo, updateDeviceFirmware and
        // requestRemoteServiceConfigurations can use it; the update manager is given the same
        // object.
        mDeviceInfo = deviceInfo;
        mUpdateManager.setDeviceInfo(deviceInfo);

        // Each value is written with its own edit and apply call.
        sharedPreferences.edit().putString(SHARED_PREFS_CARD_READER_FIRMWARE_VERSION, deviceInfo.getFirmwareID()).apply();
        sharedPreferences.edit().putString(SHARED_PREFS_CARD_READER_SERIAL, deviceInfo.getDSN()).apply();
        sharedPreferences.edit().putString(SHARED_PREFS_CARD_READER_NAME, deviceInfo.getDeviceTypeName()).apply();
    }

    @Override
    public void onRemoteServiceError(String s) {
        // Errors are only logged here; nothing is retried.
        Timber.e("On remote service error: %s", s);
    }

    @Override
    public void onCommandInfoList(List<CommandInfo> list) {
    }

    @Override
    public void onConfigInfoList(List<ConfigInfo> list) {
    }

    @Override
    public void onFirmwareUpdateInfo(FirmwareUpdateInfo firmwareUpdateInfo) {
        Timber.d("On firmware update info event: %s", firmwareUpdateInfo);
    }

    @Override
    public void onEMVConfigs(EMVConfigs emvConfigs) {
    }

    @Override
    public void onConfigResponse(ConfigResponse configResponse) {
    }

    @Override
    public void onPostedLog(boolean b, String s) {
    }
}
