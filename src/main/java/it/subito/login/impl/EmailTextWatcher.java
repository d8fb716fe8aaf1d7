/*
 * Forwards each edit of an email field to LoginActivity as a SetEmail intent holding the field's
 * full current text, so the activity always gets the whole value rather than the change.
 */
package it.subito.login.impl;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmailTextWatcher implements TextWatcher {


    final LoginActivity activity;

    public EmailTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // A null sequence sends nothing, but an empty field still sends an empty email.
        if (charSequence != null) {
            String email = charSequence.toString();
            this.activity.dispatchViewIntent(new LoginIntent.SetEmail(email));
        }
    }
}
