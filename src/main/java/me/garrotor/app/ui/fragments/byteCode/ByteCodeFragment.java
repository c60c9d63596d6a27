/*
 * Digits tapped on the pin pad build up the code in a StringBuilder. showCode mirrors the code on
 * screen and shows either the OK button or the invalid button. OK switches to the e-mail prompt.
 * emailNextClick checks the address, then starts the byte code transaction with the code and the
 * e-mail on the transaction manager's executor. The presenter is told about invalid codes and
 * about closing. init expects the view fields to be set already.
 */
package me.garrotor.app.ui.fragments.byteCode;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.garrotor.app.R;
import me.garrotor.app.bean.bl.OfflinePaymentModeBL;
import me.garrotor.app.bean.network.api.ApiManager;
import me.garrotor.app.model.ByteCodeData;
import me.garrotor.app.transactions.domain.TransactionManager;
import me.garrotor.app.ui.fragments.BaseViewFragment;
import me.garrotor.app.ui.states.EventHandler;
import me.garrotor.app.ui.widgets.TypefaceTextView;
import me.garrotor.app.util.PantryUtils;

/**
 * The byte code prompt: the code is typed on the pin pad, then the e-mail for the receipt; both
 * start a byte code transaction, which opens the door.
 */
public class ByteCodeFragment extends BaseViewFragment<ByteCodeContracts.Presenter> implements ByteCodeContracts.View {

    private static final String DIGIT = "digit";

    ImageView btnClear;
    ImageView btnOk;
    ProgressBar loading;
    ImageView btnInvalid;
    View pinpad;
    TypefaceTextView errorLabel;
    View emailPrompt;
    View bytecodePrompt;
    EditText emailField;
    View btnEmailNext;
    TransactionManager transactionManager;
    OfflinePaymentModeBL offlinePaymentModeBL;
    ApiManager apiManager;

    private final StringBuilder code = new StringBuilder();
    private TextView codeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must implement EventHandler, or this cast throws. MainActivity does
        // implement it.
        setPresenter(new ByteCodePresenter((EventHandler) requireActivity()));
    }

    /**
     * The pin pad's keys are the views tagged "digit"; the OK button shows the e-mail prompt.
     */
    void init() {
        codeView = pinpad.findViewById(R.id.bytecode_code);
        // The search recurses into nested layouts, so keys tagged "digit" are wired at any depth.
        wireDigits((ViewGroup) pinpad);
        btnOk.setOnClickListener(view -> {
            bytecodePrompt.setVisibility(View.GONE);
            emailPrompt.setVisibility(View.VISIBLE);
            emailField.requestFocus();
        });
        // The first call shows the empty code: OK is hidden and the invalid button is shown.
        showCode();
    }

    private void wireDigits(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (DIGIT.equals(child.getTag())) {
                child.setOnClickListener(view -> {
                    // Each key appends its own label, so the digit entered is whatever text the
                    // key shows.
                    code.append(((TextView) view).getText());
                    showCode();
                });
            } else if (child instanceof ViewGroup) {
                wireDigits((ViewGroup) child);
            }
        }
    }

    private void showCode() {
        codeView.setText(code);
        // Exactly one of OK and invalid is visible. With an empty code, only the invalid button
        // can be tapped, and it reports an error instead of going on. Every change to the code
        // also hides an earlier error.
        btnOk.setVisibility(code.length() == 0 ? View.GONE : View.VISIBLE);
        btnInvalid.setVisibility(code.length() == 0 ? View.VISIBLE : View.GONE);
        errorLabel.setVisibility(View.GONE);
    }

    void clearClick() {
        code.setLength(0);
        showCode();
    }

    void invalidClick() {
        showError(R.string.bytecode_enter_code);
        // The error is shown on screen before the presenter hears of the invalid code.
        presenter.invalidCode();
    }

    void emailNextClick() {
        String email = emailField.getText().toString();
        // An invalid address stops here. No loading is shown and the button stays enabled, so the
        // customer can correct it.
        if (!PantryUtils.isEmailValid(email)) {
            showError(R.string.bytecode_invalid_email);
            return;
        }
        loading.setVisibility(View.VISIBLE);
        // Next is disabled once the transaction is started, so a second tap cannot start another.
        // Nothing in this class enables it again.
        btnEmailNext.setEnabled(false);
        ByteCodeData byteCodeData = ByteCodeData.builder().byteCode(code.toString()).userEmail(email).build();
        // The transaction runs on the manager's executor rather than inside the click handler.
        transactionManager.executor.execute(() -> transactionManager.startByteCodeTransaction(byteCodeData));
    }

    void closeClick() {
        presenter.close();
    }

    private void showError(int message) {
        errorLabel.setText(message);
        errorLabel.setVisibility(View.VISIBLE);
    }
}
