/*
 * Watches the resource requests of a web view for a URL that begins with the stored marker prefix,
 * compared case-sensitively. On a match it returns the msg query value to the caller of
 * CertyActivity and finishes that activity. Loading then continues through the default
 * WebViewClient behaviour.
 */
package it.subito.addetail.impl.ui.blocks.certy;

import kotlin.text.StringsKt;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;


public final class CertyWebViewClient extends WebViewClient {

    final String marker;

    final CertyActivity activity;

    CertyWebViewClient(String marker, CertyActivity activity) {
        this.marker = marker;
        this.activity = activity;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        String urlText;
        Uri url = webResourceRequest != null ? webResourceRequest.getUrl() : null;
        if (url == null || (urlText = url.toString()) == null) {
            urlText = "";
        }
        // Once the page requests the marker URL, return its "msg" parameter to the caller and close.
        if (url != null && StringsKt.startsWith(urlText, this.marker, false)) {
            String queryParameter = url.getQueryParameter("msg");
            Intent intent = new Intent();
            intent.putExtra("certy_ad_reply_message", queryParameter);
            CertyActivity certyActivity = this.activity;
            // The caller reads result code 42 and the extra certy_ad_reply_message. The extra is
            // null when the URL has no msg parameter.
            certyActivity.setResult(42, intent);
            certyActivity.finish();
        }
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }
}
