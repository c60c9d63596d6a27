package me.garrotor.app.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brileno.kioskapi.preferences.KioskConfiguration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.garrotor.app.R;
import me.garrotor.app.bean.BroadcastHelper;
import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.bl.products.ProductsBL;
import me.garrotor.app.bean.peripheral.KitController;
import me.garrotor.app.bean.reboot.RebootManager;
import me.garrotor.app.bean.reboot.RebootReason;
import me.garrotor.app.model.KioskProduct;
import me.garrotor.app.peripheral.ZenmeLioDriver;
import me.garrotor.app.ui.adapter.RestockKioskProductAdapter;
import me.garrotor.app.ui.states.events.CloseRestockEvent;
import me.garrotor.app.ui.widgets.SimulatorButtons;
import me.garrotor.app.util.PantryUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Restock panel shown while a restocking transaction is open. It can be left only with the door
 * closed and locked, except through CloseRestockEvent.
 */
@EActivity(R.layout.activity_restocker)
public class RestockerActivity extends BaseActivity {

    @ViewById(R.id.admin_panel_kiosk_id)
    TextView mKioskIdTextView;

    @ViewById(R.id.admin_panel_lock_button_layout)
    RelativeLayout mLockButtonLayout;

    @ViewById(R.id.admin_panel_scan_button_layout)
    RelativeLayout mScanButtonLayout;

    @ViewById(R.id.admin_panel_scan_button_textview)
    TextView mScanButtonTextView;

    @ViewById(R.id.admin_panel_lock_button_textview)
    TextView mLockTextView;

    @ViewById(R.id.admin_panel_disable_lockdown_button)
    Button mDisableLockdownButton;

    @ViewById
    Button adminPanelExitButton;

    @ViewById(R.id.admin_panel_sound_level_label)
    TextView mVolumeLabel;

    @ViewById(R.id.admin_panel_volume_seekbar)
    SeekBar mVolumeSeekBar;

    @ViewById(R.id.simulator_buttons_view)
    SimulatorButtons simulatorButtons;

    @ViewById(R.id.admin_panel_scan_process_countdown_text_view)
    TextView mScanProcessCountdownTextView;

    @ViewById(R.id.admin_scan_process_layout)
    FrameLayout mScanProcessLayout;

    @ViewById(R.id.admin_panel_products_list_view)
    ListView mProductsListView;

    @ViewById(R.id.admin_scan_results_layout)
    RelativeLayout mScanResultsLayout;

    @ViewById(R.id.admin_panel_products_list_categories_layout)
    LinearLayout mProductsListCategoriesLayout;
    @ViewById(R.id.admin_panel_empty_state_view)
    RelativeLayout mEmptyStateView;

    @Bean
    KioskInfo kioskInfo;

    @Bean
    BroadcastHelper broadcastHelper;

    @Bean
    RebootManager rebootManager;

    @Bean
    ProductsBL productsBL;

    EventBus bus;

    @Extra
    String firstName;

    @Extra
    String lastName;

    @Extra
    Boolean isMqttCommand;

    /**
     * Mirrors the lock state the button last showed. It starts locked and decides whether a tap on
     * the lock button unlocks or locks.
     */
    private boolean isDoorLocked = true;
    private boolean isLastScanPending = false;
    private Integer doorUnlockedCount = null;

    private CountDownTimer mCountDownTimer;
    private Disposable mHiddenButtonTimer;
    private Disposable _loadProductsSubscription;
    private KioskConfiguration mKioskConfiguration;

