/*
 * Key listener that ignores the view and event, passes the key code to WebFragment.handleBackKey
 * for its fragment, and returns that result as the consumed flag Android expects.
 */
package app.campaigns;

import android.view.KeyEvent;
import android.view.View;

import it.subito.common.ui.webview.WebFragment;

public final class WebKeyListener implements View.OnKeyListener {

    public final WebFragment fragment;

    public WebKeyListener(WebFragment webFragment) {
        this.fragment = webFragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        return WebFragment.handleBackKey(this.fragment, keyCode);
    }
}
