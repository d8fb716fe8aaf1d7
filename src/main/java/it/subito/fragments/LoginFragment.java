/*
 * Shows a login form and signs the user in through the login controller. Pressing the login button
 * or the keyboard action validates the fields, shows a progress dialog tagged "pd" and sends the
 * login request. On success, the profile is fetched and the host activity finishes with RESULT_OK;
 * on failure, a toast maps the error. The dialogs report back through onActivityResult, where
 * request code 0 can cancel the login and request code 1 starts password recovery. Field values
 * and an in-progress flag are saved so the request can be resent after recreation.
 */
package it.subito.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import it.subito.R;
import it.subito.activities.RegisterActivity;
import it.subito.android.ActivityNavigator;
import it.subito.android.EmailValidator;
import it.subito.confs.AppConfig;
import it.subito.confs.ErrorReporter;
import it.subito.fragments.dialog.ProgressDialogFragment;
import it.subito.fragments.dialog.RecoverPasswordDialogFragment;
import it.subito.messages.Message;
import it.subito.models.Empty;
import it.subito.networking.Request2;
import it.subito.networking.ResultCallback;
import it.subito.networking.ResultError;
import it.subito.networking.errors.ErrorCodeMapper;
import it.subito.networking.errors.ErrorMessageMapper;
import it.subito.networking.model.ErrorResponse;
import it.subito.networking.model.account.AuthToken;
import it.subito.networking.model.account.Login;
import it.subito.networking.model.account.UserProfile;
import it.subito.v2.common.BaseFragment;
import it.subito.v2.tracking.Analytics;
import it.subito.v2.ui.widget.SubitoEditText;
import it.subito.v2.ui.widget.SubitoEditTextLayout;

public class LoginFragment extends BaseFragment {

    private SubitoEditText loginField;
    private SubitoEditText passwordField;
    private TextView claimText;
    /**
     * Non-null while a login request is outstanding; onSaveInstanceState uses this to decide
     * whether to resend the request after recreation.
     */
    private Request2<AuthToken> authCall;
    /**
     * Set to -1 when no claim text was requested before the views existed.
     */
    private int pendingClaimRes = -1;

    public LoginFragment() {
        super(R.layout.fragment_login);
    }

    /**
     * Callable before onActivityCreated: the resource id is held and applied once the claim view
     * is found.
     */
    public void setClaimText(@StringRes int resId) {
        if(claimText != null) {
            claimText.setText(resId);
        } else {
            pendingClaimRes = resId;
        }
    }


    /**
     * Posting the request lets it run after the current layout pass, once the view can take focus.
     */
    private static void focusView(final EditText view) {
        view.post(new Runnable() {
            @Override
            public void run() {
                view.requestFocus();
            }
        });
    }

    /**
     * Nothing is sent when validation fails; validateFields has already shown the field error.
     */
    protected void startLogin() {

        if (validateFields()) {

            final DialogFragment fragment = ProgressDialogFragment.newInstance(getString(R.string.login_in_progress_message));
            // Targeting this fragment with request code 0 lets the dialog's result reach
            // onActivityResult, which may cancel authCall.
            fragment.setTargetFragment(this, 0);
            fragment.show(getFragmentManager(), "pd");

            restoreStage();

        }

    }

