/*
 * Reports WebView navigation to the presenter of the owning dialog: each finished page sends its
 * title and URL, and each resource request sends its URL.
 */
package it.subito.adinweb.impl;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebNavigationClient extends WebViewClient {
    final WebNavigationDialogFragment navigationDialog;

    WebNavigationClient(WebNavigationDialogFragment navigationDialog) {
        this.navigationDialog = navigationDialog;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A null view, title or url skips only its own report, so a page can still report its URL
        // without a title.
        if (view != null) {
            String title = view.getTitle();
            if (title != null) {
                navigationDialog.getPresenter().onReceivedTitle(title);
            }
        }
        if (url != null) {
            navigationDialog.getPresenter().onUrlNavigation(url);
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // A null request is reported as the text "null". The superclass response is returned, so
        // loading itself is not altered.
        navigationDialog.getPresenter().updateAlertState(String.valueOf(request != null ? request.getUrl() : null));
        return super.shouldInterceptRequest(view, request);
    }
}
