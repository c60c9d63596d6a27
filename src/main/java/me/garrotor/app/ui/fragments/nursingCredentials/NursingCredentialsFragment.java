/*
 * Collects a nurse id and a patient id typed into two fields and starts a nursing transaction with
 * them. init connects the title taps that focus the fields, the backspace and clear buttons and
 * submit, and hides the screen saver, progress and error; it must run before any of them is used.
 * Submitting shows progress, disables submit and hands the transaction start to the transaction
 * manager's executor. When the interaction timer set in setInteractionProvider runs out, the
 * fields are cleared and the screen saver is shown.
 */
package me.garrotor.app.ui.fragments.nursingCredentials;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garrotor.app.bean.network.api.ApiManager;
import me.garrotor.app.bean.peripheral.KitController;
import me.garrotor.app.model.NursingCredentialsData;
import me.garrotor.app.transactions.domain.NursingTransactionManager;
import me.garrotor.app.ui.fragments.BaseContract;
import me.garrotor.app.ui.fragments.UserInteractionFragment;
import me.garrotor.app.ui.fragments.UserInteractionProvider;
import me.garrotor.app.ui.widgets.ScreenSaverView;

/**
 * The nurse and patient ids that open a nursing kiosk. Left alone, the prompt clears and shows
 * its screen saver.
 */
public class NursingCredentialsFragment extends UserInteractionFragment<BaseContract.Presenter> {

    /** In seconds. */
    private static final int NURSING_INTERACTION_TIMEOUT = 60;

    NursingTransactionManager transactionManager;
    KitController kitController;
    ApiManager apiManager;
    TextView nurseIdField;
    TextView patientIdField;
    TextView nursingIdTitle;
    TextView patientIdTitle;
    ImageView nurseIdBackspaceButton;
    ImageView patientIdBackspaceButton;
    TextView submit;
    ScreenSaverView screenSaverView;
    TextView clearButton;
    TextView error;
    LinearLayout progress;

    @Override
    public void setInteractionProvider(UserInteractionProvider provider) {
        // Uses the 60-second nursing timeout in place of the default one.
        super.setInteractionProvider(provider, NURSING_INTERACTION_TIMEOUT);
    }

    void init() {
        // Tapping a title moves the focus to its field, so typed digits go there.
        nursingIdTitle.setOnClickListener(view -> nurseIdField.requestFocus());
        patientIdTitle.setOnClickListener(view -> patientIdField.requestFocus());
        nurseIdBackspaceButton.setOnClickListener(view -> backspace(nurseIdField));
        patientIdBackspaceButton.setOnClickListener(view -> backspace(patientIdField));
        clearButton.setOnClickListener(view -> clear());
        submit.setOnClickListener(view -> submit());
        screenSaverView.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
    }

    /**
     * Removes the last character; an empty field is left as it is.
     */
    private static void backspace(TextView field) {
        CharSequence text = field.getText();
        if (text.length() > 0) {
            field.setText(text.subSequence(0, text.length() - 1));
        }
    }

    private void clear() {
        nurseIdField.setText("");
        patientIdField.setText("");
    }

    private void submit() {
        // The ids are taken as typed, empty ones included.
        NursingCredentialsData credentials = NursingCredentialsData.builder()
                .nurseID(nurseIdField.getText().toString())
                .patientID(patientIdField.getText().toString())
                .build();
        progress.setVisibility(View.VISIBLE);
        // Disabled so that a second tap cannot start a second transaction while this one runs.
        submit.setEnabled(false);
        // The start runs on the executor, not in the click handler.
        transactionManager.executor.execute(() -> transactionManager.startNursingTransactionAndCheckPayment(credentials));
    }

    @Override
    protected void onFinishCountDownTimer() {
        // Clears the ids before the screen saver covers the prompt, so the next user finds empty
        // fields.
        clear();
        screenSaverView.setVisibility(View.VISIBLE);
    }
}