    /**
     * Runs once views are bound, which is after onCreate because the subclass calls setContentView
     * after super.onCreate.
     */
    @AfterViews
    void afterViews() {
        // The max must be set before setProgress below, because the stored volume is scaled by
        // getMax().
        mVolumeSeekBar.setMax(100);
        mVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps 0..100 onto 0.0..1.0, e.g. progress 50 gives 0.5. The value is saved and
                // played only when the drag ends, not on every change.
                float newVolume = seekBar.getProgress() / (float) seekBar.getMax();
                mKioskConfiguration.put(KioskConfiguration.Setting.VOLUME, newVolume);
                PantryUtils.playDoorOpenedSound(RestockerActivity.this, newVolume);
            }
        });

        mKioskConfiguration = new KioskConfiguration(this);
        // One 15-minute countdown with no useful ticks. It restarts from the full 15 minutes on
        // every resume and is cancelled on pause.
        mCountDownTimer = new CountDownTimer(15 * 60 * 1000, 15 * 60 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Goes through exitRestock, so it does nothing if the door is open; the timer does
                // not fire again.
                closeAdminPanel();
            }
        };

        // Without a speaker there is nothing to adjust, so both the label and the slider are
        // hidden.
        if (!kitController.hasSpeaker()) {
            mVolumeLabel.setVisibility(View.GONE);
            mVolumeSeekBar.setVisibility(View.GONE);
        }

        String kioskIdText = kioskInfo.isKioskHasId() ? "ID: " + kioskInfo.getKioskId() : "Not logged in";
        mKioskIdTextView.setText(kioskIdText);
        // Float-to-int cast truncates, e.g. stored 0.5 with max 100 gives progress 50.
        mVolumeSeekBar.setProgress((int) (mKioskConfiguration.getFloat(KioskConfiguration.Setting.VOLUME) * mVolumeSeekBar.getMax()));

        pullProducts();
    }

    /**
     * Extras and beans are already injected here, but views are not bound yet, so nothing in this
     * method may touch a view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transactionManager.startRestockingTransaction(firstName, lastName);

        if (isMqttCommand)
            kitController.unlockDoor();

        // Refreshes the repository before afterViews reads the current products from it.
        productsBL.updateProductsInRepository();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the full 15-minute limit each time the panel comes back to the foreground.
        mCountDownTimer.start();

        // The lockdown button is only ever shown here; it is hidden again only by disableLockdown.
        if(kioskInfo.isLockdown())
            mDisableLockdownButton.setVisibility(View.VISIBLE);
        // Reads the real lock state, because lock events may have been missed while paused.
        changeLockButtonState(kitController.isDoorLocked());
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCountDownTimer.cancel();
    }

    @Override
    public void onBackPressed() {
        exitRestock();
    }

    public void closeAdminPanel() {
        Timber.d("%s: Exit button pressed", RestockerActivity.class.getName());
        exitRestock();
    }

    /**
     * Acts on the cached button state, not the controller. An unlock is refused while the door is
     * physically open; a lock request is always sent.
     */
    public void changeDoorState() {
        if (isDoorLocked) {
            if (kitController.isDoorOpened()) {
                Toast.makeText(this,
                        "The door is in the open state, please close the door before unlocking again.",
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this,
                        "Waiting for the last RFID scan cycle to complete...",
                        Toast.LENGTH_LONG).show();
                kitController.unlockDoor();
            }
        } else {
            kitController.lockDoor();
        }
    }

    public void closeScanResultsLayout() {
        mScanResultsLayout.setVisibility(View.GONE);
    }

    /**
     * Broadcasts the unlock action and then hides the pressed button itself.
     */
    public void disableLockdown(View disableLockdownButton) {
        Intent intent = new Intent("MSG_UNLOCK_KIOSK");
        sendBroadcast(intent);

        disableLockdownButton.setVisibility(View.GONE);
        Toast.makeText(this, R.string.lock_down_mode_disabled, Toast.LENGTH_LONG).show();
    }

    // Holding the hidden button for 5 seconds opens the reboot dialog, which closes itself after 10 seconds.
    public boolean showResetDialog(View doesntMatter, MotionEvent motionEvent) {
        // Returning true on ACTION_DOWN is what makes the view deliver the matching ACTION_UP.
        // Other actions return false.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            mHiddenButtonTimer = Observable.timer(5000, TimeUnit.MILLISECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Long aLong) -> {
                        final AlertDialog dialog = new AlertDialog.Builder(this)
                                .setTitle(R.string.rebooting_tablet)
                                .setMessage(R.string.are_you_sure_to_reboot)
                                .setPositiveButton("Reboot now", (d, i) -> rebootManager.resetUsbHardwareAndReboot(RebootReason.ADMIN_RESET))
                                .setNeutralButton("Restart App now", (d, i) -> broadcastHelper.watchdogRestartPantryApp())
                                .setNegativeButton("Cancel", (d, i) -> d.cancel())
                                .create();
                        dialog.show();
                        // Auto-dismisses the dialog 10 seconds after it appears, if it is still
                        // open.
                        Observable.timer(10000, TimeUnit.MILLISECONDS, Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(dontMatter -> dialog.cancel());
                    });
            return true;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Releasing before 5 seconds cancels the pending timer, so no dialog is shown.
            mHiddenButtonTimer.dispose();
            return true;
        }

        return false;
    }

    /**
     * Scanning is allowed only with the door both closed and locked. Scan and lock buttons stay
     * disabled until onControlledScanSessionEnded re-enables them.
     */
    private void startControlledScanSession() {
        if (kitController.isDoorClosed() && kitController.isDoorLocked()) {
            mScanResultsLayout.setVisibility(View.GONE);
            mScanProcessLayout.setVisibility(View.VISIBLE);
            kitController.getZenmeLioDriver().startControlledScanSession();
            changeScanButtonAvailability(false);
            changeLockButtonAvailability(false);
        } else {
            Toast.makeText(this,
                    "Please close the kiosk door", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Re-enables both buttons first. Then it either shows the results and resumes background
     * scanning, or clears the pending flag and tries to leave.
     */
    private void onControlledScanSessionEnded() {
        changeScanButtonAvailability(true);
        changeLockButtonAvailability(true);
        if (!isLastScanPending) {
            showCurrentInventory();
            kitController.getZenmeLioDriver().startBackgroundScanSessions();
        } else {
            isLastScanPending = false;
            exitRestock();
        }
    }

    /**
     * Leaving needs the door locked and closed. The transaction is ended before finish() so it is
     * never left open behind a closed panel.
     */
    private void exitRestock() {
        if (kitController.isDoorLocked() && kitController.isDoorClosed()) {
            transactionManager.endRestockingTransaction();
            finish();
        } else {
            Timber.i("Can't get out. Please close the door before leaving the Restock panel");
            Toast.makeText(this,
                    "Can't get out. Please close the door before leaving the Restock panel",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The label shows the action a tap will perform, so a locked door shows "unlock".
     */
    private void changeLockButtonState(boolean locked) {
        if (locked) {
            mLockButtonLayout.setBackgroundResource(R.drawable.bg_admin_lock_button_locked);
            mLockTextView.setText(R.string.unlock_caps);
            mLockTextView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_admin_unlock, 0, 0, 0);
        } else {
            mLockButtonLayout.setBackgroundResource(R.drawable.bg_admin_lock_button_unlocked);
            mLockTextView.setText(R.string.lock_caps);
            mLockTextView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_admin_lock, 0, 0, 0);
        }
        // Keeps changeDoorState in step with what the button shows.
        isDoorLocked = locked;
    }

    private void changeLockButtonAvailability(boolean isAvailable) {
        if (isAvailable) {
            mLockButtonLayout.setClickable(true);
            // The previous label was overwritten by "UNAVAILABLE", so the state is re-read from
            // the controller rather than restored.
            changeLockButtonState(kitController.isDoorLocked());
        } else {
            mLockButtonLayout.setClickable(false);
            mLockTextView.setText("UNAVAILABLE");
            mLockButtonLayout.setBackgroundResource(R.drawable.btn_admin_panel_exit);
        }
    }

    private void changeScanButtonAvailability(boolean isAvailable) {
        if (isAvailable) {
            mScanButtonLayout.setClickable(true);
            mScanButtonLayout.setBackgroundResource(R.drawable.bg_admin_scan_button);
            mScanButtonTextView.setText(R.string.scan_further);
        } else {
            mScanButtonLayout.setClickable(false);
            mScanButtonLayout.setBackgroundResource(R.drawable.btn_admin_panel_exit);
            mScanButtonTextView.setText(R.string.scanning);
        }
    }

    private void changeExitButtonAvailability(boolean isAvailable) {
        if (isAvailable)
            adminPanelExitButton.setVisibility(View.VISIBLE);
        else
            adminPanelExitButton.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoorLocked(KitController.DoorLockedEvent event) {
        changeLockButtonState(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoorUnlocked(KitController.DoorUnlockedEvent event) {
        changeLockButtonState(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoorPhysicallyClosed(KitController.DoorPhysicallyClosedEvent event) {
        changeExitButtonAvailability(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoorPhysicallyOpened(KitController.DoorPhysicallyOpenedEvent event) {
        changeExitButtonAvailability(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoorLockTimeoutInvoked(KitController.DoorLockTimeoutInvokedEvent event) {
        // After a lock timeout the state is re-read from the controller instead of assumed.
        changeLockButtonState(kitController.isDoorLocked());
    }

    /**
     * No thread mode is set, so this runs on the posting thread. It ends the transaction and
     * finishes without the door checks in exitRestock.
     */
    @Subscribe
    public void onCloseRestockEvent(CloseRestockEvent event) {
        transactionManager.endRestockingTransaction();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Hides the scan overlay and resumes background scanning before the activity is torn down.
        mScanProcessLayout.setVisibility(View.GONE);
        kitController.getZenmeLioDriver().startBackgroundScanSessions();
        super.onDestroy();
    }

    /**
     * Repository refresh comes before reading it, so the list shows the latest scan.
     */
    private void showCurrentInventory() {
        productsBL.updateProductsInRepository();
        pullProducts();
        mScanResultsLayout.setVisibility(View.VISIBLE);
        mScanProcessLayout.setVisibility(View.GONE);
    }

    private void pullProducts() {
        Toast.makeText(this, "Collecting the results of the last reading...", Toast.LENGTH_SHORT).show();
        List<KioskProduct> products = productsBL.getCurrentProductsInKiosk();
        refreshProductsList(products);
    }

    private void refreshProductsList(List<KioskProduct> products) {
        // For an empty list the old adapter is left in place; only the category header is hidden
        // and the empty-state view shown.
        if (products.isEmpty()) {
            Toast.makeText(this, "Inventory is empty", Toast.LENGTH_LONG).show();
            mEmptyStateView.setVisibility(View.VISIBLE);
            mProductsListCategoriesLayout.setVisibility(View.GONE);
        } else {
            RestockKioskProductAdapter productsAdapter = new RestockKioskProductAdapter(this, products);
            mProductsListView.setAdapter(productsAdapter);

            mEmptyStateView.setVisibility(View.GONE);
            mProductsListCategoriesLayout.setVisibility(View.VISIBLE);
        }
    }

    public void controlledScanProcess() {
    }

    @Subscribe
    public void onControlledScanFinished(ZenmeLioDriver.ControlledScanFinishedEvent event) {
    }
}
