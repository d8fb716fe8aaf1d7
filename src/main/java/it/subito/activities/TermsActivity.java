/*
 * Shows the legal terms in a WebView and lets the user accept or refuse them. setupViews wires the
 * WebView client and buttons and sets a cancelled result. showContent is overridden to load the
 * terms page, so every switch to the content page, including the one from the retry button, starts
 * a new load. Accept stores the acceptance in AppConfig, returns RESULT_OK and opens the intent
 * held in the "extra_intent" extra; refuse only shows a message and keeps the screen open.
 * legalPageLoaded separates the first page, kept inside the WebView, from later link taps, which
 * go to other apps.
 */
package it.subito.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.VisibleForTesting;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import it.subito.R;
import it.subito.android.ActivityNavigator;
import it.subito.confs.AppConfig;
import it.subito.requests.TermsUrlProvider;

import java.util.EnumSet;

public class TermsActivity extends BaseActivity {

	private View progressView;
	private WebView webView;
	private TermsUrlProvider termsUrlProvider;
	
	private boolean legalPageLoaded;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        // Flags are set before super.onCreate so they are already in place when the base creation
        // runs.
        setFlags(EnumSet.of(ActivityFlag.DONT_ASK_TERMS, ActivityFlag.DONT_WAIT_CONFIG));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreateContent(Bundle savedInstanceState) {
        super.onPostCreateContent(savedInstanceState);

        setTitle(R.string.title_activity_loading);
    }

    @Override
	protected void setupViews(Bundle savedInstanceState) {

		termsUrlProvider = new TermsUrlProvider();

		inflateLayout(R.layout.activity_terms);

		progressView = findViewById(R.id.legal_progress);
		webView = (WebView) findViewById(R.id.legal_content);
		webView.setVisibility(View.GONE);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// A finished URL equal to the request URL counts as terms not yet shown: the
				// WebView stays hidden, the progress stays visible and the buttons stay disabled.
				// Any other finished URL reveals the terms and enables both buttons.
				boolean termsShown = !termsUrlProvider.getRequestUrl().equals(url);
				webView.setVisibility(termsShown ? View.VISIBLE : View.GONE);
				progressView.setVisibility(termsShown ? View.GONE : View.VISIBLE);
				setButtonsEnabled(termsShown);
				if (termsShown) {
					legalPageLoaded = true;
				}
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean intercepted = false;
				if (legalPageLoaded) {
					// only the first request need to be loaded into webview
					// all the others are handled by external browser
					Intent requestedURL = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					Intent targetIntent = ActivityNavigator.buildIntent(TermsActivity.this, requestedURL);
					startActivity(targetIntent);
					intercepted = true;
				}
				// Returning false lets the WebView load the URL itself.
				return intercepted;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);

				// Both overloads can be invoked on newer devices; the opposite SDK checks make
				// only one of them report the error.
				if (Build.VERSION.SDK_INT < 23) {
					showErrorRetry(errorCode);
				}
			}

			/**
			 * Api level 23 add new onReceivedError, and old one is marked as deprecated.
			 */
			@TargetApi(Build.VERSION_CODES.M)
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);

				if (Build.VERSION.SDK_INT >= 23) {
					showErrorRetry(error.getErrorCode());
				}
			}
		});

		findViewById(R.id.button_accept).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				acceptedLegalTerms(v);
			}
		});
		findViewById(R.id.button_refuse).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refusedLegalTerms(v);
			}
		});

		// Until Accept is pressed the result stays RESULT_CANCELED, so leaving by Back or Up
		// reports cancellation to the caller.
		setResult(RESULT_CANCELED);
	}

	/**
	 * On error management try to load again the page using the retry view. This method
	 * properly hide all legal terms related views and setup the retry view for us.
     */
	private void showErrorRetry(int errorCode) {
		webView.setVisibility(View.GONE);
		// Reset so that the next successful load is again kept inside the WebView.
		legalPageLoaded = false;

		String errorMessage = getString(R.string.ai_retry_message);

		// Host lookup, connect and timeout errors get the network message; every other code keeps
		// the generic retry message.
		switch (errorCode) {
			case WebViewClient.ERROR_HOST_LOOKUP:
			case WebViewClient.ERROR_CONNECT:
			case WebViewClient.ERROR_TIMEOUT:
				errorMessage = getString(R.string.ai_retry_message_network);
				break;
		}

		showRetry(errorMessage, true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showContent(true);
			}
		});
	}

	public void acceptedLegalTerms(View origin) {
		setResult(RESULT_OK);
		saveAcceptedTerms();

		Intent originalIntent = getIntent();
		Intent targetIntent = originalIntent.getParcelableExtra("extra_intent");
		// CLEAR_TOP closes any activities above an existing instance of the target in its task.
		targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
			| Intent.FLAG_ACTIVITY_CLEAR_TOP);

		ActivityNavigator.open(this, targetIntent, origin);
		finish();
	}

	/**
	 * Public so that tests can mark the terms as accepted.
     */
	@VisibleForTesting
	public static void saveAcceptedTerms() {
		AppConfig.getInstance().putBoolean("KEY_ACCEPTED_TERMS", true);
	}

	public void refusedLegalTerms(View origin) {
		getMessageNotifier().show(AppConfig.getInstance()
				.getString(R.string.legal_terms_refused));
	}

    @Override
    protected void showContent(boolean animated) {
        super.showContent(animated);
        loadTerms();
    }

    private void loadTerms() {
		String url = termsUrlProvider.getRequestUrl();
		legalPageLoaded = false;

		progressView.setVisibility(View.VISIBLE);
		webView.loadUrl(url);
	}

	private void setButtonsEnabled(boolean enabled) {
		findViewById(R.id.button_accept).setEnabled(enabled);
		findViewById(R.id.button_refuse).setEnabled(enabled);
	}

}
