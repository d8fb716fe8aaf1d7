/*
 * Verifies a phone number through a step machine held in status: -1 waits for the SMS permission
 * decision, 0 checks whether the phone is already verified, 1 requests a verification SMS, 2 waits
 * for it, 3 asks for the code by hand, 4 checks a code, and 99 shows an error. Each step method
 * sets status and the visible panes, then subscribes a request on the activity. The annotated
 * onSuccess and onFailure callbacks pick the next step. onStart replays the current step, so a
 * recreated dialog resumes from its saved status, start time, message and permission flag. A code
 * can arrive three ways: a local broadcast, a stored preference, or the input field.
 */
package it.subito.fragments.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import it.subito.R;
import it.subito.activities.BaseActivity;
import it.subito.confs.AppConfig;
import it.subito.confs.ErrorReporter;
import it.subito.events.EventKey;
import it.subito.requests.solranor.PhoneCheckCodeRequest;
import it.subito.requests.solranor.PhoneCheckRequest;
import it.subito.requests.solranor.PhoneVerifyRequest;
import it.subito.fragments.BubbleFragment;
import it.subito.models.solranor.SolraNorPhoneCheckCodeResponse;
import it.subito.models.solranor.SolraNorPhoneCheckResponse;
import it.subito.models.solranor.SolraNorPhoneVerifyResponse;
import it.subito.services.ConfirmationMessageReceiver;

public class PhoneVerifyDialogFragment extends BaseDialogFragment {

    private String email;
    private String phone;
    private BaseActivity activity;
    private TextView messageView;
    private ProgressBar progressBar;
    private View inputPane;
    private EditText codeInput;
    /**
     * -1 means no permission decision yet; setPermissionGranted moves it to 0.
     */
    private int status = -1;
    private boolean permissionGranted;
    /**
     * Holds the request in flight so onCancel can unsubscribe it; every response callback clears
     * it.
     */
    private EventKey<?> pendingRequest;
    /**
     * The time from which the 42-second SMS wait is measured. It is saved and restored so that a
     * recreated dialog does not restart the wait.
     */
    private long startTime = System.currentTimeMillis();
    private ConfirmationReceiver confirmationReceiver;
    private String message;
    private final Handler handler = new Handler();
    /**
     * When the SMS does not arrive in time, the dialog falls back to manual code entry.
     */
    private final Runnable smsTimeout = new Runnable() {
        @Override
        public void run() {
            showCodeInput(null);
        }
    };