    /**
     * Sends the login request built from the trimmed email and the raw password. Used both for a
     * fresh login and to resend one that was in progress when the fragment was recreated.
     */
    private void restoreStage() {

        authCall = getLoginController().login(
            new Login(loginField.getText().toString().trim(), passwordField.getText().toString(), true),
            new ResultCallback<AuthToken>() {

                @Override
                public void onError(@NonNull ResultError resultError, int tag) {
                }

                // Picks the toast text: service-unavailable for 503, the unverified-account check
                // for 401, the generic failure for other server codes, and a request error for
                // non-server reasons.
                @Override
                public void onFailure(@NonNull ResultError resultError) {

                    dismissDialog("pd");
                    authCall = null;

                    int stringRes = R.string.login_failed;

                    // Only server errors carry an ErrorResponse, so its code is read only in this
                    // branch.
                    if (resultError.getReason() == ResultError.Reason.SERVER) {

                        final ErrorResponse errorResponse = resultError.getErrorResponse();
                        final int errorCode = errorResponse.getCode();

                        logLoginError(errorCode, errorResponse);

                        switch (errorCode) {
                            case 503:
                                stringRes = R.string.fail_message_service;
                                Analytics.trackLoginFailure();
                                break;
                            case 401:
                                Analytics.trackLoginUnauthorized();
                                stringRes = getAuthErrorMessage(resultError);
                                break;
                            default:
                                Analytics.trackLoginFailure();
                                break;
                        }
                    } else {
                        stringRes = R.string.request_error;
                        Analytics.trackLoginFailure();
                    }

                    Toast.makeText(getActivity(), stringRes, Toast.LENGTH_LONG).show();
                    Analytics.trackLoginEnd();

                }

                // The activity finishes only after the profile call completes, whether it succeeds
                // or fails.
                @Override
                public void onSuccess(@NonNull AuthToken value) {
                    dismissDialog("pd");
                    AppConfig.getInstance().post(Message.create(getString(R.string.login_ok)));
                    Analytics.trackLoginSuccess();

                    // If fetching the profile fails, the login still counts as done: the activity
                    // finishes with RESULT_OK.
                    getLoginController().getProfile(new ResultCallback<UserProfile>() {
                        @Override
                        public void onError(@NonNull ResultError resultError, int tag) {
                        }

                        @Override
                        public void onFailure(@NonNull ResultError resultError) {
                            dismissDialog("pd");
                            Analytics.trackLoginEnd();
                            finishWithResult();
                        }

                        @Override
                        public void onSuccess(@NonNull UserProfile value) {
                            dismissDialog("pd");
                            Analytics.trackUser(value);
                            finishWithResult();
                        }
                    });
                }
            }
        );
    }

    /**
     * Returns the unverified-account message only when the first server error has the code
     * "AUTH:account-unverified"; otherwise it returns the generic login failure.
     */
    @StringRes
    private int getAuthErrorMessage(@NonNull ResultError error) {

        final ErrorResponse.ErrorInfo errorInfo = error.getErrorResponse().getFirstError();

        if (errorInfo != null && "AUTH:account-unverified".equals(errorInfo.getErrorCode())) {
            return R.string.account_unverified;
        }

        return R.string.login_failed;
    }

    /**
     * Logs the code, plus the first error's code when present, for example "401 -
     * AUTH:account-unverified". Any exception is reported instead of propagating into the failure
     * callback.
     */
    private void logLoginError(int errorCode, @NonNull ErrorResponse errorResponse) {
        try {

            String error = Integer.toString(errorCode);
            ErrorResponse.ErrorInfo errorInfo = errorResponse.getFirstError();

            if (errorInfo != null) {
                error = error + " - " + errorInfo.getErrorCode();
            }

            ErrorReporter.getInstance().log("phoenix-login", error);

        } catch (Exception e) {
            ErrorReporter.getInstance().logException(e);
        }
    }

    /**
     * Assumes the fragment is still attached, since getActivity() is used without a null check.
     */
    private void finishWithResult() {

        final FragmentActivity activity = getActivity();

        activity.setResult(Activity.RESULT_OK);
        activity.finish();

    }

    /**
     * Checks the email first and stops there, so at most one field error is shown at a time. The
     * email is checked untrimmed.
     */
    private boolean validateFields() {

        String login = loginField.getText().toString();
        String password = passwordField.getText().toString();

        if (TextUtils.isEmpty(login) || !EmailValidator.isValid(login)) {
            setFieldError(loginField, R.string.error_invalid_email);
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            setFieldError(passwordField, R.string.error_empty_password);
            return false;
        }

        return true;
    }

    /**
     * Relies on each field's direct parent being a SubitoEditTextLayout, which shows the error.
     */
    private void setFieldError(SubitoEditText field, @StringRes int errorRes) {
        SubitoEditTextLayout container = (SubitoEditTextLayout) field.getParent();
        container.showError(errorRes);
    }

