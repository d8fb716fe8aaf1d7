/*
 * Forwards each finished password edit to the activity's presenter as a string. The two earlier
 * text callbacks do nothing.
 */
package it.subito.signup.impl;

import android.text.Editable;
import android.text.TextWatcher;

import org.jetbrains.annotations.Nullable;

public final class SignUpPasswordWatcher implements TextWatcher {
    final SignUpActivity activity;

    public SignUpPasswordWatcher(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(@Nullable Editable s) {
        // The presenter is fetched from the activity on every edit rather than kept here.
        SignUpController controller = this.activity.getPresenter();
        String passwordValue = s != null ? s.toString() : null;
        // A null editable becomes an empty string, so the controller's non-null parameter always
        // holds.
        if (passwordValue == null) {
            passwordValue = "";
        }
        controller.onPasswordChanged(passwordValue);
    }
}
