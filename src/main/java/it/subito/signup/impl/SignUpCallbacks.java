package it.subito.signup.impl;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What the sign-up presenter asks of its screen: progress, the form, field errors, the confirmation and the login.
 */
public interface SignUpCallbacks {
    void startProgress();
    void showContent();
    void finishWithSuccess();
    @NotNull String getName();
    void clearBirthdayError();
    void showBirthdayError(@StringRes int messageRes);
    void showEmailError(@StringRes int messageRes);
    void showNameError(@StringRes int messageRes);
    void showPasswordError(@StringRes int messageRes);
    void showTosError(@StringRes int messageRes, @StringRes int linkRes);
    void showErrorMessage(@Nullable String message);
    void openLogin();
    void showSnackbar(@StringRes int messageRes);
    void displayPasswordStrengthMeter();
}
