/*
 * Runs the receipt screen, where the customer enters an email and, when the kiosk's features allow
 * it, a coupon code before the transaction ends. Text-change callbacks reset the button labels,
 * visibility and enabled state. Applying a coupon either shows a network warning or asks
 * TransactionManager to check it; the answer comes back as a CouponDiscountResponseEvent on the
 * EventBus main thread. Send, Skip and the countdown timeout each read the email and coupon, log
 * analytics, write customer data to TransactionManager, end the transaction and fire
 * RECEIPT_CLOSED. Valid emails are stored in default SharedPreferences per card so onResume can
 * prefill them.
 */
package me.garrotor.app.transactions.receipt;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Objects;

import me.garrotor.app.R;
import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.analytics.AnalyticsEvents;
import me.garrotor.app.bean.peripheral.HealthManager;
import me.garrotor.app.model.DiscountType;
import me.garrotor.app.model.TransactionItem;
import me.garrotor.app.transactions.domain.TransactionManager;
import me.garrotor.app.ui.fragments.BaseContract;
import me.garrotor.app.ui.fragments.UserInteractionFragment;
import me.garrotor.app.ui.fragments.UserInteractionProvider;
import me.garrotor.app.ui.states.EventHandler;
import me.garrotor.app.ui.states.events.Event;
import me.garrotor.app.util.MapBuilder;
import me.garrotor.app.util.PantryUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class ReceiptFragment extends UserInteractionFragment<BaseContract.Presenter> {

    /**
     * Default interaction timeout, given to the provider in setInteractionProvider and restored
     * when the coupon field loses focus.
     */
    private static final int RECEIPT_INTERACTION_TIMEOUT = 15;

    /**
     * Longer timeout used only while the coupon field has focus.
     */
    private static final int RECEIPT_COUPON_INTERACTION_TIMEOUT = 60;

    KioskInfo kioskInfo;

    EditText emailEditText;

    Button sendButton;

    View couponContainer;

    ImageView applyImage;

    EditText couponEditText;

    View couponLayout;

    TextView applyButton;

    TextView couponClarification;

    TextView emailInvalidMessage;

    View emailErrorLineView;

    View noThanksButton;

    View skipButton;

    TransactionManager transactionManager;

    HealthManager healthManager;

    private AlertDialog couponWarningDialog;

    EventBus eventBus = EventBus.getDefault();

    /**
     * Latest email text, read by updateInteractionUI to pick the Send label and enabled state.
     */
    private CharSequence emailTextEntered;
    private CharSequence couponTextEntered;
    /**
     * Coupon code accepted by onApply for checking; getCouponValue prefers it over the field text,
     * and a failed check clears it back to null.
     */
    private String couponValue;
    private SharedPreferences sharedPreferences;

    /**
     * Result of a coupon check: each constructor sets one field and leaves the other null, so a
     * null discount list means failure.
     */
    public static class CouponDiscountResponseEvent {

        private final List<DiscountType> discountTypes;
        private final String errorMessage;

        public CouponDiscountResponseEvent(List<DiscountType> discountTypes) {
            this.discountTypes = discountTypes;
            this.errorMessage = null;
        }

        public CouponDiscountResponseEvent(String errorMessage) {
            this.discountTypes = null;
            this.errorMessage = errorMessage;
        }

        public List<DiscountType> getDiscountTypes() {
            return discountTypes;
        }

        public String getDiscountMessage() {
            return errorMessage;
        }
    }

    protected void makeCouponsAvailable() {
        couponContainer.setVisibility(View.VISIBLE);
        // The AllCaps filter uppercases the coupon as it is typed.
        couponEditText.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
    }

    protected void hideNoThanksButton() {
        // Swaps the No Thanks button for the Skip button, which updateInteractionUI then enables
        // or disables.
        noThanksButton.setVisibility(View.GONE);
        skipButton.setVisibility(View.VISIBLE);
    }

    void onEmailChanged(CharSequence text) {
        resetCountDownTimer();
        emailTextEntered = text;

        updateInteractionUI();
        hideEmailValidationError();
    }

    /**
     * Send is disabled with the send_without_email label while the email is empty; with an email
     * but no coupon it reads send_without_coupon, and with both it reads send. Coupon text shows
     * the Apply button in place of the apply image and disables Skip.
     */
    private void updateInteractionUI() {
        sendButton.setEnabled(!TextUtils.isEmpty(emailTextEntered));

        boolean editTextHasNoContent = TextUtils.isEmpty(couponTextEntered);

        if(TextUtils.isEmpty(emailTextEntered)) {
            sendButton.setText(R.string.send_without_email);
        } else if(editTextHasNoContent) {
            sendButton.setText(R.string.send_without_coupon);
        } else {
            sendButton.setText(R.string.send);
        }

        applyButton.setVisibility(editTextHasNoContent ? View.GONE : View.VISIBLE);
        applyImage.setVisibility(editTextHasNoContent ? View.VISIBLE : View.GONE);
        skipButton.setEnabled(editTextHasNoContent);
    }

    void onCouponTextChanged(CharSequence text) {
        couponTextEntered = text;

        updateInteractionUI();
        // Hides the clarification text that onApply made visible, so a message from an earlier
        // check does not stay under an edited code.
        couponClarification.setVisibility(View.GONE);
    }

    protected void showEmailValidationError() {
        emailInvalidMessage.setVisibility(View.VISIBLE);
        emailErrorLineView.setVisibility(View.VISIBLE);
    }

    private void hideEmailValidationError() {
        // INVISIBLE keeps the message's space in the layout, while the error line is removed
        // entirely.
        emailInvalidMessage.setVisibility(View.INVISIBLE);
        emailErrorLineView.setVisibility(View.GONE);
    }

    void onApply() {
        applyButton.setVisibility(View.INVISIBLE);
        couponClarification.setVisibility(View.VISIBLE);
        applyImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_apply));
        applyImage.setVisibility(View.VISIBLE);
        // Cleared first so getCouponValue reads the field text rather than a code accepted
        // earlier.
        couponValue = null;

        String coupon = getCouponValue();
        // A blank or whitespace-only code stops here without a check, leaving couponValue null.
        if(coupon == null || coupon.trim().isEmpty())
            return;

        couponValue = coupon;

        // With online problems reported, no check request is made; the warning dialog is shown and
        // the field is cleared instead.
        if(healthManager.hasOnlineProblems()) {
            onCouponValidationError();
        } else {
            transactionManager.checkCouponDiscount(couponValue);
        }
    }

    void onSkip() {
        closeTransactionWithoutUpdate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration lasts from onCreate to onDestroy; onCouponDiscountResponse only receives
        // events while registered.
        eventBus.register(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());

        // ADJUST_RESIZE lets the keyboard shrink the window; closeAndShowThankYouFragment switches
        // back to ADJUST_PAN.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Cancels any open coupon dialog so it does not outlive the fragment's views.
        if(couponWarningDialog != null) {
            couponWarningDialog.cancel();
        }

        super.onDestroyView();
    }

    @Override
    public void setInteractionProvider(UserInteractionProvider interactionProvider) {
        super.setInteractionProvider(interactionProvider, RECEIPT_INTERACTION_TIMEOUT);
    }

    void afterViews() {

        // The flag is logged as 1 or 0 because the %d format needs a number.
        Timber.d("isCouponsAvailable: %d", isCouponsAvailable() ? 1 : 0);
        if(isCouponsAvailable())
            makeCouponsAvailable();

        if(kioskInfo.getFeatures().hideNoThanksButton())
            hideNoThanksButton();
    }

    boolean onEditorSendClick() {
        hideSoftKeyboard();
        return true;
    }

    void onEditTextChanged() {
        getActivity().onUserInteraction();
    }

    @Override
    protected void onFinishCountDownTimer() {

        // The timer can fire after the fragment is detached; closeAndShowThankYouFragment needs a
        // non-null activity.
        if(getActivity() == null) {
            return;
        }

        // Email and coupon are read before onApply, which may clear the coupon field through
        // invalidCouponUI.
        String receiptEmail = extractEmail();
        String couponCode = getCouponValue();

        onApply();
        analyticsManager.interactionEvent(new AnalyticsEvents.ReceiptForm(), "Timeout",
                MapBuilder.stringBuilder().put("receipt_email", receiptEmail)
                        .put("receipt_coupon_code", couponCode).build());

        // Unlike Send and Skip, this path writes email and coupon through two separate
        // TransactionManager calls and shows no toast when coupons are off.
        updateEmail(receiptEmail);
        updateCoupon(couponCode);
        trackShowFragment(receiptEmail);
        closeAndShowThankYouFragment();
    }

    @Override
    public void onResume() {
        super.onResume();

        if(getActivity() == null) {
            return;
        }

        // Prefills the saved email for this card and puts the cursor at the end; with no saved
        // email the field is cleared.
        String email = extractEmailFromSharedPrefs();
        if(email != null) {
            emailEditText.setText(email);
            emailEditText.setSelection(emailEditText.getText().length());
        } else {
            emailEditText.setText("");
        }

        if(isCouponsAvailable()) {
            // The coupon field starts empty each time the screen resumes.
            couponEditText.setText("");
        }

        // Focus and keyboard are requested 50 ms later; the activity is checked again because the
        // fragment may detach during the delay.
        new Handler().postDelayed(() -> {
            if(getActivity() != null) {
                emailEditText.requestFocus();
                InputMethodManager mgr = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.showSoftInput(emailEditText, 0);
            }
        }, 50);
    }

    private void trackShowFragment(String receiptEmail) {
        analyticsManager.viewScreenEvent(new AnalyticsEvents.ReceiptForm(), new AnalyticsEvents.ReceiptForm().view(),
                "receipt_email", receiptEmail);
    }

    // Saved emails are keyed by a SHA-256 digest of the card PAN of the current transaction.
    private String getCurrentTransactionCardPanKey() {
        // For these transactions no card key exists, so no email is read or saved.
        if (transactionManager.isAprivaTransaction()) {
            return null;
        }
        TransactionItem transactionItem = transactionManager.getCurrentTransaction();
        // Returns the raw PAN; hashing into the preference key happens in toPreferenceKey.
        return transactionItem != null && transactionItem.getCardPan() != null ? transactionItem.getCardPan() : null;
    }

    /**
     * Turns each of the 32 digest bytes into two lowercase hex digits, giving 64 characters; a
     * byte of -1 formats as "ff" and 10 as "0a". SHA-256 is required on every Java platform, so
     * the checked exception is rethrown unchecked.
     */
    private static String toPreferenceKey(String cardPan) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(cardPan.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the email under the hashed key. If an entry also exists under the raw PAN, it is
     * removed, and its value is moved to the hashed key when the hashed entry is empty. Returns
     * null when there is no card PAN.
     */
    private String extractEmailFromSharedPrefs() {
        String cardPan = getCurrentTransactionCardPanKey();
        if (cardPan != null) {
            String key = toPreferenceKey(cardPan);
            String email = sharedPreferences.getString(key, null);
            if (sharedPreferences.contains(cardPan)) {
                if (email == null) {
                    email = sharedPreferences.getString(cardPan, null);
                }
                SharedPreferences.Editor editor = sharedPreferences.edit().remove(cardPan);
                if (email != null) {
                    editor.putString(key, email);
                }
                editor.apply();
            }
            return email;
        } else {
            return null;
        }
    }

    private void putEmailToSharedPreferences(String email) {
        String cardPan = getCurrentTransactionCardPanKey();
        if (cardPan != null) {
            // Also removes any raw-PAN entry, so only the hashed entry remains for the card.
            sharedPreferences.edit().remove(cardPan).putString(toPreferenceKey(cardPan), email).apply();
        }
    }

    // Falls back to a placeholder address when no valid email was entered.
    private String extractEmail() {
        String email = emailEditText.getText().toString();
        // Only text matching the Patterns email regex is saved; empty or unmatched text becomes
        // the placeholder, which is never stored.
        if(TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            email = "no_entry@kiosk.example";
        } else {
            putEmailToSharedPreferences(email);
        }

        return email;
    }

    void onCouponEditFocusChanged(boolean hasFocus) {
        if(hasFocus) {
            // Gives the customer more time while typing a coupon and restores the default timeout
            // on leaving the field.
            resetInteractionTimeout(RECEIPT_COUPON_INTERACTION_TIMEOUT);
        } else {
            resetInteractionTimeout(RECEIPT_INTERACTION_TIMEOUT);
        }
    }

    /**
     * Skip path: the email is not validated, so an invalid entry is sent as the placeholder.
     */
    void closeTransactionWithoutUpdate() {
        String receiptEmail = extractEmail();
        String couponCode = getCouponValue();
        analyticsManager.interactionEvent(new AnalyticsEvents.ReceiptForm(), "Tap No Thanks",
                MapBuilder.stringBuilder().put("receipt_email", receiptEmail)
                        .put("receipt_coupon_code", couponCode).build());

        updateTransaction(receiptEmail, couponCode);
        trackShowFragment(receiptEmail);
        closeAndShowThankYouFragment();
    }

    void onSendClicked() {
        String receiptEmail = extractEmail();
        String couponCode = getCouponValue();
        analyticsManager.interactionEvent(new AnalyticsEvents.ReceiptForm(), "Tap Send",
                MapBuilder.stringBuilder().put("receipt_email", receiptEmail)
                        .put("receipt_coupon_code", couponCode).build());

        // The analytics event is already logged; validation uses PantryUtils.isEmailValid, and on
        // failure the screen stays open with the error shown.
        if(!PantryUtils.isEmailValid(emailEditText.getText().toString())) {
            showEmailValidationError();
            return;
        }

        updateTransaction(receiptEmail, couponCode);
        trackShowFragment(receiptEmail);
        closeAndShowThankYouFragment();
    }

    private void updateTransaction(String email, String code) {
        // When coupons are off, a toast is shown and the coupon is sent as null.
        if(!isCouponsAvailable()) {
            Toast.makeText(requireContext(), "Coupons not available!", Toast.LENGTH_LONG).show();
        }
        transactionManager.updateCustomerData(email, !isCouponsAvailable() ? null : code);
    }

    private void updateEmail(String email) {
        transactionManager.updateCurrentOrderEmail(email);
    }

    private void updateCoupon(String code) {
        transactionManager.updateCurrentOrderCoupon(code);
    }

    private void closeAndShowThankYouFragment() {
        hideSoftKeyboard();

        // Switches back from the ADJUST_RESIZE mode set in onCreate before leaving the screen.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        transactionManager.endTransactionAndGetTimeForInventory();

        // RECEIPT_CLOSED is fired only when the hosting activity implements EventHandler.
        if (getActivity() instanceof EventHandler) {
            ((EventHandler)getActivity()).fireEvent(Event.RECEIPT_CLOSED);
        }
    }

    private void hideSoftKeyboard() {
        if(getActivity() != null) {
            PantryUtils.hideKeyboard(emailEditText);
        }
    }

    private boolean isCouponsAvailable() {
        return kioskInfo != null && kioskInfo.getFeatures().isCouponsAvailable();
    }

    /**
     * The accepted couponValue wins; otherwise, when coupons are on, the field text is returned
     * uppercased, e.g. "save10" becomes "SAVE10". An empty field gives "", not null.
     */
    protected String getCouponValue() {

        if(!TextUtils.isEmpty(this.couponValue)) {
            return this.couponValue;
        }

        if(kioskInfo.getFeatures().isCouponsAvailable()
                && couponEditText != null
                && couponEditText.getText() != null) {
            return couponEditText.getText().toString().toUpperCase();
        }

        return null;
    }

    private void onCouponValidationError() {
        // A non-cancellable dialog whose OK button only dismisses it; it is kept in
        // couponWarningDialog so onDestroyView can cancel it.
        couponWarningDialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.warning)
                .setMessage(R.string.coupon_validation_network_issues)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, id) -> {
                })
                .create();

        couponWarningDialog.show();
        invalidCouponUI(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponDiscountResponse(CouponDiscountResponseEvent event) {
        StringBuilder discountMessage = new StringBuilder();
        int messageTitle;

        List<DiscountType> discountTypes = event.getDiscountTypes();
        if(discountTypes == null || discountTypes.isEmpty()) {
            discountMessage.append(event.getDiscountMessage());
            invalidCouponUI(false);
            couponValue = null;
            messageTitle = R.string.warning;
        } else {
            String valueTypeSymbol = "";
            messageTitle =  R.string.success;
            couponClarification.setText(R.string.receipt_button_coupon_clarification_text);
            for(DiscountType discountType : discountTypes) {
                if(Objects.equals(discountType.getValueType(), "AMOUNT")) {
                    valueTypeSymbol = "$";
                } else if(Objects.equals(discountType.getValueType(), "PERCENT")) {
                    valueTypeSymbol = "%";
                }
                discountMessage.append(String.format("The coupon %s will be applied to your purchase: %s %s\n",
                        discountType.getName(), discountType.getValue(), valueTypeSymbol));
            }
        }

        // After either outcome Skip is disabled and Send enabled, whatever the email field holds.
        skipButton.setEnabled(false);
        sendButton.setEnabled(true);

        couponWarningDialog = new AlertDialog.Builder(requireContext())
                .setTitle(messageTitle)
                .setMessage(discountMessage.toString())
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, id) -> {
                })
                .create();

        couponWarningDialog.show();
    }

    /**
     * Saves the current code through updateCoupon before the field is cleared, since
     * getCouponValue may read that field. true marks a network problem (neutral text, no icon);
     * false marks a rejected code (invalid text and red close icon).
     */
    private void invalidCouponUI(Boolean couponValidationError) {
        updateCoupon(getCouponValue());
        couponEditText.setText("");
        applyButton.setEnabled(true);
        if(couponValidationError) {
            couponClarification.setText(R.string.receipt_button_coupon_clarification_text);
            applyImage.setImageDrawable(null);
        } else {
            couponClarification.setText(R.string.invalid_coupon_description);
            applyImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_close_red));
        }
    }
}
