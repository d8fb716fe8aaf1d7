package it.subito.common.ui.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebFragment's client: once the page has loaded, the fragment's animator leaves the loading state
 * (child DEFAULT_ID) for the page.
 */
final class FragmentWebViewClient extends WebViewClient {

    private final WebFragment fragment;

    FragmentWebViewClient(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebFragment.getViewAnimator(fragment).setDisplayedChild(WebFragment.DEFAULT_ID + 1);
    }
}
