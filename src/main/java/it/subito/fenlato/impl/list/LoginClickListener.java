/*
 * Forwards any click, whatever view it came from, to the fragment as the shared LoginIntent
 * singleton through dispatchViewIntent.
 */
package it.subito.fenlato.impl.list;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
    public final FenlaToFragment fragment;

    public LoginClickListener(FenlaToFragment fenlaToFragment) {
        this.fragment = fenlaToFragment;
    }

    @Override
    public final void onClick(View view) {
        FenlaToFragment fenlaToFragment = this.fragment;
        FenlaToViewIntent.LoginIntent loginIntent = FenlaToViewIntent.LoginIntent.INSTANCE;
        fenlaToFragment.dispatchViewIntent(loginIntent);
    }
}
