/*
 * Verifies an account from a code and an email passed as intent extras, and on success tracks the
 * session and opens the launch screen. onCreate subscribes to
 * AccountVerifySessionInteractor.verifyAccount on the io scheduler and delivers completion or
 * error on the main scheduler. The progress bar is shown when subscribing and is swapped for the
 * content view on failure. VerifyErrorMapper then chooses either a retry message or an error state
 * whose sign-in and sign-up buttons each open their flow and finish this activity.
 */
package it.subito.signup.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import javax.inject.Inject;

import logging2.AndroidInjection;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Scheduler;
import it.subito.common.ui.BaseActivity;
import app.analytics.LoginIntentFactory;
import app.launch.IntentFactory;
import app.login.intent.AuthenticationIntentFactory;
import it.subito.login.api.AuthenticationSource;
import session.AccountVerifySessionInteractor;
import session.SessionState;
import app.tracking.event.Tracker2;

public class UserAccountVerifyLoader extends BaseActivity {

    @Inject public AccountVerifySessionInteractor autoLoginUseCase;
    @Inject public Scheduler ioScheduler;
    @Inject public Scheduler mainScheduler;
    @Inject public IntentFactory searchNavigator;
    @Inject public LoginIntentFactory loginIntentFactory;
    @Inject public AuthenticationIntentFactory verifyNavigator;
    @Inject public session.credentials.SessionState sessionStore;
    @Inject public Tracker2 tracker;

    private TextView titleText;
    private TextView subtitleText;
    private View errorView;
    private Button signInButton;
    private Button signUpButton;

    private Disposable disposable;

    /**
     * onCreate reads both extras back under the same keys and passes them to verifyAccount
     * unchanged, null included.
     */
    public static Intent createIntent(Context context, String code, String email) {
        Intent intent = new Intent(context, UserAccountVerifyLoader.class);
        intent.putExtra("code", code);
        intent.putExtra("email", email);
        return intent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dependencies must be injected before super.onCreate and before the subscription below
        // uses them.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_account_verify_loader);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        View contentView = findViewById(R.id.content);
        titleText = (TextView) findViewById(R.id.text_stage_message_title);
        subtitleText = (TextView) findViewById(R.id.text_stage_message_subtitle);
        errorView = findViewById(R.id.autologin_error);
        signInButton = (Button) findViewById(R.id.signin_button);
        signUpButton = (Button) findViewById(R.id.signup_button);

        // Both buttons are wired here, and showErrorMessage makes them visible for a mapped code
        // of 0.
        signUpButton.setOnClickListener(this::onSignUpClick);
        signInButton.setOnClickListener(this::onSignInClick);

        Intent intent = getIntent();
        String code = intent.getStringExtra("code");
        String email = intent.getStringExtra("email");
        // Kept in disposable so onDestroy can cancel an unfinished verification. goToSearch takes
        // no value, so it runs on completion.
        disposable = autoLoginUseCase.verifyAccount(email, code)
                .doOnSubscribe((Consumer<Disposable>) d -> showLoading(progressBar, contentView, d))
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(this::goToSearch, e -> showFailure(progressBar, contentView, e));
    }

    private void onSignUpClick(View view) {
        startActivity(verifyNavigator.createIntent(AuthenticationSource.DEFAULT));
        // Finishing removes this activity, so leaving sign-up does not return to the failed
        // verification screen.
        finish();
    }

    private void onSignInClick(View view) {
        startActivity(loginIntentFactory.createIntent(AuthenticationSource.DEFAULT, false, null));
        finish();
    }

    /**
     * Called from doOnSubscribe when verification starts; it shows the spinner and hides the
     * content.
     */
    private static void showLoading(ProgressBar progressBar, View contentView, Disposable d) throws Exception {
        progressBar.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    private void goToSearch() throws Exception {
        // The session is tracked before navigating and finishing.
        trackSession();
        startActivity(searchNavigator.toIntent(new IntentFactory.LaunchRequest.StartLaunch(new Bundle())));
        finish();
    }

    private void showFailure(ProgressBar progressBar, View contentView, Throwable throwable) throws Exception {
        // Reverses showLoading, then fills the content according to the error.
        progressBar.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        showErrorMessage(throwable);
    }

    private void trackSession() {
        SessionState status = sessionStore.getSessionStatus();
        // Only a LoggedIn state supplies a user id, and every other state gives null.
        // TextUtils.isEmpty rejects both null and "", so in those cases no SessionEvent is sent.
        String userId = status instanceof SessionState.LoggedIn ? ((SessionState.LoggedIn) status).getUserId() : null;
        if (!TextUtils.isEmpty(userId)) {
            tracker.track(new SessionEvent(userId));
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing prevents a pending verification from calling goToSearch or showFailure after
        // the activity is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void showErrorMessage(Throwable throwable) {
        // A mapped code other than 0 only changes the texts to a retry message. Code 0 shows the
        // autologin error texts, the error view and both the sign-in and sign-up buttons.
        if (new VerifyErrorMapper().map(throwable).code() != 0) {
            titleText.setText(R.string.ops);
            subtitleText.setText(R.string.fail_message_network_retry);
        } else {
            titleText.setText(R.string.register_autologin_title_error);
            subtitleText.setText(R.string.signin_autologin_subtitle_error);

            signInButton.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.VISIBLE);
            signUpButton.setVisibility(View.VISIBLE);
        }
    }
}