    public static PhoneVerifyDialogFragment newInstance(String email, String phone) {
        final PhoneVerifyDialogFragment frgment = new PhoneVerifyDialogFragment();
        final Bundle args = new Bundle();
        args.putString("email", email);
        args.putString("phone", phone);
        args.putInt("status", 0);
        args.putLong("start_time", System.currentTimeMillis());
        frgment.setArguments(args);
        return frgment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseActivity) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ContextThemeWrapper contextTheme = new ContextThemeWrapper(getActivity(),
                R.style.SubitoDialogBaseTheme);
        final AlertDialog.Builder dialog = new AlertDialog.Builder(contextTheme);
        final View view = LayoutInflater.from(contextTheme).inflate(R.layout
                .dialog_phone_verify, null);
        email = getArguments().getString("email");
        phone = getArguments().getString("phone");
        // The status, start time, message and permission flag are restored only from saved state;
        // a fresh fragment keeps the field defaults.
        if (savedInstanceState != null) {
            status = savedInstanceState.getInt("status", -1);
            startTime = savedInstanceState.getLong("start_time", System.currentTimeMillis());
            message = savedInstanceState.getString("message");
            permissionGranted = savedInstanceState.getBoolean("permission");
        }
        messageView = (TextView) view.findViewById(R.id.message);
        codeInput = (EditText) view.findViewById(R.id.verify_code);
        inputPane = view.findViewById(R.id.input_pane);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);

        final Button sendButton = (Button) view.findViewById(R.id.send_button);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCode();
            }
        });

        dialog.setView(view);
        dialog.setTitle(contextTheme.getString(R.string.dialog_title_phone_verify));
        // A null listener leaves the OK button's default behaviour of dismissing. The button is
        // shown only in the error step.
        dialog.setPositiveButton(android.R.string.ok, null);
        return dialog.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.getDispatcher().unregister(this);
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart shows the dialog, so the AlertDialog buttons exist by the time the step
        // methods hide or show them.
        handleStatus();
    }

    private void handleStatus() {
        switch (status) {
            // Case relative to initialization
            case -1:
                showPermissionCheck();
                break;

            case 0:
                requestPhoneCheck();
                break;

            case 1:
                requestPhoneVerify();
                break;

            case 2:
                waitForSms();
                break;

            case 3:
                showCodeInput(message);
                break;

            case 4:
                final String typedCode = codeInput.getText().toString();
                // When the dialog is restored mid-check, it resends the typed code, or the stored
                // code if the field is empty.
                requestCodeCheck(TextUtils.isEmpty(typedCode) ? readConfirmCode() : typedCode);
                break;

            case 99:
                showError(message);
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("status", status);
        outState.putLong("start_time", startTime);
        outState.putString("message", message);
        outState.putBoolean("permission", permissionGranted);
        super.onSaveInstanceState(outState);
    }

    @BubbleFragment.OnFailure
    public void onFailure(PhoneCheckCodeRequest request, int responseCode) {
        pendingRequest = null;
        showNetworkError();
    }

    @BubbleFragment.OnFailure
    public void onFailure(PhoneCheckRequest request, int responseCode) {
        pendingRequest = null;
        showNetworkError();
    }

    @BubbleFragment.OnFailure
    public void onFailure(PhoneVerifyRequest request, int responseCode) {
        pendingRequest = null;
        showNetworkError();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (pendingRequest != null) {
            // Stops the in-flight request from delivering into a cancelled dialog.
            activity.unsubscribe(pendingRequest, this);
        }
        super.onCancel(dialog);
    }

    @Override
    public void onStop() {
        // Removing the timeout keeps it from firing on a stopped fragment; when the fragment
        // restarts, onStart replays step 2 and reposts it with the remaining time.
        handler.removeCallbacks(smsTimeout);
        activity.getDispatcher().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        stopSmsListener();
        super.onDestroy();
    }

    @BubbleFragment.OnSuccess
    public void onSuccess(PhoneVerifyRequest request, SolraNorPhoneVerifyResponse result) {
        pendingRequest = null;
        setProgressVisible(false);
        // On success, a granted permission means the SMS will be caught automatically, so the wait
        // restarts from now; otherwise the user types the code. On failure, an email or phone
        // error is final (step 99), and any other error returns to code entry and shows that
        // error.
        if (result.isStatusOk()) {
            if (hasPermission()) {
                startTime = System.currentTimeMillis();
                waitForSms();
            } else {
                showCodeInput(null);
            }
        } else {
            final String emailError = result.getErrEmail();
            if (emailError != null) {
                showError(emailError);
            } else {
                String phoneError = result.getErrPhone();
                if (phoneError != null) {
                    showError(phoneError);
                } else {
                    showCodeInput(result.getError());
                }
            }
        }
    }

    @BubbleFragment.OnSuccess
    public void onSuccess(PhoneCheckRequest request, SolraNorPhoneCheckResponse result) {
        pendingRequest = null;
        setProgressVisible(false);
        // An already verified phone ends the flow at once; otherwise a stored or typed code is
        // tried before a new SMS is requested.
        if (result.isVerified()) {
            notifyVerified();
        } else {
            checkExistingCode();
        }
    }

    @BubbleFragment.OnSuccess
    public void onSuccess(PhoneCheckCodeRequest request, SolraNorPhoneCheckCodeResponse
            result) {
        pendingRequest = null;
        setProgressVisible(false);
        if (result.isStatusOk()) {
            // The stored code is removed only after the server accepts it, so a failed check can
            // retry with it.
            AppConfig.getInstance().remove("ai_confirm_code");
            notifyVerified();
        } else {
            showCodeInput(result.getError());
        }
    }

    protected boolean hasPermission() {
        return permissionGranted;
    }

    protected String readConfirmCode() {
        // A code stored under ai_confirm_code takes priority; with none stored, the typed text is
        // used, which may be empty.
        String code = AppConfig.getInstance().getPreferences().getString("ai_confirm_code", null);
        if (TextUtils.isEmpty(code)) {
            code = codeInput.getText().toString();
        } else {
            ErrorReporter.getInstance().log("phone code from sp", code);
        }
        return code;
    }

    protected void showPermissionCheck() {
        setMessage(activity.getString(R.string.phone_verify_check_permission));
        setProgressVisible(true);
        setConfirmButtonVisible(false);
        setInputPaneVisible(false);
    }

    protected void requestPhoneCheck() {
        setStatus(0);
        setMessage(activity.getString(R.string.phone_verify_check, phone));
        pendingRequest = new PhoneCheckRequest(email, phone);
        setInputPaneVisible(false);
        setConfirmButtonVisible(false);
        setProgressVisible(true);
        activity.subscribe(pendingRequest, this);
    }

    protected void showError(String message) {
        this.message = message;
        setStatus(99);
        setProgressVisible(false);
        setInputPaneVisible(false);
        setConfirmButtonVisible(true);
        setMessage(message);
    }

    protected void requestCodeCheck(String code) {
        // Cancels the SMS timeout so it cannot replace the code-check step with code entry.
        handler.removeCallbacks(smsTimeout);
        setStatus(4);
        setMessage(activity.getString(R.string.phone_verify_check_code, code));
        pendingRequest = new PhoneCheckCodeRequest(email, phone, code);
        setInputPaneVisible(false);
        setConfirmButtonVisible(false);
        setProgressVisible(true);
        activity.subscribe(pendingRequest, this);
    }

    protected void setConfirmButtonVisible(boolean visible) {
        // Before the dialog exists there is no button to change, so the call does nothing.
        if (getDialog() != null) {
            AlertDialog dialog = (AlertDialog) getDialog();
            if (visible) {
                dialog.getButton(Dialog.BUTTON_POSITIVE).setVisibility(View.VISIBLE);
            } else {
                dialog.getButton(Dialog.BUTTON_POSITIVE).setVisibility(View.GONE);
            }
        }
    }

    protected void setInputPaneVisible(boolean visible) {
        if (visible) {
            inputPane.setVisibility(View.VISIBLE);
        } else {
            inputPane.setVisibility(View.GONE);
        }
    }

    /**
     * Any permission decision restarts the flow at the phone check. The step runs at once only
     * after onAttach has set activity; otherwise onStart picks up status 0 later.
     */
    public void setPermissionGranted(boolean granted) {
        permissionGranted = granted;
        setStatus(0);
        if (activity != null) {
            handleStatus();
        }
    }

    protected void setStatus(int status) {
        this.status = status;
    }

    protected void setProgressVisible(boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    protected void requestPhoneVerify() {
        setStatus(1);
        setMessage(activity.getString(R.string.phone_verify_check, phone));
        // The SMS receiver is registered only with permission; without it, success goes straight
        // to code entry.
        if (hasPermission()) {
            startSmsListener();
        }
        pendingRequest = new PhoneVerifyRequest(email, phone);
        setInputPaneVisible(false);
        setConfirmButtonVisible(false);
        setProgressVisible(true);
        activity.subscribe(pendingRequest, this);
    }

    protected void waitForSms() {
        setStatus(2);
        setInputPaneVisible(false);
        setConfirmButtonVisible(false);
        setProgressVisible(true);
        setMessage(activity.getString(R.string.phone_verify_waiting));
        handler.removeCallbacks(smsTimeout);
        // The delay is 42 s minus the time already elapsed: 10 s after startTime it posts with 32
        // s. The removal above ensures only one timeout is queued.
        handler.postDelayed(smsTimeout, 42000L - (System.currentTimeMillis() - startTime));
    }

    public void showCodeInput(String errorMessage) {
        setStatus(3);
        setProgressVisible(false);
        setConfirmButtonVisible(false);
        setInputPaneVisible(true);
        // A non-empty error is kept in message so a restored step 3 shows it again; an empty one
        // clears it.
        if (TextUtils.isEmpty(errorMessage)) {
            message = null;
            setMessage(activity.getString(R.string.phone_verify_ask_code, phone));
        } else {
            message = errorMessage;
            setMessage(errorMessage);
        }
    }

    private void showNetworkError() {
        showError(activity.getString(R.string.phone_verify_network_error));
    }

    private void notifyVerified() {
        if (activity instanceof VerifiedListener) {
            ((VerifiedListener) activity).onVerified();
        }
    }

    private void submitCode() {
        final String value = codeInput.getText().toString();
        if (TextUtils.isEmpty(value)) {
            setMessage(activity.getString(R.string.phone_verify_ask_validate));
        } else {
            requestCodeCheck(value);
        }
    }

    private void checkExistingCode() {
        final String code = readConfirmCode();
        if (TextUtils.isEmpty(code)) {
            requestPhoneVerify();
        } else {
            requestCodeCheck(code);
        }
    }

    private void startSmsListener() {
        // Sets the ai_wating_sms flag and registers ConfirmationMessageReceiver before the local
        // receiver is set up.
        AppConfig.getInstance().putBoolean("ai_wating_sms", true);
        ConfirmationMessageReceiver.register(activity.getApplicationContext());
        // Stopping first unregisters any earlier local receiver, so at most one is registered.
        stopSmsListener();
        confirmationReceiver = new ConfirmationReceiver();
        final IntentFilter filter = new IntentFilter("it.subito.GOT_PHONE_VERIFY_CODE");
        LocalBroadcastManager.getInstance(activity.getApplicationContext())
                .registerReceiver(confirmationReceiver, filter);
    }

    private void stopSmsListener() {
        if (confirmationReceiver != null) {
            LocalBroadcastManager.getInstance(activity.getApplicationContext())
                    .unregisterReceiver(confirmationReceiver);
            confirmationReceiver = null;
        }
    }

    private void setMessage(String message) {
        messageView.setText(message);
    }

    public interface VerifiedListener {
        void onVerified();
    }

    public class ConfirmationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast's code goes straight to the server check, which also cancels the SMS
            // timeout.
            requestCodeCheck(intent.getStringExtra("ai_confirm_code"));
        }
    }

}
