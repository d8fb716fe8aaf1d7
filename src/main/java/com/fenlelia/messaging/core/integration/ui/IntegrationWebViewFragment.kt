/*
 * Shows an integration flow in a web view fragment. The companion builds the fragment's arguments
 * as intent extras. onCreate reads them back and hands the name, flow URL and callback to a
 * presenter from the object locator, and initWebView wires up the title, the close button and the
 * web clients. User closes, from the button or by cancelling, and callback-URL navigations all go
 * to the presenter with the current URL and callback. The presenter drives page loading and the
 * close confirmation dialog through the UI methods.
 */
package com.fenlelia.messaging.core.integration.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.utils.showIntegrationCloseDialog
import com.fenlelia.messaging.core.conversation.ui.views.MessagingWebViewFragment

open class IntegrationWebViewFragment : MessagingWebViewFragment(),
    IntegrationWebViewPresenter.IntegrationWebViewUi,
    MessagingIntegrationDismissConfirmationDialogFragment.IntegrationDismissListener {

  protected var integrationActionLabel: String? = null

  protected var integrationCallback: String? = null

  protected var integrationDisplayName: String? = null

  protected var integrationFlowUrl: String? = null

  protected var integrationName: String? = null

  private lateinit var integrationWebViewPresenter: IntegrationWebViewPresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Keys must match those written by generateIntegrationIntent. With no arguments, all five
    // fields stay null and the presenter is built with nulls.
    arguments?.let {
      integrationDisplayName = it.getString("INTEGRATION_DISPLAY_NAME")
      integrationCallback = it.getString("INTEGRATION_CALLBACK_URL")
      integrationActionLabel = it.getString("INTEGRATION_ACTION_LABEL")
      integrationName = it.getString("INTEGRATION_NAME")
      integrationFlowUrl = it.getString("INTEGRATION_FLOW_URL")
    }
    // Kept in a field as well as registered with the base class, so the listeners below can call
    // it directly.
    val presenter = MessagingUI.objectLocator.provideIntegrationWebViewPresenter(
        this, integrationName, integrationFlowUrl, integrationCallback
    )
    integrationWebViewPresenter = presenter
    addPresenter(presenter)
  }

  override fun initWebView(view: View) {
    super.initWebView(view)
    // The action label wins. For example, a null label with a display name set shows the display
    // name.
    webViewTitle.text = integrationActionLabel ?: integrationDisplayName
    webViewClose.setOnClickListener { integrationWebViewPresenter.onCloseFromUserClicked(webView.url, integrationCallback) }

    webView.apply {
      // The client gets this fragment, so a navigation to the callback URL reaches
      // onClosedFromWebViewCallback.
      webViewClient = IntegrationWebViewClient(
          this@IntegrationWebViewFragment, progressBar, integrationCallback
      )
      webChromeClient = IntegrationWebChromeClient()
    }
  }

  override fun loadWebView(url: String) {
    webView.loadUrl(url)
  }

  override fun loadWebViewWithAdditionalHeaders(
      url: String,
      additionalHeaders: Map<String, String>?
  ) {
    additionalHeaders?.let { webView.loadUrl(url, it) } ?: webView.loadUrl(url)
  }

  /**
   * Cancelling takes the same path as the close button, passing the page URL at that moment.
   */
  override fun onCancel(dialog: DialogInterface) {
    integrationWebViewPresenter.onCloseFromUserClicked(webView.url, integrationCallback)
  }

  fun onClosedFromWebViewCallback(loadingUrl: String) {
    integrationWebViewPresenter.onCloseFromWebViewCallbackClicked(loadingUrl, integrationCallback)
  }

  override fun onConfirmationDialogDismissed() {
    integrationWebViewPresenter.dismissDialogAndTrack(true)
  }

  override fun onConfirmationDialogAborted() {
    /**
     * Unused
     */
  }

  override fun showConfirmationDialog(dialogFragment: DialogFragment) {
    // Skipped when the fragment is detached, since childFragmentManager can only be used while the
    // fragment is added.
    if (activity.isNotNull() && isAdded) {
      showIntegrationCloseDialog(childFragmentManager, dialogFragment)
    }
  }

  companion object {

    val TAG: String = IntegrationWebViewFragment::class.java.name

    fun create(
        integrationName: String,
        integrationFlowUrl: String,
        integrationCallback: String,
        integrationDisplayName: String,
        integrationActionLabel: String? = null
    ): IntegrationWebViewFragment =
        IntegrationWebViewFragment().apply {
          // Arguments are the extras of a fresh intent from generateIntegrationIntent, so the
          // builder and onCreate share the same keys.
          arguments =
              generateIntegrationIntent(integrationName,
                  integrationFlowUrl,
                  integrationCallback,
                  integrationDisplayName,
                  integrationActionLabel).extras
        }

    fun generateIntegrationIntent(
        integrationName: String,
        integrationFlowUrl: String?,
        integrationCallback: String,
        integrationDisplayName: String?,
        integrationActionLabel: String?
    ): Intent = Intent().apply {
      putExtra("INTEGRATION_NAME", integrationName)
      putExtra("INTEGRATION_DISPLAY_NAME", integrationDisplayName)
      putExtra("INTEGRATION_FLOW_URL", integrationFlowUrl)
      putExtra("INTEGRATION_CALLBACK_URL", integrationCallback)
      putExtra("INTEGRATION_ACTION_LABEL", integrationActionLabel)
    }
  }
}
