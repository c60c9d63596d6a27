/*
 * Fills one message screen from a table keyed by the fragment tag it was added under: title,
 * subtitle and button strings, and whether it is an error. The views are filled in onStart, so
 * each start resets the screen, including the notified state. The button fires TRY_AGAIN on the
 * host activity, which must be an EventHandler. Notify us logs the tag and error code and swaps
 * the button for a done icon. Only the out-of-service screen shows an error code, built from the
 * kiosk id and the current health problems.
 */
package me.garrotor.app.ui.fragments.message;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.EnumMap;
import java.util.Map;

import me.garrotor.app.R;
import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.LogHandler;
import me.garrotor.app.bean.peripheral.HealthManager;
import me.garrotor.app.ui.fragments.BaseFragment;
import me.garrotor.app.ui.fragments.FragmentTag;
import me.garrotor.app.ui.states.EventHandler;
import me.garrotor.app.ui.states.events.Event;

/**
 * A message screen; its text comes from its fragment tag, its subtitle from the message argument
 * when one is given. Error messages can be reported with "notify us"; a message with a button
 * fires TRY_AGAIN.
 */
public class MessageFragment extends BaseFragment {

    public static final String ARG_MESSAGE = "message";

    /**
     * A tag with no entry falls back to NO_MESSAGE.
     */
    private static final Map<FragmentTag, int[]> MESSAGES = new EnumMap<>(FragmentTag.class);
    /**
     * Empty title and subtitle, no button, not an error.
     */
    private static final int[] NO_MESSAGE = {0, 0, 0, 0};

    static {
        // title, subtitle, button (0: none), 1 for an error
        MESSAGES.put(FragmentTag.LANDING, new int[]{R.string.message_landing, R.string.message_landing_details, R.string.button_start, 0});
        MESSAGES.put(FragmentTag.AUTH, new int[]{R.string.message_auth, R.string.message_auth_details, 0, 0});
        MESSAGES.put(FragmentTag.DOOR_UNLOCKED, new int[]{R.string.message_door_unlocked, R.string.message_door_unlocked_details, 0, 0});
        MESSAGES.put(FragmentTag.DOOR_OPENED, new int[]{R.string.message_door_opened, R.string.message_door_opened_details, 0, 0});
        MESSAGES.put(FragmentTag.THANK_YOU, new int[]{R.string.message_thank_you, R.string.message_thank_you_details, 0, 0});
        MESSAGES.put(FragmentTag.BACK_TO_BUSINESS, new int[]{R.string.message_back_to_business, R.string.message_back_to_business_details, 0, 0});
        MESSAGES.put(FragmentTag.HWH_PAYMENT_PROMPT, new int[]{R.string.message_hwh_payment, R.string.message_hwh_payment_details, R.string.button_start, 0});
        MESSAGES.put(FragmentTag.HWH_PAYMENT_AUTHORIZATION_PROMPT, new int[]{R.string.message_hwh_authorization, R.string.message_hwh_authorization_details, 0, 0});
        MESSAGES.put(FragmentTag.CARD_ERROR, new int[]{R.string.message_card_error, R.string.message_card_error_details, R.string.button_try_again, 1});
        MESSAGES.put(FragmentTag.DOOR_LOCKED_TIMEOUT, new int[]{R.string.message_door_locked_timeout, R.string.message_door_locked_timeout_details, R.string.button_try_again, 1});
        MESSAGES.put(FragmentTag.ERROR_OUT_OF_SERVICE, new int[]{R.string.message_out_of_service, R.string.message_out_of_service_details, 0, 1});
        MESSAGES.put(FragmentTag.STORE_BUSY, new int[]{R.string.message_store_busy, R.string.message_store_busy_details, 0, 1});
        MESSAGES.put(FragmentTag.LOCKED, new int[]{R.string.message_locked, R.string.message_locked_details, 0, 1});
    }

    KioskInfo kioskInfo;
    LogHandler logHandler;
    HealthManager healthManager;
    ConstraintLayout background;
    TextView titleView;
    TextView subtitleView;
    TextView tryAgainButton;
    TextView errorCodeLabel;
    View notifyUsBtn;
    View notifyUsLabel;
    View notifiedUsIcon;

    /**
     * The views are bound after onViewCreated; they are filled here.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Example: CARD_ERROR gives the card error texts, the try-again button and the error
        // background, with notify us shown.
        int[] message = MESSAGES.getOrDefault(tag(), NO_MESSAGE);
        boolean error = message[3] == 1;
        // A message argument replaces the table's subtitle; the title always comes from the table.
        String text = getArguments() == null ? null : getArguments().getString(ARG_MESSAGE);
        titleView.setText(message[0] == 0 ? "" : getString(message[0]));
        subtitleView.setText(text != null ? text : message[1] == 0 ? "" : getString(message[1]));
        tryAgainButton.setVisibility(message[2] == 0 ? View.GONE : View.VISIBLE);
        if (message[2] != 0) {
            // setText with an int takes a string resource id, so it is called only when there is
            // one.
            tryAgainButton.setText(message[2]);
        }
        background.setBackgroundResource(error ? R.color.message_error_background : R.color.message_background);
        notifyUsBtn.setVisibility(error ? View.VISIBLE : View.GONE);
        notifyUsLabel.setVisibility(error ? View.VISIBLE : View.GONE);
        // Hidden on each start, so an error screen that is started again can be reported again.
        notifiedUsIcon.setVisibility(View.GONE);
        String errorCode = errorCode();
        errorCodeLabel.setVisibility(errorCode == null ? View.GONE : View.VISIBLE);
        // When there is no code, the text is set to null while the label is hidden.
        errorCodeLabel.setText(errorCode);
    }

    void tryAgain() {
        ((EventHandler) requireActivity()).fireEvent(Event.TRY_AGAIN);
    }

    void notifyUs() {
        // The error code is worked out again here, with the health problems as they are at the
        // time of the tap.
        logHandler.logNotifyUs(getTag(), errorCode(), "notify_us");
        notifyUsBtn.setVisibility(View.GONE);
        notifyUsLabel.setVisibility(View.GONE);
        notifiedUsIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Out of service, the kiosk and the health problems that keep it there.
     */
    private String errorCode() {
        // Any other tag gets no code.
        return tag() == FragmentTag.ERROR_OUT_OF_SERVICE
                ? getString(R.string.message_error_code, kioskInfo.getKioskId(), healthManager.getProblems().toString())
                : null;
    }

    /**
     * Matches the fragment's tag string against each FragmentTag value. A tag that matches none is
     * treated as SPLASH, which has no table entry and so shows an empty screen.
     */
    private FragmentTag tag() {
        for (FragmentTag tag : FragmentTag.values()) {
            if (tag.getValue().equals(getTag())) {
                return tag;
            }
        }
        return FragmentTag.SPLASH;
    }
}
