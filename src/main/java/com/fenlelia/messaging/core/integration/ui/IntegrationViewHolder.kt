/*
 * Binds one integration provider to an integration image button. A presenter, obtained from the
 * object locator when the holder is built, renders the item into the button and handles its
 * clicks. It calls back through the Ui methods to set the icon, the enabled state or an auth
 * error, and auth errors are passed on to the shared click UI.
 */
package com.fenlelia.messaging.core.integration.ui

import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.common.ui.utils.context
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider

class IntegrationViewHolder(
    itemLayoutView: IntegrationImageButton,
    integrationHighlight: IntegrationItemPresenter.IntegrationHighlight,
    private val integrationUi: IntegrationClickUi
) : RendererViewHolder<IntegrationProvider>(itemLayoutView),
    IntegrationItemPresenter.Ui {

  internal val rootView = itemView as IntegrationImageButton

  private val presenter: IntegrationItemPresenter

  /**
   * Re-binding replaces the button's previous click listener, so a recycled holder sends clicks
   * only for the item it now shows.
   */
  override fun initialise(item: IntegrationProvider) {
    presenter.render(item, rootView, context())
    rootView.setOnClickListener {
      presenter.onIntegrationClicked(context())
    }
  }

  fun presenter(): IntegrationItemPresenter = presenter

  override fun showIntegrationAuthError() {
    integrationUi.showIntegrationAuthError()
  }

  override fun displayIcon(
      iconUrl: String?,
      iconResId: Int?,
      iconUrlExtension: String,
  ) {
    rootView.displayIcon(iconUrl, iconResId, iconUrlExtension)
  }

  override fun enable(enabled: Boolean) {
    rootView.isEnabled = enabled
  }

  init {
    // The presenter gets this holder as its Ui, so it exists from construction, before initialise
    // or any Ui callback can run.
    presenter =
        MessagingUI.objectLocator.provideIntegrationItemPresenter(
            this,
            integrationHighlight,
            integrationUi,
            1
        )
  }
}
