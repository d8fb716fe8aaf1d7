/*
 * Turns the keyboard's Done action into a Login intent sent to LoginActivity, and leaves every
 * other editor action to the default handling.
 */
package it.subito.login.impl;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {


    public final LoginActivity activity;

    public LoginEditorActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        LoginActivity loginActivity = this.activity;
        boolean z = false;
        if(actionId == EditorInfo.IME_ACTION_DONE) {

            loginActivity.dispatchViewIntent(LoginIntent.Login.INSTANCE);
            z = true;
        }
        // True tells the TextView the Done action was consumed; any other action id returns false.
        return z;
    }
}
