/*
 * Hosts a WebView that loads the model's URL and sets an Activity result when visited URLs match
 * the model's success or fail patterns. bindModel and rebindModel store the model and call
 * initWebView, which uses the WebView from setupViews, compiles the patterns, clears session
 * cookies and posts the first load. LegacyWebViewClient passes each started, finished and
 * overridden URL to checkResultUrl, and overridden URLs also go to saveCookiesIfMatched.
 * notifyResult then sets the result, and a success blocks later results and back navigation. The
 * client is attached in onStart and removed in onStop, so no page callbacks reach the fragment
 * while it is stopped.
 */
package it.subito.legacy.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import it.subito.legacy.R;
import it.subito.legacy.activities.WebActivity;
import it.subito.legacy.models.Cookie;
import it.subito.legacy.models.LegacyWebModel;
import it.subito.legacy.models.LegacyWebPageModel;
import it.subito.log.core.Logger;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class LegacyWebFragment extends LegacyBaseFragment {

	private Pattern successPattern;
	private Pattern failPattern;
	private LegacyWebPageModel model;
	private WebView webView;
	private View buttonBar;
	private Pattern cookiePattern;
	private List<Cookie> cookies;
	private CookieSyncManager cookieSyncManager;
	/**
	 * Hosts already given the model's cookies. Each host gets them at most once per fragment
	 * instance, and a rebind does not clear this list.
	 */
	private List<String> visitedHosts = new LinkedList<>();

	//prevents further setResult calls once a successful result has been set
	private boolean resultSent = false;

	public LegacyWebFragment() {
		super(R.layout.fragment_web_view);
	}

	@Override
	public void onStop() {
		if (webView != null) {
			webView.setWebViewClient(null);
		}

		super.onStop();
	}

	@Override
	public void onStart() {
		super.onStart();

		//avoid npe if webview not initialized
		if (webView != null) {
			// A fresh client is installed on every start, replacing the null set in onStop.
			webView.setWebViewClient(new LegacyWebViewClient());
		}
	}

	@Override
	protected void setupViews() {
		webView = (WebView) findView(R.id.web_view);
		WebSettings webSettings = webView.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webSettings.setSaveFormData(false);
		webSettings.setSavePassword(false);

		((Button) findView(R.id.complete_button)).setOnClickListener(v -> onCompleteClicked(v));
		buttonBar = findView(R.id.button_bar);
		// The bar holding the complete button stays hidden until notifyResult handles a success.
		buttonBar.setVisibility(View.GONE);
	}

	private void onCompleteClicked(View v) {
		finishActivity();
	}

	private void finishActivity() {
		if (!isActivityAttached()) {
			return;
		}

		Activity activity = getActivity();

		// Guards against finishing again, for example when notifyResult already finished the
		// activity on success and the button is then pressed.
		if (activity.isFinishing()) {
			return;
		}

		activity.finish();
	}

	@Override
	protected <Model extends LegacyWebModel> void bindModel(Model model) {
		this.model = (LegacyWebPageModel) model;
		initWebView();
	}

	@Override
	protected <Model extends LegacyWebModel> void rebindModel(Model model) {
		// A rebind reruns the full setup, so patterns are recompiled and session cookies are
		// cleared again.
		this.model = (LegacyWebPageModel) model;
		initWebView();
	}

	@Override
	protected LegacyWebModel getModel() {
		return model;
	}

	@Override
	protected void onDataReady() {

	}

	@Override
	protected boolean shouldRetainModel() {
		return true;
	}

	private void initWebView() {
		// initWebView reads webView, so setupViews must have run before a model is bound.
		cookieSyncManager = CookieSyncManager.createInstance(getActivity());
		WebSettings settings = webView.getSettings();
		if (model.isJavaScriptEnabled()) {
			settings.setJavaScriptEnabled(true);
		} else {
			settings.setJavaScriptEnabled(false);
		}

		// Allowing windows turns JavaScript on even when the model disables it.
		if (model.isOpenWindowsAllowed()) {
			settings.setJavaScriptEnabled(true);
			settings.setJavaScriptCanOpenWindowsAutomatically(true);
		}

		((WebActivity)getActivity()).showProgress();

		try {
			String successPatternStr = model.getSuccessUrlPattern();
			if (!TextUtils.isEmpty(successPatternStr)) {
				// An empty or null pattern leaves the field unchanged, which is null on the first
				// bind and disables that check.
				successPattern = Pattern.compile(successPatternStr);
			}
			String failPatternStr = model.getFailUrlPattern();
			if (!TextUtils.isEmpty(failPatternStr)) {
				failPattern = Pattern.compile(failPatternStr);
			}
			String cookiePatternStr = model.getCookieUrlPattern();
			if (!TextUtils.isEmpty(cookiePatternStr)) {
				cookiePattern = Pattern.compile(cookiePatternStr);
			}

			cookies = model.getCookies();
			// Session cookies are cleared and synced before the load is posted. The model's
			// cookies are added later, per host, by saveCookiesIfMatched.
			CookieManager.getInstance().removeSessionCookie();
			cookieSyncManager.sync();

			//load the page through a post to the WebView's event queue
			webView.post(() -> loadPageUrl());
		} catch (PatternSyntaxException e) {
			// A pattern that fails to compile sends result 3 and skips cookie setup and loading.
			// Patterns compiled before it stay set.
			notifyResult(3);
		}
	}

	/**
	 * See {@link LegacyWebFragment#initWebView()}
	 */
	private void loadPageUrl() {
		String url = model.getUrl().toString();
		// Cookies are set before loadUrl, so the first request can carry them when the URL matches
		// the cookie pattern.
		saveCookiesIfMatched(url);
		webView.loadUrl(url);
	}

	private void notifyResult(int result) {
		if (!isActivityAttached()) {
			return;
		}

		Activity activity = getActivity();

		if (activity.isFinishing()) {
			return;
		}

		// Only RESULT_OK sets resultSent. Codes 2, 3 and 4 can therefore be sent repeatedly and
		// replaced by a later success, while nothing replaces a success.
		if (resultSent) {
			return;
		}

		activity.setResult(result);
		if (result == Activity.RESULT_OK) {
			if (model.isFinishOnSuccess()) {
				// Even when the activity finishes, the bar is shown and resultSent is set, which
				// also makes handleBackPressed return false.
				finishActivity();
			}
			buttonBar.setVisibility(View.VISIBLE);
			resultSent = true;
		}
	}

	/**
	 * Prova a navigare a ritroso fra le URL visitate dal WebView.
	 * @return <code>true</code> se la navigazione a ritroso e' stata effettuata,
	 * 			<code>false</code> altrimenti
	 */
	public boolean handleBackPressed() {
		// Returning false leaves back handling to the caller, both when the model disables back
		// navigation and after a success.
		if (model.isBackNavigationDisabled()) return false;

		if (resultSent) return false;

		if (webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}

	private void saveCookiesIfMatched(String url) {
		// matches() requires the whole URL to fit the cookie pattern, not just part of it.
		if (cookiePattern != null &&
				cookiePattern.matcher(url).matches()) {
			// FIXME Controllare che la URL sia sul dominio giusto (l'ultimo)
			String referenceDomain = Uri.parse(url).getHost();
			// For example, two matching URLs on the same host set cookies only for the first one.
			if (!visitedHosts.contains(referenceDomain)) {
				saveCookies(referenceDomain, url, cookies);
				visitedHosts.add(referenceDomain);
			}
		}
	}

	private void saveCookies(String domain, String url, List<Cookie> cookies) {
		if (cookies == null || TextUtils.isEmpty(url)) return;
		CookieManager cookieManager = CookieManager.getInstance();
		Logger.debug("Saving cookies for domain: %s", domain);
		for (Cookie cookie : cookies) {
			// Each Cookie in the list is changed in place to this host and path /, so the list
			// keeps the last host it was set for.
			cookie.setDomain(domain);
			cookie.setPath("/");
			cookieManager.setCookie(url, cookie.getCookieString());
			Logger.debug("Saved cookie for domain: %s", domain);
		}
		// One sync after the loop pushes all cookies set for this host.
		cookieSyncManager.sync();
	}

	private class LegacyWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (!isActivityAttached()) {
				return;
			}
			// Both page start and page finish record the URL, so a result can fire as soon as a
			// matching page starts loading.
			recordPageUrl(url);
			((WebActivity)getActivity()).hideProgress();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			if (!isActivityAttached()) {
				return;
			}
			recordPageUrl(url);
			((WebActivity)getActivity()).showProgress();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			if (isActivityAttached()) {
				if (!TextUtils.isEmpty(failingUrl)) {
					Uri uri = Uri.parse(failingUrl);
					// Only an error on the model's own URL sends result 4, and errors on any other
					// URL are ignored here.
					if (uri.equals(model.getUrl())) {
						notifyResult(4);
					}
				}
			}
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// TODO Se arrivano errori SSL non dovremmo ignorarli, cosa
			// possiamo fare in questo caso?
			// TODO Aggiungere dialog di avviso all'utente
			super.onReceivedSslError(view, handler, error);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			checkResultUrl(url);
			saveCookiesIfMatched(url);
			// The URL is checked and cookies are saved before deciding, and the default return
			// lets the WebView load the URL itself.
			return super.shouldOverrideUrlLoading(view, url);
		}

		private void recordPageUrl(String url) {
			if (url == null) {
				return;
			}
			Uri uri = Uri.parse(url);
			// The model's current URL is updated on every recorded start and finish, so it holds
			// the latest one.
			if (uri != null) {
				model.setCurrentUrl(uri);
			}
			checkResultUrl(url);
		}

		private void checkResultUrl(String url) {
			if (url == null) {
				return;
			}
			// The fail pattern is checked first, so a URL matching both patterns sends result 2.
			if (failPattern != null && failPattern.matcher(url).matches()) {
				notifyResult(2);
			} else if (successPattern != null && successPattern.matcher(url).matches()) {
				notifyResult(Activity.RESULT_OK);
			}
		}
	}
}
