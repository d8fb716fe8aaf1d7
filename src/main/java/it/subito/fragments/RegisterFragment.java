/*
 * Runs the account sign-up screen: it validates an email, a matching password pair and a required
 * terms checkbox, then sends a NewUser to the login controller, with this fragment as the result
 * callback. onPrepareModel must run first, because it looks up every field and checkbox the other
 * methods use, prefills the email and wires the register button. A success hands the typed email
 * to the attached activity through RegistrationListener. A failure maps server error codes onto
 * the email or password field, or shows a generic message. Field errors are shown under the field
 * and the scroll view is moved towards it.
 */
package it.subito.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ScrollView;

import it.subito.R;
import it.subito.android.AnimationLoader;
import it.subito.android.EmailValidator;
import it.subito.android.SpannableHelper;
import it.subito.confs.AppConfig;
import it.subito.models.JsonModel;
import it.subito.models.LoginFragmentState;
import it.subito.networking.ResultCallback;
import it.subito.networking.ResultError;
import it.subito.networking.errors.ErrorCodeMapper;
import it.subito.networking.errors.ErrorMessageMapper;
import it.subito.networking.model.ErrorResponse;
import it.subito.networking.model.account.Login;
import it.subito.networking.model.account.NewUser;
import it.subito.v2.tracking.Analytics;
import it.subito.v2.ui.widget.SubitoEditText;
import it.subito.v2.ui.widget.SubitoEditTextLayout;
import it.subito.widget.SpannableCheckBox;

/**
 * Receives the register result through onRegisterSuccess, onRegisterError and onRetry, because
 * sendRegistration passes this instance as the callback.
 */
public class RegisterFragment extends it.subito.v2.common.BaseFragment implements ResultCallback<Void> {

    private SubitoEditText emailField;
    private SubitoEditText passwordField;
    /**
     * Compared against passwordField only on the client; its value is never sent.
     */
    private SubitoEditText passwordConfirmField;

    private SpannableCheckBox tosCheckBox;
    private SpannableCheckBox tocCheckBox;
    /**
     * The tos box must be checked to register, while toc and toi are only forwarded as flags in
     * the NewUser.
     */
    private SpannableCheckBox toiCheckBox;

    /**
     * Set only while attached to an activity that implements RegistrationListener, and null
     * otherwise.
     */
    private RegistrationListener listener;

    public RegisterFragment() {
        super(R.layout.fragment_register);
    }

    @Override
    public void onRegisterError(@NonNull ResultError error) {
        // Loading is hidden before branching, so both error paths leave the form usable again.
        hideLoading();
        switch (error.getReason()) {
            // SERVER errors carry an ErrorResponse whose code can point to a specific field; other
            // reasons get a generic mapped message.
            case SERVER:
                showServerError(error.getErrorResponse());
                Analytics.trackRegistrationServerError();
                break;
            default:
                Analytics.trackRegistrationError();
                showErrorRes(ErrorMessageMapper.fromError(error));
                break;
        }
    }

    private void showServerError(ErrorResponse errorResponse) {
        // Only the first error in the response is shown. A response with no error info shows
        // nothing beyond the hidden loading.
        ErrorResponse.ErrorInfo errorInfo = errorResponse.getFirstError();
        if (errorInfo != null) {
            String errorCode = errorInfo.getErrorCode();
            if (ErrorCodeMapper.isKnown(errorCode)) {
                int messageRes = ErrorCodeMapper.getMessageRes(errorCode);
                switch (errorCode) {
                    // Email-related codes put the mapped message under the email field and scroll
                    // to it.
                    case "ACCOUNT_SAVE:username-email-invalid":
                    case "ACCOUNT_SAVE:email-already-registered":
                        highlightField(emailField, messageRes);
                        break;

                    // Password rule violations are reported on the first password field, not on
                    // the confirmation field.
                    case "ACCOUNT_SAVE:password-no-letters":
                    case "ACCOUNT_SAVE:password-no-numbers":
                    case "ACCOUNT_SAVE:password-too-short":
                        highlightField(passwordField, messageRes);
                        break;
                }
            } else {
                // Codes the mapper does not know fall back to the generic client failure message.
                showErrorRes(R.string.fail_message_client);
            }
        }
    }

    @Override
    public void onRetry(@NonNull ResultError error, int attempt) {
        // Nothing to do
    }

    @Override
    public void onRegisterSuccess(@NonNull Void result) {
        // The email comes from the field as typed, not from the server response. Nothing happens
        // if no listener is attached.
        if (listener != null) {
            listener.onRegistered(emailField.getText().toString());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Activities that do not implement the interface are accepted, but they never receive
        // onRegistered.
        if (activity instanceof RegistrationListener) {
            listener = (RegistrationListener) activity;
        }
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        // Cleared so that a result arriving after detach does not call into an activity that is
        // gone.
        listener = null;
        super.onDetach();
    }


    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        final String template = getString(R.string.registration_tos);
        final String tosHighlighted = getString(R.string.registration_tos_highlight);
        final String tosLink = getString(R.string.registration_tos_link);
        // Each checkbox label is built from a template, the substring to highlight and its link
        // target. The same is repeated for the toc and toi boxes.
        SpannableHelper.setLinkedText(getActivity(), tosCheckBox, template, tosHighlighted, tosLink);

        final String tocTemplate = getString(R.string.registration_toc);
        final String tocHighlighted = getString(R.string.registration_toc_highlight);
        final String tocLink = getString(R.string.registration_toc_link);
        SpannableHelper.setLinkedText(getActivity(), tocCheckBox, tocTemplate, tocHighlighted, tocLink);

        final String toiTemplate = getString(R.string.registration_toi);
        final String toiHighlighted = getString(R.string.registration_toi_highlight);
        final String toiLink = getString(R.string.registration_toi_link);
        SpannableHelper.setLinkedText(getActivity(), toiCheckBox, toiTemplate, toiHighlighted, toiLink);
    }

