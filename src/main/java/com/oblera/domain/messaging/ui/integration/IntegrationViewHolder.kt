/*
 * Binds one integration button in a list. Its presenter comes from the object locator, gets this
 * holder as its Ui, and is built once per holder. The presenter drives the button through enable
 * and displayIcon.
 */
package com.oblera.domain.messaging.ui.integration

import com.oblera.domain.messaging.model.IntegrationProvider
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder
import com.oblera.domain.messaging.ui.presenters.IntegrationItemPresenter
import com.oblera.domain.messaging.ui.presenters.IntegrationItemPresenter.IntegrationHighlight
import com.oblera.domain.messaging.ui.presenters.IntegrationItemPresenter.Ui

class IntegrationViewHolder(
    itemLayoutView: IntegrationImageButton,
    integrationHighlight: IntegrationHighlight,
    integrationUi: IntegrationClickUi
) : RendererViewHolder<IntegrationProvider>(itemLayoutView), Ui {

    /**
     * The cast always holds, since the constructor passes an IntegrationImageButton as itemView.
     */
    internal val rootView = itemView as IntegrationImageButton

    // 1 identifies the input area as the place the integration is shown in
    private val presenter = MessagingUI.objectLocator.provideIntegrationItemPresenter(this, integrationHighlight, integrationUi, 1)

    override fun initialise(item: IntegrationProvider) {
        presenter.render(item, rootView)

        // A reused holder gets its old listener replaced, not added to.
        rootView.setOnClickListener {
            presenter.onIntegrationClicked()
        }
    }

    override fun enable(enable: Boolean) {
        rootView.isEnabled = enable
    }

    override fun displayIcon(iconUrl: String?, customIcon: Int?, iconUrlExtension: String) {
        rootView.displayIcon(iconUrl, customIcon, iconUrlExtension)
    }

    /**
     * Lets callers reach the presenter, which is otherwise private.
     */
    fun presenter(): IntegrationItemPresenter = presenter

}
