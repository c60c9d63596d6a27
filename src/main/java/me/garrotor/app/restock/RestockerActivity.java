/*
 * Runs the kiosk restocking panel. It opens a restocking transaction for the named user and lets
 * the operator unlock and lock the door, run a controlled scan and view the resulting product
 * list. It closes the transaction only when the kit reports the door both locked and closed. Door,
 * scan and timeout news arrive as EventBus events whose handlers redraw the lock button, exit
 * button and warning view, while isDoorLocked mirrors what the lock button shows. A scan disables
 * the lock and scan buttons until ControlledScanFinishedEvent re-enables them and then either
 * shows the inventory or exits. A 15-minute timer started in onResume tries to close the panel,
 * and holding a hidden button offers a reboot or an app restart.
 */
package me.garrotor.app.restock;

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
import android.widget.TextView;
import android.widget.Toast;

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
import me.garrotor.app.bean.peripheral.HealthManager;
import me.garrotor.app.bean.peripheral.KitController;
import me.garrotor.app.bean.reboot.RebootManager;
import me.garrotor.app.bean.reboot.RebootReason;
import me.garrotor.app.model.KioskProduct;
import me.garrotor.app.peripheral.ZenmeLioDriver;
import me.garrotor.app.restock.ui.LockButtonState;
import me.garrotor.app.restock.ui.ScanButtonState;
import me.garrotor.app.restock.usecases.DoorStateWarningUseCase;
import me.garrotor.app.ui.activity.BaseActivity;
import me.garrotor.app.ui.adapter.RestockKioskProductAdapter;
import me.garrotor.app.ui.states.events.CloseRestockEvent;
import me.garrotor.app.ui.widgets.SimulatorButtons;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Views, beans and extras are filled in by the injecting subclass, so views must not be touched
 * before afterViews runs.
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

    /**
     * Shown on DoorTimeoutEvent and hidden again on CloseDoorTimeoutEvent.
     */
    @ViewById(R.id.fDoorWarningStateMessage)
    View cvDoorWarningStateMessage;

    @Bean
    KioskInfo kioskInfo;

    @Bean
    BroadcastHelper broadcastHelper;

    @Bean
    RebootManager rebootManager;

    @Bean
    ProductsBL productsBL;

    @Bean
    HealthManager healthManager;

    /**
     * Passed with lastName to startRestockingTransaction in onCreate; stays null when the
     * launching intent has no such extra.
     */
    @Extra
    String firstName;

    @Extra
    String lastName;

    /**
     * When true, onCreate unlocks the door as soon as the panel opens, without a press on the lock
     * button.
     */
    @Extra
    Boolean isMqttCommand;

    /**
     * Mirrors the look last drawn on the lock button, not a fresh reading of the kit, and
     * changeDoorState picks unlock or lock from it. Starts true and is resynced from the kit in
     * onResume.
     */
    private boolean isDoorLocked = true;
    /**
     * When set as a controlled scan ends, the panel exits instead of showing the inventory; the
     * flag is cleared before that exit.
     */
    private boolean isLastScanPending = false;
    private Integer doorUnlockedCount = null;

    /**
     * Started in onResume and cancelled in onPause, so every return to the foreground restarts the
     * full 15-minute period.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Pending 5-second hold timer of the hidden reboot button, disposed on ACTION_UP.
     */
    private Disposable mHiddenButtonTimer;
    private Disposable _loadProductsSubscription;
    private DoorStateWarningUseCase doorStateWarningUseCase;

    @AfterViews
    void afterViews() {
        // 15 * 60 * 1000 = 900000 ms serves as both length and interval, and onTick is empty, so
        // only onFinish acts. If the door is not locked and closed when it fires, exitRestock only
        // shows its toast, and the timer stays idle until the next onResume.
        mCountDownTimer = new CountDownTimer(15 * 60 * 1000, 15 * 60 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                closeAdminPanel();
            }
        };

        // Example: a kiosk with id 42 shows "ID: 42"; a kiosk without an id shows "Not logged in".
        String kioskIdText = kioskInfo.isKioskHasId() ? "ID: " + kioskInfo.getKioskId() : "Not logged in";
        mKioskIdTextView.setText(kioskIdText);

        // Fills the list from what the repository holds at this moment.
        pullProducts();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The beans and extras used below are already set when this runs, because the subclass
        // fills them before calling into this method; the views are not bound yet.
        super.onCreate(savedInstanceState);
        // The matching endRestockingTransaction calls are in exitRestock and onCloseRestockEvent,
        // each placed right before finish.
        transactionManager.startRestockingTransaction(firstName, lastName);

        if (isMqttCommand)
            kitController.unlockDoor();

        productsBL.updateProductsInRepository();
        // Built with logHandler; onDestroy unregisters it from eventBus.
        doorStateWarningUseCase = new DoorStateWarningUseCase(logHandler);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCountDownTimer.start();

        // Only shows the button during lockdown; it is hidden again only by disableLockdown.
        if(kioskInfo.isLockdown())
            mDisableLockdownButton.setVisibility(View.VISIBLE);
        // Redraws the lock button from the kit's own state, so the button and isDoorLocked agree
        // with the hardware after a pause.
        changeLockButtonState(kitController.isDoorLocked());
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCountDownTimer.cancel();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same door check as the exit button and the timer.
        exitRestock();
    }

    public void closeAdminPanel() {
        Timber.d("%s: Exit button pressed", RestockerActivity.class.getName());
        exitRestock();
    }

    /**
     * Toggles by the button's state in isDoorLocked. The button itself changes only when
     * DoorLockedEvent or DoorUnlockedEvent arrives, not here. Unlocking is refused with a toast
     * while the door is physically open; locking has no such check.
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
     * Takes the clicked view so that this same button is hidden after the MSG_UNLOCK_KIOSK
     * broadcast is sent.
     */
    public void disableLockdown(View disableLockdownButton) {
        Intent intent = new Intent("MSG_UNLOCK_KIOSK");
        sendBroadcast(intent);

        disableLockdownButton.setVisibility(View.GONE);
        Toast.makeText(this, R.string.lock_down_mode_disabled, Toast.LENGTH_LONG).show();
    }

    // Holding the hidden button for 5 seconds opens the reboot dialog, which closes itself after 10 seconds.
    public boolean showResetDialog(View doesntMatter, MotionEvent motionEvent) {
        // Returning true on ACTION_DOWN consumes the gesture, so the matching ACTION_UP is
        // delivered here too. Releasing before 5000 ms disposes the timer and no dialog appears.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Waits on the io scheduler and then switches to the main thread, because the dialog
            // has to be built and shown on the UI thread.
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
                        // This auto-cancel subscription is not stored, so it fires 10000 ms after
                        // showing no matter what the operator picked.
                        Observable.timer(10000, TimeUnit.MILLISECONDS, Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(dontMatter -> dialog.cancel());
                    });
            return true;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            mHiddenButtonTimer.dispose();
            return true;
        }

        // Other actions, such as moves, are not consumed and leave any pending hold timer running.
        return false;
    }

    private void startControlledScanSession() {
        // A scan needs the door both closed and locked; otherwise only a toast is shown.
        if (kitController.isDoorClosed() && kitController.isDoorLocked()) {
            mScanResultsLayout.setVisibility(View.GONE);
            mScanProcessLayout.setVisibility(View.VISIBLE);
            kitController.getZenmeLioDriver().startControlledScanSession();
            // Both buttons stay disabled until ControlledScanFinishedEvent leads to
            // onControlledScanSessionEnded.
            changeScanButtonAvailability(false);
            changeLockButtonAvailability(false);
        } else {
            Toast.makeText(this,
                    "Please close the kiosk door", Toast.LENGTH_LONG).show();
        }
    }

    private void onControlledScanSessionEnded() {
        // Making the lock button available again also redraws it from the kit's current lock
        // state.
        changeScanButtonAvailability(true);
        changeLockButtonAvailability(true);
        if (!isLastScanPending) {
            showCurrentInventory();
            // Background scanning resumes here only on this branch. On the exit branch, onDestroy
            // resumes it if exitRestock actually finishes the activity.
            kitController.getZenmeLioDriver().startBackgroundScanSessions();
        } else {
            isLastScanPending = false;
            exitRestock();
        }
    }

    private void exitRestock() {
        // Without a locked and closed door the operator stays on the panel with a toast and the
        // transaction stays open. Otherwise the transaction is ended first, then the activity
        // finishes.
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

    private void changeLockButtonState(boolean locked) {
        // isDoorLocked is taken from the chosen state, so it matches the locked or unlocked look
        // drawn here.
        LockButtonState state = locked ? LockButtonState.createLockedState() : LockButtonState.createUnlockedState();
        mLockButtonLayout.setBackgroundResource(state.getButtonBackground());
        mLockTextView.setText(state.getButtonText());
        mLockTextView.setCompoundDrawablesWithIntrinsicBounds(
                state.getDrawableLeft(), 0, 0, 0);
        isDoorLocked = state.isLocked();
    }

    /**
     * The unavailable look sets text and background directly and leaves isDoorLocked untouched. A
     * lock event arriving meanwhile redraws the locked or unlocked look, while the layout stays
     * unclickable.
     */
    private void changeLockButtonAvailability(boolean isAvailable) {
        if (isAvailable) {
            mLockButtonLayout.setClickable(true);
            changeLockButtonState(kitController.isDoorLocked());
        } else {
            mLockButtonLayout.setClickable(false);
            mLockTextView.setText("UNAVAILABLE");
            mLockButtonLayout.setBackgroundResource(R.drawable.btn_admin_panel_exit);
        }
    }

    private void changeScanButtonAvailability(boolean isAvailable) {
        // Clickability comes from the same state object as the look, so the two change together.
        ScanButtonState state = isAvailable ? ScanButtonState.createAvailableState() : ScanButtonState.createUnavailableState();
        mScanButtonLayout.setClickable(state.isButtonAvailable());
        mScanButtonLayout.setBackgroundResource(state.getButtonBackground());
        mScanButtonTextView.setText(state.getButtonText());
    }

    /**
     * Hidden while the door is physically open. Back and the timer still reach exitRestock, which
     * checks the door itself.
     */
    private void changeExitButtonAvailability(boolean isAvailable) {
        if (isAvailable)
            adminPanelExitButton.setVisibility(View.VISIBLE);
        else
            adminPanelExitButton.setVisibility(View.GONE);
    }

    // Queued, since a kit that posts on the calling thread would reach these from onCreate's
    // unlockDoor before the views are bound.
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDoorLocked(KitController.DoorLockedEvent event) {
        changeLockButtonState(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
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
    public void onDoorTimeout(DoorStateWarningUseCase.DoorTimeoutEvent event) {
        cvDoorWarningStateMessage.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseDoorTimeout(DoorStateWarningUseCase.CloseDoorTimeoutEvent event) {
        cvDoorWarningStateMessage.setVisibility(View.GONE);
    }

    /**
     * Ignores the event's contents and redraws from the kit's current lock state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoorLockTimeoutInvoked(KitController.DoorLockTimeoutInvokedEvent event) {
        changeLockButtonState(kitController.isDoorLocked());
    }

    /**
     * Uses the default thread mode, so it runs on the posting thread. Unlike exitRestock, it ends
     * the transaction and finishes without checking the door.
     */
    @Subscribe
    public void onCloseRestockEvent(CloseRestockEvent event) {
        transactionManager.endRestockingTransaction();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so the subclass unregisters from the bus only after these
        // steps. Background scans restart whenever the activity is destroyed, whether or not a
        // controlled scan was running.
        mScanProcessLayout.setVisibility(View.GONE);
        kitController.getZenmeLioDriver().startBackgroundScanSessions();
        eventBus.unregister(doorStateWarningUseCase);
        super.onDestroy();
    }

    private void showCurrentInventory() {
        // Asks for a repository update and then reads it straight away, so the list shows whatever
        // getCurrentProductsInKiosk returns at that moment.
        productsBL.updateProductsInRepository();
        pullProducts();
        mScanResultsLayout.setVisibility(View.VISIBLE);
        mScanProcessLayout.setVisibility(View.GONE);
    }

    private void pullProducts() {
        Toast.makeText(this, "Collecting the results of the last reading...", Toast.LENGTH_SHORT).show();
        // Read synchronously on the calling thread; both callers here run on the main thread.
        List<KioskProduct> products = productsBL.getCurrentProductsInKiosk();
        refreshProductsList(products);
    }

    private void refreshProductsList(List<KioskProduct> products) {
        // Expects a non-null list. An empty list shows the empty-state view and hides the list
        // layout; otherwise a new adapter replaces the previous one.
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

    /**
     * Public entry point used by the scan button's click listener.
     */
    public void controlledScanProcess() {
        startControlledScanSession();
    }

    /**
     * MAIN delivery keeps the view changes in onControlledScanSessionEnded on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onControlledScanFinished(ZenmeLioDriver.ControlledScanFinishedEvent event) {
        onControlledScanSessionEnded();
    }
}
