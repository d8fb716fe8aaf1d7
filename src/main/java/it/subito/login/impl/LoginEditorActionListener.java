package it.subito.login.impl;

import android.view.KeyEvent;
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
        // 6 = EditorInfo.IME_ACTION_DONE
        if(actionId == 6) {

            loginActivity.dispatchViewIntent(LoginIntent.Login.INSTANCE);
            z = true;
        }
        return z;
    }
}
