/*
 * The operations a sign-up presenter offers its activity. They cover attaching and detaching the
 * activity, stopping, reacting to clicks and password edits, submitting every form field, and
 * deciding adulthood from a birth date. The presenter also exposes the password strength as
 * Compose state and the authentication source.
 */
package it.subito.signup.impl;

import androidx.compose.runtime.State;

import compose.Priority;

import it.subito.login.api.AuthenticationSource;
import it.subito.networking.models.geo.Geo;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Controller interface for the sign up.
 */
public interface SignUpController {

    void detachActivity();
    void stop();
    void onNameInfoClicked();

    void setAuthenticationSource(@NotNull AuthenticationSource authenticationSource);

    void attachActivity(@NotNull SignUpActivity activity);

    void onPasswordChanged(@NotNull String newText);
    void onSubmitClicked();
    void onBackClicked();

    /**
     * A composable that reads this state is recomposed on change. Readers in this code check its
     * value for null.
     */
    @NotNull State<Priority> getPasswordStrength();
    void submitSignUp(
            @NotNull String email,
            @NotNull String password,
            boolean termOfService,
            boolean profilingConsent,
            boolean marketingConsent,
            @Nullable NewUser.Sex gender,
            @NotNull String name,
            @Nullable Date birthday,
            @Nullable Geo geo
    );

    boolean isAdult(@Nullable Date date);

    @NotNull AuthenticationSource getAuthenticationSource();
}
