/*
 * Hosts a WebView that loads the URL passed in the "url" argument with JavaScript enabled, and
 * shows the first child of a ViewAnimator while it does so. The URL is read in onViewCreated, and
 * a missing or empty value fails there. A key listener on the root view sends back presses to the
 * page history first. The views are looked up in onViewCreated, so handleBackKey and
 * getViewAnimator only work after that.
 */
package it.subito.common.ui.webview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;

import injection.FragmentInjector;
import it.subito.common.ui.chromcustomtabs.CustomTabsLauncher;

import org.jetbrains.annotations.NotNull;

public class WebFragment extends Fragment {

    public static final int DEFAULT_ID = 0;

    public CustomTabsLauncher customTabsLauncher;

    private WebView webView;
    private ViewAnimator viewAnimator;

    @Override
    public final void onAttach(@NotNull Context context) {
        // Injection runs before super.onAttach so that customTabsLauncher is already set once the
        // fragment is attached.
        FragmentInjector.inject(this);
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The false flag leaves attaching the inflated view to the container to the fragment
        // manager.
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @Override
    public final void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Forward keyEvent handling to here
        view.setFocusableInTouchMode(true);
        // Only ACTION_DOWN can consume the event, so the matching key-up is never consumed here.
        view.setOnKeyListener((v, keyCode, event) ->
                event.getAction() == KeyEvent.ACTION_DOWN && handleBackKey(this, keyCode));

        webView = view.findViewById(R.id.web_view);
        viewAnimator = view.findViewById(R.id.view_animator);
        viewAnimator.setDisplayedChild(DEFAULT_ID);

        String urlToOpen = null;

        if (getArguments() != null) {
            urlToOpen = getArguments().getString("url");
        }

        // This covers both a missing arguments bundle and an empty "url" string.
        if (TextUtils.isEmpty(urlToOpen)) {
            throw new IllegalArgumentException("Url cannot be null!!!");
        }

        webView.setWebViewClient(new FragmentWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(urlToOpen);
    }

    /**
     * This returns true only when the page went back one step. When the history is empty it
     * returns false, so the back press falls through to the normal handling.
     */
    public static boolean handleBackKey(WebFragment fragment, int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragment.webView.canGoBack()) {
                fragment.webView.goBack();
                return true;
            }
        }
        return false;
    }

    static ViewAnimator getViewAnimator(WebFragment fragment) {
        return fragment.viewAnimator;
    }
}