    /**
     * Wires up the views, then restores saved field values. If a login was in progress when state
     * was saved, the request is resent.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViews();

        final Button btnLogin = (Button) findView(R.id.perform_login);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLogin();
            }
        });

        final Button registerBtn = (Button) findView(R.id.perform_register);

        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(getActivity(), RegisterActivity.class, registerBtn, new Empty (), 0);
            }
        });

        loginField = (SubitoEditText) findView(R.id.login_field);
        passwordField = (SubitoEditText) findView(R.id.password_field);
        claimText = (TextView) findView(R.id.text_claim);

        // Applies a claim text set through setClaimText before the view existed.
        if (pendingClaimRes != -1) {
            claimText.setText(pendingClaimRes);
        }

        passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                // Starts a login for the custom R.id.login action or for IME_NULL; other actions
                // go to default handling.
                if (actionId == R.id.login || actionId == EditorInfo.IME_NULL) {
                    startLogin();
                    handled = true;
                }

                return handled;
            }
        });

        ((TextView) findView(R.id.password_recover_label)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final DialogFragment recoverPasswordFragment =
                    RecoverPasswordDialogFragment.newInstance(loginField.getText().toString());

                // Request code 1 routes the recovery dialog's result to onActivityResult, which
                // reads its "email" extra.
                recoverPasswordFragment.setTargetFragment(LoginFragment.this, 1);

                recoverPasswordFragment.show(getFragmentManager(), "recover_pass");

            }
        });

        focusView(loginField);

        Analytics.trackLoginScreen();

        // Saved values are restored only on recreation, after the listeners are set up.
        if (savedInstanceState != null) {

            final String savedLogin = savedInstanceState.getString("it.subito.fragments.LoginFragment.Email");
            final String savedPassword = savedInstanceState.getString("it.subito.fragments.LoginFragment.Password");

            loginField.setText(savedLogin);
            passwordField.setText(savedPassword);

            // Written by onSaveInstanceState as true when authCall was outstanding; the request is
            // resent without showing a new progress dialog.
            boolean doLogin = savedInstanceState.getBoolean("it.subito.fragments.LoginFragment.state", false);

            if (doLogin) {
                restoreStage();
            }

        }

    }

    /**
     * Stores the email, the password and whether a login request was outstanding, under the keys
     * read back in onActivityCreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        final boolean loginInProgress = authCall != null;
        final String loginValue = loginField.getText().toString();

        outState.putBoolean("it.subito.fragments.LoginFragment.state", loginInProgress);
        outState.putString("it.subito.fragments.LoginFragment.Email", loginValue);
        outState.putString("it.subito.fragments.LoginFragment.Password", passwordField.getText().toString());

        super.onSaveInstanceState(outState);
    }

    /**
     * Request code 0 comes from the login progress dialog and 1 from the recovery dialog. The
     * recovery progress dialog uses request code 2, which falls through to the default case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 0:

                // Result code 1 from the login progress dialog cancels the outstanding login and
                // clears authCall.
                if (resultCode == 1 && authCall != null) {
                    authCall.cancel();
                    authCall = null;
                }

                break;
            case 1:

                // The email returned by the dialog is checked again before recovery; an invalid
                // value only shows a toast.
                if (resultCode == Activity.RESULT_OK) {

                    final String email = data.getStringExtra("email");

                    if (EmailValidator.isValid(email)) {
                        recoverPassword(email);
                    } else {
                        Toast.makeText(getActivity(), R.string.error_invalid_email, Toast.LENGTH_LONG).show();
                    }

                }

                break;

            default:
                break;
        }

    }

    /**
     * Shows a progress dialog tagged "pd" and asks the controller to send a recovery email.
     * Success posts a confirmation message; failure shows a mapped error.
     */
    private void recoverPassword(@NonNull String email) {

        final DialogFragment progressDialogFragment = ProgressDialogFragment.newInstance(getString(R.string.waiting_message));
        // Request code 2 is ignored by onActivityResult, so this dialog's result has no effect.
        progressDialogFragment.setTargetFragment(this, 2);

        progressDialogFragment.show(getFragmentManager(), "pd");

        getLoginController().recoverPassword(email, new ResultCallback<Void>() {

            @Override
            public void onError(@NonNull ResultError resultError, int tag) {
            }

            @Override
            public void onFailure(@NonNull ResultError resultError) {

                dismissDialog("pd");

                int stringRes;

                // Server errors are mapped from their error code; other reasons use the generic
                // mapper.
                switch (resultError.getReason()) {
                    case SERVER:
                        stringRes = getRecoverErrorMessage(resultError.getErrorResponse());
                        break;
                    default:
                        stringRes = ErrorMessageMapper.getMessageRes(resultError);
                        break;
                }

                showErrorRes(stringRes);
            }

            @Override
            public void onSuccess(@NonNull Void value) {
                dismissDialog("pd");
                AppConfig.getInstance().post(Message.create(getString(R.string.recover_password_ok)));
            }
        });

    }

    /**
     * Maps the first server error code through ErrorCodeMapper when it is known; otherwise, or
     * when there is no error entry, returns the generic client failure message.
     */
    @StringRes
    private int getRecoverErrorMessage(@NonNull ErrorResponse response) {

        final ErrorResponse.ErrorInfo errorInfo = response.getFirstError();

        if (errorInfo != null) {

            final String errorCode = errorInfo.getErrorCode();

            if (ErrorCodeMapper.isKnown(errorCode)) {
                return ErrorCodeMapper.getMessageRes(errorCode);
            }

        }

        return R.string.fail_message_client;

    }

}
