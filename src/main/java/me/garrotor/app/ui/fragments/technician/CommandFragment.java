/*
 * Runs a technician command screen that shows inventory, temperatures and settings, and sends
 * door, light, watchdog, network-reset and SIM-card commands. afterViews hides the controls for
 * hardware the kit lacks and sets up the read-only server URL field, the SIM switch and the volume
 * slider. It also creates mKioskConfiguration, which onResume later reads. onResume registers the
 * door broadcast receiver, restores the slider position and subscribes to the products inside the
 * kiosk, and onPause unregisters that receiver. Temperatures are refreshed when the service
 * connects and when the technician asks for a reading; each value is shown in both Celsius and
 * Fahrenheit.
 */
package me.garrotor.app.ui.fragments.technician;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.brileno.kioskapi.preferences.KioskConfiguration;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.text.DecimalFormat;
import java.util.List;

import me.garrotor.app.PantryConstant;
import me.garrotor.app.R;
import me.garrotor.app.bean.BroadcastHelper;
import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.bl.TemperatureBL;
import me.garrotor.app.bean.bl.products.ProductsBL;
import me.garrotor.app.bean.network.api.ApiManager;
import me.garrotor.app.bean.peripheral.KitController;
import me.garrotor.app.model.InventoryItem;
import me.garrotor.app.model.KioskProduct;
import me.garrotor.app.model.SensorType;
import me.garrotor.app.peripheral.PepwaveModemManager;
import me.garrotor.app.ui.activity.NetworkFactoryReset;
import me.garrotor.app.util.PantryUtils;

public class CommandFragment extends TechnicianFragment {

    TextView inventoryTextView;
    TextView warningText;
    Switch pepWaveSwitch;
    View lightsContainer;
    View exitKioskModeContainer;
    SeekBar volumeSeekBar;
    View volumeContainer;
    View kioskTemperatureContainer;
    TextView kioskTemperatureView;
    View kitTemperatureContainer;
    TextView kitTemperatureView;
    TextView tagTemperatureView;
    EditText apiUrlValueEditText;
    View hideKeyboardButton;
    View saveApiUrlButton;

    ProductsBL productsBL;
    KitController kitController;
    KioskInfo kioskInfo;
    BroadcastHelper broadcastHelper;
    ApiManager apiManager;
    TemperatureBL temperatureBL;
    /**
     * A new receiver is created on each resume, and onPause unregisters the one from the latest
     * resume.
     */
    private InventoryUpdateReceiver mBroadcastReceiver;

    /**
     * Created in afterViews; holds the SIM-card mode and volume settings that this screen reads
     * and writes.
     */
    private KioskConfiguration mKioskConfiguration;


    void afterViews() {
        // The exit-kiosk control is made visible only on API 28 and later; on older versions its
        // layout visibility is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            exitKioskModeContainer.setVisibility(View.VISIBLE);
        }

        if(!kitController.hasLight()) {
            lightsContainer.setVisibility(View.GONE);
        }

        if(!kitController.hasSpeaker()) {
            volumeContainer.setVisibility(View.GONE);
        }

        // The kiosk and kit temperature rows are hidden together when the kit reports no
        // temperature sensors.
        if(!kitController.hasTemperatureSensors()) {
            kitTemperatureContainer.setVisibility(View.GONE);
            kioskTemperatureContainer.setVisibility(View.GONE);
        }

        mKioskConfiguration = new KioskConfiguration(requireContext());
        apiUrlValueEditText.setText(apiManager.getKioskServerUrl());
        // The URL field is made read-only, with no focus and no key listener, so a tap opens the
        // preset URL list instead of a keyboard; saving stays disabled until a different URL is
        // picked.
        hideKeyboardButton.setVisibility(View.GONE);
        saveApiUrlButton.setEnabled(false);
        apiUrlValueEditText.setFocusable(false);
        apiUrlValueEditText.setFocusableInTouchMode(false);
        apiUrlValueEditText.setKeyListener(null);
        apiUrlValueEditText.setOnClickListener(v -> showUrlSelectionDialog());

