/*
 * Shows an integration message in a list row. The secondary constructor inflates the row layout,
 * and the presenter set through bind is asked to render each Message. The presenter then calls
 * back the setter methods to fill the header, icon, text, subtext, link and date views. Because
 * initialise, render and the link click listener all go through messagePresenter, bind has to run
 * before any of them. The header icon is loaded with Glide into a target kept in imageTarget, so a
 * reused row can cancel its earlier load before starting a new one.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactory
import com.fenlelia.messaging.core.common.ui.utils.context
import com.fenlelia.messaging.core.common.ui.utils.getDeviceWidthPercentageInPixels
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.integration.ui.IntegrationClickUi
import com.fenlelia.messaging.core.integration.ui.IntegrationMessagePresenter
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * The primary constructor is private and takes an already inflated view, so outside code builds
 * instances through the constructor that takes a LayoutInflater.
 */
class IntegrationMessageRenderer private constructor(
    private val container: View,
    private val glideRequestManager: RequestManager,
    private val integrationClickUi: IntegrationClickUi
) : ViewHolderWithPresenter<Message, IntegrationMessagePresenter>(container),
    IntegrationMessagePresenter.IntegrationMessageUi, RendererFactory.Renderer<Message> {

    /**
     * Each lookup is forced non-null with !!, so the inflated layout must contain all six ids or
     * construction throws a NullPointerException.
     */
    private val mcMessageViewHeader: TextView =
        container.findViewById<TextView>(R.id.mc_message_view_header)!!
    private val mcMessageViewText: TextView =
        container.findViewById<TextView>(R.id.mc_message_view_text)!!
    private val mcMessageViewSubtext: TextView =
        container.findViewById<TextView>(R.id.mc_message_view_subtext)!!
    private val mcMessageLink: TextView = container.findViewById<TextView>(R.id.mc_message_link)!!
    private val mcMessageDate: TextView = container.findViewById<TextView>(R.id.mc_message_date)!!
    private val mcMessageLinearLayout: LinearLayout = container
        .findViewById<LinearLayout>(R.id.mc_message_view_linear_layout)!!

    /**
     * Null until setMessageImage first runs; afterwards it holds the Glide target of the latest
     * icon request, so the next call can clear it.
     */
    private var imageTarget: SimpleTarget<Bitmap>? = null

    init {
        // The lambda reads messagePresenter only when the link is clicked, so the listener can be
        // set here before bind assigns the presenter.
        mcMessageLink.setOnClickListener { messagePresenter.onLinkClicked(context(), integrationClickUi) }
    }

    /**
     * Inflates with attachToRoot false, so parentView supplies layout parameters but the view is
     * not added to it here.
     */
    constructor(
        layoutInflater: LayoutInflater,
        parentView: ViewGroup,
        glideRequestManager: RequestManager,
        integrationClickUi: IntegrationClickUi
    ) : this(
        container = layoutInflater
            .inflate(
                R.layout.mc_integration_message,
                parentView,
                false
            ),
        glideRequestManager = glideRequestManager,
        integrationClickUi = integrationClickUi
    )

    /**
     * initialise and render both forward to the same presenter call; render ignores the position.
     */
    override fun initialise(item: Message) {
        messagePresenter.render(item)
    }

    override fun render(message: Message, position: Int) {
        messagePresenter.render(message)
    }

    fun bind(messagePresenterLocal: IntegrationMessagePresenter) {
        this.messagePresenter = messagePresenterLocal
    }

    override fun setMessageDateText(publishedText: String) {
        // Html.fromHtml parses publishedText as HTML, so markup in it is shown formatted rather
        // than as literal tags.
        mcMessageDate.text = Html.fromHtml(publishedText)
    }

    override fun setMessageHeader(header: String) {
        mcMessageViewHeader.text = header
    }

    override fun setMessageImage(image: String) {
        val imageSize = container.resources.getDimensionPixelSize(
            R.dimen.mc_conversation_integration_message_header_image_size
        )
        // Clearing the previous target cancels a load that may still be running for an earlier
        // message, so a late bitmap cannot land on this reused header.
        imageTarget?.let { glideRequestManager.clear(it) }
        // Removes the old icon at once, so the header shows no icon until the new bitmap arrives.
        mcMessageViewHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        // The bitmap is scaled to fit inside an imageSize by imageSize square, keeping its aspect
        // ratio. For example, with a 24px dimension a 96x48 image becomes 24x12.
        imageTarget = glideRequestManager.asBitmap().load(image)
            .apply(
                RequestOptions()
                    .override(imageSize, imageSize)
                    .fitCenter()
            ).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    mcMessageViewHeader.setCompoundDrawablesWithIntrinsicBounds(
                        BitmapDrawable(context().resources, resource),
                        null,
                        null,
                        null
                    )
                    // The drawable set just above sits at index 0, the start slot. SRC_ATOP paints
                    // the integration image colour only over its non-transparent pixels, so the
                    // icon keeps its shape.
                    mcMessageViewHeader.compoundDrawables[0]?.setColorFilter(
                        ContextCompat.getColor(
                            context(),
                            R.color.mc_integration_message_image_color
                        ),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
            })
    }

    override fun setMessageLayoutBackground() {
        val context = context()
        val containerLayoutParams = mcMessageLinearLayout.layoutParams

        // Only the width of the existing layout params is changed, to the share of the device
        // width given by the integer resource.
        containerLayoutParams.width = context.getDeviceWidthPercentageInPixels(
            percentage = context.resources
                .getInteger(
                    R.integer.mc_conversation_integration_message_width_percentage
                )
        )
    }

    override fun setMessageLink(link: String?, visible: Boolean) {
        mcMessageLink.text = link
        // GONE rather than INVISIBLE, so a hidden link takes no space. The text is set even when
        // hidden, so a null link clears the earlier one.
        mcMessageLink.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setMessageSubText(subText: String?, visible: Boolean) {
        mcMessageViewSubtext.text = subText
        mcMessageViewSubtext.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setMessageText(text: String) {
        mcMessageViewText.text = text
    }
}
