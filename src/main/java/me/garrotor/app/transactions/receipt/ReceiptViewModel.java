/*
 * Holds the receipt form's button state as LiveData, derived from the latest email and coupon text
 * by the same rules as the fragment's updateInteractionUI.
 */
package me.garrotor.app.transactions.receipt;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import me.garrotor.app.R;

public class ReceiptViewModel extends ViewModel {

    private MutableLiveData<Boolean> sendButtonEnabled = new MutableLiveData<>();
    private MutableLiveData<Integer> sendButtonText = new MutableLiveData<>();
    private MutableLiveData<Integer> applyButtonVisibility = new MutableLiveData<>();
    private MutableLiveData<Integer> applyImageVisibility = new MutableLiveData<>();
    private MutableLiveData<Boolean> skipButtonEnabled = new MutableLiveData<>();

    /**
     * Both texts start empty, so the first update treats a missing field as empty.
     */
    private CharSequence emailTextEntered = "";
    private CharSequence couponTextEntered = "";

    public LiveData<Boolean> getSendButtonEnabled() {
        return sendButtonEnabled;
    }

    public LiveData<Integer> getSendButtonText() {
        return sendButtonText;
    }

    public LiveData<Integer> getApplyButtonVisibility() {
        return applyButtonVisibility;
    }

    public LiveData<Integer> getApplyImageVisibility() {
        return applyImageVisibility;
    }

    public LiveData<Boolean> getSkipButtonEnabled() {
        return skipButtonEnabled;
    }

    /**
     * Each change to either field recomputes all five LiveData values.
     */
    public void onEmailChanged(CharSequence emailText) {
        emailTextEntered = emailText;

        updateSendButtonState();
    }

    public void onCouponChanged(CharSequence couponText) {
        couponTextEntered = couponText;

        updateSendButtonState();
    }

    private void updateSendButtonState() {
        boolean coupon = TextUtils.isEmpty(couponTextEntered);

        sendButtonEnabled.setValue(!TextUtils.isEmpty(emailTextEntered));

        if (TextUtils.isEmpty(emailTextEntered)) {
            sendButtonText.setValue(R.string.send_without_email);
        } else if (coupon) {
            sendButtonText.setValue(R.string.send_without_coupon);
        } else {
            sendButtonText.setValue(R.string.send);
        }

        applyButtonVisibility.setValue(coupon ? View.GONE : View.VISIBLE);
        applyImageVisibility.setValue(coupon ? View.VISIBLE : View.GONE);
        skipButtonEnabled.setValue(coupon);
    }

}
