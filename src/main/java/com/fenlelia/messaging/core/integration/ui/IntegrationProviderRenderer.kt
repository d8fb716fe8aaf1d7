/*
 * Shows one integration provider entry in a list row and passes its events to an
 * IntegrationItemPresenter. The presenter is built with this holder as both its Ui and its
 * highlight target. initialise hands the item's provider to the presenter, which calls back into
 * displayIcon, setDisplayName and enable to draw the row. Taps on the row go to the presenter, and
 * highlight show, hide and close events pass between the presenter and a HighlightViewManager.
 */
package com.fenlelia.messaging.core.integration.ui

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.common.ui.utils.context
import com.fenlelia.messaging.core.conversation.ui.IntegrationItem
import com.fenlelia.messaging.core.replybar.ui.highlight.Highlight
import com.fenlelia.messaging.core.replybar.ui.highlight.HighlightViewManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions

internal class IntegrationProviderRenderer(
    private val container: View,
    private val integrationClickUi: IntegrationClickUi,
    private val integrationProviderResourceProvider: MessagingIntegrationProviderResourceProvider
) : RendererViewHolder<IntegrationItem>(container),
    IntegrationItemPresenter.Ui,
    IntegrationItemPresenter.IntegrationHighlight,
    Highlight.Callback {

    /**
     * The view lookups are force-unwrapped, so a layout that lacks these ids fails as soon as the
     * holder is constructed.
     */
    private val mcLinearLayoutIntegrationProvider: LinearLayout =
        container.findViewById<LinearLayout>(R.id.mc_linear_layout_integration_provider)!!
    private val mcTextViewIntegrationProvider: TextView =
        container.findViewById<TextView>(R.id.mc_text_view_integration_provider)!!
    private val mcImageViewIntegrationProvider: ImageView =
        container.findViewById<ImageView>(R.id.mc_image_view_integration_provider)!!
    val presenter: IntegrationItemPresenter =
        MessagingUI.objectLocator.provideIntegrationItemPresenter(
            this,
            this,
            integrationClickUi,
            2
        )
    private val highlightViewManager: HighlightViewManager =
        MessagingUI.objectLocator.provideHighlightViewManager()
    /**
     * Glide manager bound to the holder's context; it loads URL icons and cancels the previous
     * load before each new icon is drawn.
     */
    private var glideRequestManager: RequestManager = Glide.with(context())

    init {
        // The whole provider row is the click target, and the presenter decides what the tap does.
        mcLinearLayoutIntegrationProvider.setOnClickListener {
            presenter.onIntegrationClicked(context())
        }
    }

    override fun initialise(item: IntegrationItem) {
        // Items without a provider are skipped, which leaves the row as it was previously drawn.
        item.integrationProvider?.let { integrationProvider ->
            presenter.render(
                integrationProvider,
                context(),
                mcLinearLayoutIntegrationProvider
            )
        }
    }

    override fun displayIcon(iconUrl: String?, iconRes: Int?, iconUrlExtension: String) {
        // Clearing first cancels any earlier Glide load into this view, so a late result from a
        // reused row cannot overwrite the new icon.
        glideRequestManager.clear(mcImageViewIntegrationProvider)
        // A drawable resource takes priority over a URL, and both branches apply the same SRC_IN
        // tint, so the icon is drawn in the action image color.
        if (iconRes != null) {
            mcImageViewIntegrationProvider.setImageResource(iconRes)
            mcImageViewIntegrationProvider.setColorFilter(
                ContextCompat.getColor(
                    context(),
                    R.color.mc_conversation_integration_action_image_color
                ),
                PorterDuff.Mode.SRC_IN
            )
            mcImageViewIntegrationProvider.visibility = View.VISIBLE
        } else if (iconUrl != null) {
            // URL icons are loaded as bitmaps, resized to the square button size taken from dimens
            // and fitted to the centre; iconUrlExtension is appended directly to the URL with no
            // separator.
            val requestBuilder = glideRequestManager.asBitmap()
            val sizeInPixels = context().resources.getDimensionPixelSize(
                R.dimen.mc_conversation_integration_action_image_button_size
            )
            val defaultRequestOptions = RequestOptions().override(sizeInPixels, sizeInPixels)
                .fitCenter()
            requestBuilder
                .load(iconUrl + iconUrlExtension)
                .apply(defaultRequestOptions)
                .into(mcImageViewIntegrationProvider)

            mcImageViewIntegrationProvider.setColorFilter(
                ContextCompat.getColor(
                    context(),
                    R.color.mc_conversation_integration_action_image_color
                ),
                PorterDuff.Mode.SRC_IN
            )
            mcImageViewIntegrationProvider.visibility = View.VISIBLE
        } else {
            // With neither a resource nor a URL, the icon view is removed from the layout.
            mcImageViewIntegrationProvider.visibility = View.GONE
        }
    }

    override fun enable(enable: Boolean) {
        // Toggles the visibility of the whole row, not just the label.
        container.isVisible = enable
    }

    /**
     * Text appearance, background and row height all come from the resource provider, keyed by
     * providerType, which may be null.
     */
    override fun setDisplayName(displayName: String, providerType: String?) {
        mcTextViewIntegrationProvider.text = displayName
        TextViewCompat.setTextAppearance(
            mcTextViewIntegrationProvider,
            integrationProviderResourceProvider.getStyle(providerType)
        )
        mcLinearLayoutIntegrationProvider.setBackgroundResource(
            integrationProviderResourceProvider.getBackgroundDrawable(providerType)
        )
        mcLinearLayoutIntegrationProvider.layoutParams.height =
            integrationProviderResourceProvider.getHeight(providerType)
    }

    override fun showHighlight(viewToHighlight: View, colorsRes: Int?) {
        colorsRes?.let {
            // No highlight is shown when colorsRes is null or when the view is an image button;
            // this holder is passed as the callback so that close events come back to
            // onHighlightClose.
            if (viewToHighlight !is AppCompatImageButton) {
                highlightViewManager.showHighlightForView(viewToHighlight, it, this)
            }
        }
    }

    override fun hideHighlightIfShown() {
        highlightViewManager.hideHighlightIfShown()
    }

    override fun onHighlightClose(
        highlightView: Highlight.HighlightView,
        wasPersistent: Boolean,
        wasStickyDisabled: Boolean
    ) {
        // Only persistent highlights tell the presenter they were closed and are detached from the
        // view; other closes are ignored here.
        if (wasPersistent) {
            presenter.onHighlightClosed()
            highlightViewManager.removeHighlightForView()
        }
    }

    /**
     * Hides any visible highlight once the presenter reports a click.
     */
    override fun onIntegrationClicked() {
        hideHighlightIfShown()
    }

    /**
     * Whether to show a highlight is checked only after the presenter reports that the integration
     * has loaded.
     */
    override fun onIntegrationLoaded() {
        presenter.checkIfShouldShowHighlight()
    }

    override fun showIntegrationAuthError() {
        integrationClickUi.showIntegrationAuthError()
    }
}