    @Override
    protected void shakeWithError(View view, String error) {
        // The message is shown even when view is null; the shake and focus only apply to a real
        // view.
        showError(error);
        if (view != null) {
            Animation anim = AnimationLoader.loadAnimation(
                    getActivity(), R.anim.shaker);
            view.startAnimation(anim);
            view.requestFocus();
        }
    }

    @Override
    protected void onPrepareModel() {
        hideLoading();
        emailField = (SubitoEditText) findView(R.id.email_field);
        // A logged-in user's username takes priority. Otherwise the stored "qs_email" preference
        // is used, which may be null and then leaves the field empty.
        Login login = getLoginController().getCurrentLogin();
        if (login != null) {
            emailField.setText(login.getUsername());
        } else {
            String qsEmail = AppConfig.getInstance().getPreferences().getString("qs_email", null);
            emailField.setText(qsEmail);
        }
        emailField.requestFocus();
        passwordField = (SubitoEditText) findView(R.id.password_field);
        passwordConfirmField = (SubitoEditText) findView(R.id.password_conf_field);
        tosCheckBox = (SpannableCheckBox) findView(R.id.tos_field);
        tocCheckBox = (SpannableCheckBox) findView(R.id.tos_comm);
        toiCheckBox = (SpannableCheckBox) findView(R.id.tos_info);
        View registerButton = findView(R.id.perform_register);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performRegistration();
            }
        });

        Analytics.trackRegistrationView();
    }

    /**
     * Loading is shown only after validation passes, so invalid input never reaches the network.
     */
    protected void performRegistration() {
        if (validateInput()) {
            showLoading();
            sendRegistration();
        }
    }

    private void sendRegistration() {
        // The argument order is toi, toc, tos, the reverse of the field declaration order.
        NewUser newUser = NewUser.create(
                emailField.getText().toString(),
                passwordField.getText().toString(),
                toiCheckBox.isChecked(),
                tocCheckBox.isChecked(),
                tosCheckBox.isChecked()
        );
        getLoginController().register(newUser, this);
    }

    @Override
    protected <Model extends JsonModel> void onModelRestored(Model model) {
        // A restored state still marked as loading triggers a new registration request with the
        // current field values.
        LoginFragmentState state = (LoginFragmentState) model;
        if (state != null && state.isLoading()) {
            sendRegistration();
        }
    }

    @Override
    protected JsonModel getCurrentModel() {
        // No state is saved for this fragment.
        return null;
    }

    @Override
    protected void loadContent() {
        /* Not used */
    }

    @Override
    protected void onMenuInflated() {
        /* Not used */
    }

    @Override
    protected <Model extends JsonModel> void onModelFromArguments(Model model) {
        /* Not used */
    }

    /**
     * The checks run in order: email, empty password, password match, then tos. Only the first
     * failure is reported, so later fields keep any older error until the user fixes the earlier
     * one.
     */
    private boolean validateInput() {

        if (TextUtils.isEmpty(emailField.getText().toString())
                || !EmailValidator.isValidEmail(emailField.getText().toString())) {

            highlightField(emailField, R.string.error_invalid_email);

        } else if (TextUtils.isEmpty(passwordField.getText().toString())) {

            highlightField(passwordField, R.string.error_empty_password);

        } else if (!passwordField.getText().toString().equals(
                passwordConfirmField.getText().toString())) {

            highlightField(passwordConfirmField, R.string.error_password_match);

        } else if (!tosCheckBox.isChecked()) {

            shakeWithErrorRes(tosCheckBox, R.string.error_tos);

        } else {
            return true;
        }

        return false;
    }

    /**
     * Show a field error showing a message using {@link SubitoEditTextLayout} and scroll the
     * {@link ScrollView} to it.
     */
    private void highlightField(SubitoEditText target, int errorMsgRes) {
        // Assumes every SubitoEditText in this layout sits directly inside a SubitoEditTextLayout;
        // otherwise the cast fails.
        final SubitoEditTextLayout layout = (SubitoEditTextLayout) target.getParent();
        layout.showError(errorMsgRes);
        // Since bottom minus height equals top, this works out to top plus half of top. For
        // example, top 400, height 100 and bottom 500 give 500 + 200 - 100 = 600.
        final int targetY = layout.getBottom() +
                layout.getTop() / 2 - layout.getHeight();
        final ScrollView scrollView = (ScrollView)
                findView(R.id.fragment_register_scrollview);
        // The 200 ms delay leaves time for the error to be laid out before the smooth scroll
        // starts.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, targetY);
            }
        }, 200);
    }

    /**
     * Implemented by the host activity to learn which email was just registered.
     */
    public interface RegistrationListener {
        void onRegistered(String email);
    }
}
