/*
 * Hosts a WebView that loads a page from a parameters model and watches each URL it visits. It
 * reports an activity result when a URL matches the success or error regular expressions. The
 * model arrives either from arguments or from a restore, and both paths call setupWebView, which
 * compiles the patterns, clears session cookies and posts the first load. PageWebViewClient,
 * attached in onStart and detached in onStop, feeds the URLs from page start, page finish and
 * redirects into the pattern checks, the stored page URI and the cookie injection. Once a success
 * result is recorded, the button bar appears and back navigation inside the page stops.
 */
package it.subito.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import util.log.debug.Logger;
import it.subito.R;
import it.subito.activities.WebActivity;
import it.subito.models.BaseCookie;
import it.subito.models.JsonModel;
import it.subito.models.WebFragmentParams;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class WebFragment extends BaseFragment {

    private WebFragmentParams params;
    private CookieSyncManager cookieSyncManager;
    private WebView webView;

    /**
     * Each pattern stays null when its regex in the params is empty, and every check skips a null
     * pattern.
     */
    private Pattern successUrlPattern;
    private Pattern errorUrlPattern;
    private Pattern cookieUrlPattern;

    /**
     * Cookies from the params, injected at most once per host whose URL matches cookieUrlPattern;
     * savedHosts records the hosts already handled.
     */
    private List<BaseCookie> cookies;
    private List<String> savedHosts = new LinkedList<String>();

    private View buttonBar;
    /**
     * Set only after a RESULT_OK result; it blocks further results and disables in-page back
     * navigation.
     */
    private boolean resultSet;

    public WebFragment() {
        super(R.layout.fragment_web_view);
    }

    @Override
    protected void onMenuInflated() {

    }

    /**
     * Removing the client while stopped keeps page callbacks from reaching this fragment; onStart
     * installs a fresh client.
     */
    @Override
    public void onStop() {
        if (webView != null)
            webView.setWebViewClient(null);
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (webView != null)
            webView.setWebViewClient(new PageWebViewClient());
    }

    @Override
    protected void onPrepareModel() {
        // setupWebView reads the webView field assigned here, so this must run before the model
        // callbacks.
        WebView webView = (WebView) findView(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        this.webView = webView;

        Button completeButton = (Button) findView(R.id.complete_button);
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });

        buttonBar = findView(R.id.button_bar);
        // Stays hidden until setResultCode records a success.
        buttonBar.setVisibility(View.GONE);
    }

    private void finishActivity() {
        // Does nothing when the fragment is not started or the activity is already finishing.
        if (isStarted()) {
            Activity activity = getActivity();
            if (!activity.isFinishing())
                activity.finish();
        }
    }

    @Override
    protected boolean isOptionsMenuEnabled() {
        return true;
    }

    @Override
    protected <Model extends JsonModel> void onModelRestored(Model model) {
        params = (WebFragmentParams) model;
        setupWebView();
    }

    @Override
    protected <Model extends JsonModel> void onModelFromArguments(Model model) {
        params = (WebFragmentParams) model;
        setupWebView();
    }

    @Override
    protected JsonModel getCurrentModel() {
        return params;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        cookieSyncManager = CookieSyncManager.createInstance(getActivity());

        WebSettings settings = webView.getSettings();
        if (params.isJavaScriptEnabled()) {
            settings.setJavaScriptEnabled(true);
        } else {
            settings.setJavaScriptEnabled(false);
        }
        // Popup support forces JavaScript on even when the params disable it.
        if (params.isPopupWindowsEnabled()) {
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
        }

        ((WebActivity) getActivity()).showProgress();
        // A regex that fails to compile skips everything after it, so no cookies are cleared and
        // no page is loaded; result code 3 is set instead.
        try {
            String successRegEx = params.getSuccessUrlRegex();
            if (!TextUtils.isEmpty(successRegEx)) {
                successUrlPattern = Pattern.compile(successRegEx);
            }

            String errorRegEx = params.getErrorUrlRegex();
            if (!TextUtils.isEmpty(errorRegEx)) {
                errorUrlPattern = Pattern.compile(errorRegEx);
            }

            String cookiesRegEx = params.getCookiesUrlRegex();
            if (!TextUtils.isEmpty(cookiesRegEx)) {
                cookieUrlPattern = Pattern.compile(cookiesRegEx);
            }

            cookies = params.getCookies();

            CookieManager cookieManager = CookieManager.getInstance();
            // Session cookies from earlier pages are removed before the first load, and the sync
            // writes that change to storage.
            cookieManager.removeSessionCookie();
            cookieSyncManager.sync();

            // Posting defers the first load to the view's message queue, after setup returns.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    String url = params.getPageUri().toString();
                    saveCookiesForUrl(url);
                    // On API level 14 and below, the touch listener requests focus on press and
                    // release and returns false, so the WebView still handles the touch itself.
                    if (Build.VERSION.SDK_INT <= 14) {
                        // Request focus on touch so that fields in the page can receive input
                        webView.requestFocus(View.FOCUS_DOWN);
                        webView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                switch (motionEvent.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                    case MotionEvent.ACTION_UP:
                                        if (!view.hasFocus()) {
                                            view.requestFocus();
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                return false;
                            }
                        });
                    }
                    webView.loadUrl(url);
                }
            });
        } catch (PatternSyntaxException e) {
            setResultCode(3);
        }
    }

    /**
     * Records a result only while started and while the activity is not finishing. Non-OK codes do
     * not set resultSet, so a later code can replace them. The first RESULT_OK is final, may close
     * the activity, and shows the button bar. Example: an error URL sets 2, and a later success
     * URL replaces it with RESULT_OK.
     */
    private void setResultCode(int resultCode) {
        if (isStarted()) {
            Activity activity = getActivity();
            if (!activity.isFinishing()) {
                if (!resultSet) {
                    activity.setResult(resultCode);
                    if (resultCode == Activity.RESULT_OK) {
                        if (params.isCloseOnSuccess())
                            finishActivity();
                        buttonBar.setVisibility(View.VISIBLE);
                        resultSet = true;
                    }
                }
            }
        }
    }

    private class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Both page callbacks store the URL as the page URI, so a restored model reloads the
            // last page reached rather than the first one.
            if (isStarted()) {
                onUrlChanged(url);
                ((WebActivity) getActivity()).hideProgress();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap iconUrl) {
            super.onPageStarted(view, url, iconUrl);
            if (isStarted()) {
                onUrlChanged(url);
                ((WebActivity) getActivity()).showProgress();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (isStarted()) {
                if (!TextUtils.isEmpty(failingUrl)) {
                    // Only a failure of the current page URI, as last stored by onUrlChanged,
                    // reports code 4; failures of other URLs are ignored.
                    if (Uri.parse(failingUrl).equals(params.getPageUri())) {
                        setResultCode(4);
                    }
                }
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning the superclass value leaves loading to the WebView; this hook only checks
            // the patterns and injects cookies for the new URL before it loads.
            checkResultPatterns(url);
            saveCookiesForUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        private void onUrlChanged(String url) {
            if (url != null) {
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    params.setPageUri(uri);
                }
                checkResultPatterns(url);
            }
        }

        private void checkResultPatterns(String url) {
            if (url != null) {
                // An error match takes precedence over a success match for the same URL, and each
                // pattern must match the whole URL because Matcher.matches is used.
                if (errorUrlPattern != null && errorUrlPattern.matcher(url).matches()) {
                    setResultCode(2);
                } else if (successUrlPattern != null && successUrlPattern.matcher(url).matches()) {
                    setResultCode(Activity.RESULT_OK);
                }
            }
        }
    }

    public boolean handleBack() {
        boolean handled = false;
        // Returns true only when the WebView moved back in its own history; false means nothing
        // was done here.
        if (!params.isBackNavigationDisabled() && !resultSet) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                handled = true;
            }
        }
        return handled;
    }

    private void saveCookiesForUrl(String url) {
        // The first matching URL on a host injects the cookies, and later matching URLs on that
        // same host are skipped.
        if (cookieUrlPattern != null && cookieUrlPattern.matcher(url).matches()) {
            String domain = Uri.parse(url).getHost();
            if (!savedHosts.contains(domain)) {
                saveCookies(domain, url, cookies);
                savedHosts.add(domain);
            }
        }
    }

    private void saveCookies(String domain, String url, List<BaseCookie> cookies) {
        // Each cookie is changed in place to carry the host as its domain and the root path before
        // it is set for the URL. One sync then flushes all of them. A null list or an empty URL
        // does nothing.
        if (cookies != null && !TextUtils.isEmpty(url)) {
            CookieManager cm = CookieManager.getInstance();
            Logger.debug("Saving cookies for domain: " + domain);
            for (BaseCookie cookie : cookies) {
                cookie.setDomain(domain);
                cookie.setPath("/");
                cm.setCookie(url, cookie.getCookieString());
                Logger.debug("Saved cookie for domain: " + domain);
            }
            cookieSyncManager.sync();
        }
    }
}
