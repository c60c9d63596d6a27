/*
 * Each control feeds one of three paths: the toggles add or remove HealthManager problems, the
 * door and RFID buttons call the SimulatorFacade, and the swipe buttons build card data and hand
 * it to CreditCardReader.onCardRead. afterViews sets visibility and the toggles' starting states,
 * so it must run after kioskInfo, healthManager and the views are set.
 */
package me.garrotor.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import me.garrotor.app.PantryApplication;
import me.garrotor.app.bean.BroadcastHelper;
import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.LogHandler_;
import me.garrotor.app.bean.bl.OfflinePaymentModeBL;
import me.garrotor.app.bean.peripheral.CreditCardReader;
import me.garrotor.app.bean.peripheral.HealthManager;
import me.garrotor.app.bean.peripheral.KitController;
import me.garrotor.app.bean.peripheral.SimulatorFacade;
import me.garrotor.app.bean.peripheral.SimulatorFacade_;
import me.garrotor.app.model.CreditCardData;
import me.garrotor.app.model.PaymentSystem;

/**
 * The controls of the simulator kit, shown only when the kiosk runs on it: card swipes (a good
 * and an unreadable card), the door, an RFID scan, and the health problems that take the kiosk
 * out of service or offline.
 */
public class SimulatorButtons extends LinearLayout {

    /**
     * Compared with the kit name to decide visibility, and reused as the device serial of each
     * simulated card.
     */
    static final String SIMULATOR_KIT = "Simulator";
    private static final String TEST_CARD_TRACK_1 = "%B4111111111111111^CUSTOMER/TEST^4912101000000000?";
    private static final String TEST_CARD_TRACK_2 = ";4111111111111111=49121010000000000000?";

    KioskInfo kioskInfo;
    OfflinePaymentModeBL offlinePaymentModeBL;
    BroadcastHelper broadcastHelper;
    HealthManager healthManager;
    ToggleButton inServiceToggle;
    View fakeSwipeCCBtn;
    View fakeOpenDoorBtn;
    View fakeCloseDoorBtn;
    ToggleButton onlineToggle;

    public SimulatorButtons(Context context) {
        super(context);
    }

    public SimulatorButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void afterViews() {
        // Visible only when the kit name equals SIMULATOR_KIT exactly; the toggles then start from
        // HealthManager, so in service is checked when the kiosk is not out of service, and online
        // is checked when there are no online problems.
        setVisibility(SIMULATOR_KIT.equals(KitController.getInstance(getContext()).getKitName()) ? VISIBLE : GONE);
        inServiceToggle.setChecked(!healthManager.isOutOfService());
        onlineToggle.setChecked(!healthManager.hasOnlineProblems());
    }

    void toggleOutOfService() {
        // Checked means in service, so it clears RFID_NOT_FOUND; unchecked adds that problem back.
        if (inServiceToggle.isChecked()) {
            healthManager.removeProblem(HealthManager.HealthProblem.RFID_NOT_FOUND);
        } else {
            healthManager.addProblem(HealthManager.HealthProblem.RFID_NOT_FOUND);
        }
    }

    void onToggleOnline() {
        // Going online also ends offline payment mode; going offline only adds NO_INTERNET and
        // does not itself start offline payment mode.
        if (onlineToggle.isChecked()) {
            healthManager.removeProblem(HealthManager.HealthProblem.NO_INTERNET);
            offlinePaymentModeBL.endOfflinePaymentMode();
        } else {
            healthManager.addProblem(HealthManager.HealthProblem.NO_INTERNET);
        }
    }

    void onSimulatorRfidScan() {
        simulator().getZenmeLioDriver().startControlledScanSession();
    }

    void onSimulatorSwipeCC() {
        swipe(TEST_CARD_TRACK_2);
    }

    /**
     * A card whose track 2 could not be read: the payment is refused.
     */
    void onSimulatorSwipeCCBad() {
        swipe(null);
    }

    void onSimulatorOpenDoor() {
        simulator().simulateDoorOpened();
    }

    void onSimulatorCloseDoor() {
        simulator().simulateDoorClosed();
    }

    private SimulatorFacade simulator() {
        return SimulatorFacade_.getInstance_(getContext());
    }

    /**
     * Only track 2 differs between the good and the unreadable swipe; track 1 fills both the
     * masked and the encrypted field, and the ksn and payment system are fixed.
     */
    private void swipe(String track2) {
        CreditCardData card = CreditCardData.builder()
                .paymentSystem(PaymentSystem.APRIVA)
                .ksn("FFFF9876543210E00001")
                .maskedTrack1(TEST_CARD_TRACK_1)
                .encryptedTrack1(TEST_CARD_TRACK_1)
                .encryptedTrack2(track2)
                .deviceSerial(SIMULATOR_KIT)
                .build();
        CreditCardReader.onCardRead((PantryApplication) getContext().getApplicationContext(),
                LogHandler_.getInstance_(getContext()), card);
    }
}