        // The stored mode string is upper-cased before valueOf, so it must match a SimCardMode
        // constant name; the switch is checked only for SIM_A.
        PepwaveModemManager.SimCardMode simCardMode = PepwaveModemManager.SimCardMode.
                valueOf(mKioskConfiguration.getString(KioskConfiguration.Setting.SIM_CARD_MODE).toUpperCase());
        pepWaveSwitch.setChecked(simCardMode.equals(PepwaveModemManager.SimCardMode.SIM_A));


        // A range of 0 to 100 lets progress map directly to a volume fraction, for example
        // progress 50 gives 50 / 100 = 0.5.
        volumeSeekBar.setMax(100);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The volume is saved only when the slider is released, not on every step; the
                // float cast avoids integer division, which would give 0 for every position below
                // 100.
                float volume = (float) seekBar.getProgress() / seekBar.getMax();

                mKioskConfiguration.put(KioskConfiguration.Setting.VOLUME, volume);

                // Plays the door sound at the new volume so the technician hears the setting.
                PantryUtils.playDoorOpenedSound(getActivity(), volume);
            }
        });

        // The warning is set only when no GCM id is stored; otherwise the text is left as it was.
        if(TextUtils.isEmpty(kioskInfo.getGcmId())){
            warningText.setText(getString(R.string.command_gcm_not_found));
        }
    }

    private void showUrlSelectionDialog() {
        String[] urls = PantryConstant.PRODUCTION_URLS;
        Context context = getActivity();

        // A null activity means the fragment is detached, so no dialog is shown.
        if (context != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, urls);
            new AlertDialog.Builder(getActivity()).setAdapter(
                            adapter, (dialog, which) -> {
                                String newUrl = urls[which];
                                // Saving is enabled only when the chosen URL differs from the
                                // current server URL; choosing the current one again disables it.
                                saveApiUrlButton.setEnabled(!apiManager.getKioskServerUrl().equals(newUrl));
                                apiUrlValueEditText.setText(newUrl);
                            })
                    .show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            getActivity().unregisterReceiver(mBroadcastReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fresh receiver and filter are built on every resume, listening for the two door
        // actions.
        mBroadcastReceiver = new InventoryUpdateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("MSG_DOOR_LOCKED");
        filter.addAction("MSG_DOOR_UNLOCKED");

        // This is the inverse of the slider mapping, and the cast truncates: a stored 0.257
        // becomes (int) 25.7 = 25.
        volumeSeekBar.setProgress((int) (mKioskConfiguration.getFloat(KioskConfiguration.Setting.VOLUME) * volumeSeekBar.getMax()));
        if (getActivity() != null) {
            getActivity().registerReceiver(mBroadcastReceiver, filter);
        }
        // distinctUntilChanged skips repeated equal lists, and observeOn moves setProducts to the
        // main thread because it updates a view.
        manageUntilOnPause(productsBL.getProductsRepository().productsInsideKiosk()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setProducts));
    }

    /**
     * Lists each item's EPC followed by three spaces, then a newline and the item count. For
     * example, two products holding two items and one item give "e1   e2   e3   \n3". A null list
     * leaves the view empty, while an empty list gives "\n0".
     */
    private void setProducts(List<KioskProduct> products) {
        StringBuilder sb = new StringBuilder();

        int cnt = 0;
        if (products != null) {
            for (KioskProduct productInsideKiosk : products) {
                for (InventoryItem currentItem : productInsideKiosk.getItems()) {
                    sb.append(currentItem.getEpc()).append("   ");
                    cnt++;
                }
            }
            sb.append("\n").append(cnt);
        }

        inventoryTextView.setText(sb);
    }

    /**
     * Replaces the inventory text with the string extra that matches the door action;
     * getStringExtra gives null when that extra is absent.
     */
    private class InventoryUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if(action == null) {
                return;
            }

            if (action.equals("MSG_DOOR_LOCKED")) {
                inventoryTextView.setText(
                        intent.getStringExtra("door locked")
                );
            }
            if (action.equals("MSG_DOOR_UNLOCKED")) {
                inventoryTextView.setText(
                        intent.getStringExtra("door unlocked")
                );
            }
        }
    }

    @Override
    public String getTitle() {
        return "Command";
    }

    @Override
    protected void onServiceConnected() {
        setUpTemperatures();
    }

    void exitKioskMode() {
        // stopLockTask exists only from API 21, hence the version check before leaving lock-task
        // mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.stopLockTask();
            }
        }
    }

    void lock() {
        kitController.lockDoor();
    }

    void unlock() {
        kitController.unlockDoor();
    }

    void checkDoor() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), kitController.isDoorLocked() ? "Door LOCKED" : "Door UNLOCKED", Toast.LENGTH_SHORT).show();
        }
    }

    void readTemperature() {
        setUpTemperatures();
    }

    void turnOnLight() {
        kitController.turnOnLight();
    }

    void turnOffLight() {
        kitController.turnOffLight();
    }

    void restartService() {
        broadcastHelper.watchdogRestartPantryApp();
    }

    void startSystemUI() {
        broadcastHelper.watchdogStartSystemUI();
    }

    void networkFactoryReset() {
        NetworkFactoryReset.factoryReset(requireContext());
    }

    void stopSystemUI() {
        broadcastHelper.watchdogStopSystemUI();
    }

    void openPantryWatchdog() {
        if (getActivity() != null) {
            // Starts the watchdog app by asking the package manager for that package's launch
            // intent.
            if (getActivity().getPackageManager() != null) {
                getActivity()
                        .startActivity(getActivity()
                                .getPackageManager()
                                .getLaunchIntentForPackage("com.brileno.watchdog"));
            }
        }
    }

    void onSimCardChange(CompoundButton button, boolean isCardASelected) {
        // mService is used only while the service is bound; otherwise the switch change is
        // ignored. Checked maps to SIM_A and unchecked maps to SIM_B, matching how afterViews sets
        // the switch.
        if (!isServiceBound) {
            return;
        }

        if (isCardASelected) {
            mService.getPepwaveManager().changeSimCardMode(PepwaveModemManager.SimCardMode.SIM_A);
        } else {
            mService.getPepwaveManager().changeSimCardMode(PepwaveModemManager.SimCardMode.SIM_B);
        }
    }

    void hideKeyboard() {
        PantryUtils.hideKeyboard(apiUrlValueEditText);
    }

    void onSaveApiUrl() {
        String apiUrl = apiUrlValueEditText.getText().toString();
        // An invalid URL only produces a toast. A valid one hides the keyboard and asks for
        // confirmation, and setNewKioskServerUrl runs only on OK, while Cancel leaves the URL
        // unchanged.
        if (!PantryUtils.isUrlValid(apiUrl)) {
            Context context = getActivity();

            if (context != null) {
                PantryUtils.showLongToast(context, getString(R.string.command_invalid_api_url), Gravity.CENTER);
            }
        } else {
            hideKeyboard();

            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.command_changing_api_url_confirmation_title)
                    .setMessage(Html.fromHtml(getString(R.string.command_changing_api_url_confirmation_message, apiManager.getKioskServerUrl(), apiUrl)))
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ok, (dialog, which) -> apiManager.setNewKioskServerUrl(apiUrl))
                    .show();
        }
    }

    private void setUpTemperatures() {
        // The FRIDGE sensor average goes to the kiosk view, the BOARD average to the kit view, and
        // the tag average to the tag view.
        setTemperature(temperatureBL.getAverageSensorTemperature(SensorType.FRIDGE), kioskTemperatureView);
        setTemperature(temperatureBL.getAverageSensorTemperature(SensorType.BOARD), kitTemperatureView);
        setTemperature(temperatureBL.getAverageTagTemperature(), tagTemperatureView);
    }

    private void setTemperature(Double value, TextView textView) {
        // A missing view is skipped, so rows without a bound view do not cause a failure.
        if(textView == null) {
            return;
        }

        // A null reading shows the na string rather than a number.
        if (value == null) {
            textView.setText(R.string.na);
        } else {
            textView.setText(getString(R.string.temperature_placeholder, decimalFormat.format(value), decimalFormat.format(PantryUtils.convertCelsiusToFahrenheit(value.doubleValue()))));
        }
    }

    /**
     * The pattern "#0.00" prints at least one integer digit and exactly two decimals, for example
     * 4.5 gives "4.50" and 0.123 gives "0.12"; as a field initializer it is set at construction,
     * before any method uses it.
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("#0.00");
}
