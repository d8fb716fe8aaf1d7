/*
 * Binds one IntegrationItem to a single text view and forwards taps on it. Binding stores the
 * item's action, hands it to the presenter, shows its label, and asks the resource provider for a
 * text appearance, background and height, all chosen by the style taken from the action. Taps read
 * whichever action was stored by the most recent bind.
 */
package com.fenlelia.messaging.core.integration.ui

import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.common.ui.utils.context
import com.fenlelia.messaging.core.conversation.ui.IntegrationItem
import com.fenlelia.messaging.core.integration.data.model.IntegrationAction

class IntegrationActionRenderer(
    container: View,
    integrationUi: IntegrationClickUi,
    private val integrationActionResourceProvider: MessagingIntegrationActionResourceProvider
) : RendererViewHolder<IntegrationItem>(container) {

    /**
     * The `!!` makes construction throw if the inflated container lacks this view id.
     */
    private val mcTextViewIntegrationAction: TextView = container.findViewById<TextView>(R.id.mc_text_view_integration_action)!!

    /**
     * Each holder gets its own presenter from the shared object locator, wired to the given click
     * UI.
     */
    val presenter: IntegrationActionItemPresenter =
        MessagingUI.objectLocator.provideIntegrationItemActionPresenter(integrationUi)

    /**
     * Stays null until the first initialise call; each later bind replaces it.
     */
    private var integrationAction: IntegrationAction? = null

    init {
        // Registered once. The handler reads the field when clicked, so a recycled holder acts on
        // its latest action, and a click with no action does nothing.
        mcTextViewIntegrationAction.setOnClickListener { onActionClick() }
    }

    private fun onActionClick() {
        integrationAction?.let {
            presenter.onIntegrationActionClicked(context(), it)
        }
    }

    override fun initialise(item: IntegrationItem) {
        integrationAction = item.integrationAction
        // The presenter is initialised before the view is styled and may receive null.
        presenter.initialize(integrationAction)

        mcTextViewIntegrationAction.text = integrationAction?.label
        val style = integrationAction.extractStyle()
        TextViewCompat.setTextAppearance(mcTextViewIntegrationAction, integrationActionResourceProvider.getStyle(style))
        mcTextViewIntegrationAction.setBackgroundResource(integrationActionResourceProvider.getBackgroundDrawable(style))
        mcTextViewIntegrationAction.layoutParams.height =
            integrationActionResourceProvider.getHeight(style)
    }
}
