/*
 * Renders a system message row: the holder inflates its layout, finds its child views once, and
 * hands each item to a bound SystemMessagePresenter, which calls back through the Ui setters to
 * fill text, visibility, style, background and header image. Every setter passes a subtype to
 * MessagingSystemMessageResourceProvider for the matching style or drawable, so one layout serves
 * all subtypes. bind must run before initialise, render or a link click, since all of them use
 * messagePresenter.
 */
package com.fenlelia.messaging.core.conversation.ui.systemmessage

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.widget.TextViewCompat

import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactory
import com.fenlelia.messaging.core.common.ui.utils.context
import com.fenlelia.messaging.core.common.ui.utils.getDeviceWidthPercentageInPixels
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.ui.renderers.ViewHolderWithPresenter
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * [RendererFactory.Renderer] for system [Message]s.
 */
internal class SystemMessageRenderer private constructor(
    private val container: View,
    private val glideRequestManager: RequestManager,
    private val messagingSystemMessageResourceProvider: MessagingSystemMessageResourceProvider,
    private val systemMessageClickUi: SystemMessageClickUi
) :
    ViewHolderWithPresenter<Message, SystemMessagePresenter>(container), SystemMessagePresenter.Ui,
    RendererFactory.Renderer<Message> {

    /**
     * Views are found once at construction, and the !! makes a layout that lacks any of these ids
     * fail at once rather than on first render.
     */
    private val mcSystemMessageViewLinearLayout = container.findViewById<LinearLayout>(R.id.mc_system_message_linear_layout)!!
    private val mcSystemMessageViewHeader = container.findViewById<TextView>(R.id.mc_system_message_view_header)!!

    private val mcSystemMessageViewText = container.findViewById<TextView>(R.id.mc_system_message_view_text)!!
    private val mcSystemMessageViewSubtext = container.findViewById<TextView>(R.id.mc_system_message_view_subtext)!!
    private val mcSystemMessageLink = container.findViewById<TextView>(R.id.mc_system_message_link)!!
    private val mcSystemMessageDate = container.findViewById<TextView>(R.id.mc_system_message_date)!!

    /**
     * Glide target of the header image's current or last load, kept so it can be cleared on the
     * next call; null when the message had no image URL.
     */
    private var imageTarget: CustomTarget<Bitmap>? = null

    /**
     * The listener reads messagePresenter when clicked, not when registered, so whichever
     * presenter was bound last handles the link.
     */
    init {
        mcSystemMessageLink.setOnClickListener {
            messagePresenter.onLinkClicked(context, systemMessageClickUi)
        }
    }

    /**
     * Inflates with attachToRoot false, leaving attachment to the caller that hosts the holder.
     */
    constructor(
        layoutInflater: LayoutInflater,
        parentView: ViewGroup,
        glideRequestManager: RequestManager,
        messagingSystemMessageResourceProvider: MessagingSystemMessageResourceProvider,
        systemMessageClickUi: SystemMessageClickUi
    ) : this(
        layoutInflater.inflate(R.layout.mc_system_message, parentView, false),
        glideRequestManager,
        messagingSystemMessageResourceProvider,
        systemMessageClickUi
    )

    override fun initialise(item: Message) {
        messagePresenter.render(item)
    }

    override fun render(message: Message, position: Int) {
        messagePresenter.render(message)
    }

    fun bind(messagePresenterLocal: SystemMessagePresenter) {
        this.messagePresenter = messagePresenterLocal
    }

    /**
     * The published text is parsed as HTML, so its markup becomes spans and its entities are
     * decoded.
     */
    override fun setMessageDateText(publishedText: String) {
        mcSystemMessageDate.text = Html.fromHtml(publishedText)
    }

    /**
     * GONE rather than INVISIBLE lets a hidden header take no space. The style is applied again on
     * each call because a reused view may still carry the style of a previous subtype.
     */
    override fun setMessageHeader(text: String?, visible: Boolean, subtype: String) {
        mcSystemMessageViewHeader.run {
            this.text = text
            if (visible) {
                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }
            TextViewCompat.setTextAppearance(this, messagingSystemMessageResourceProvider.getHeaderStyle(subtype))
        }
    }

    /**
     * The image is requested at a square resource size and scaled with fitCenter, so a non-square
     * bitmap fits inside that box and keeps its ratio.
     */
    override fun setMessageImage(url: String?, subtype: String) {
        val requestBuilder: RequestBuilder<Bitmap> = glideRequestManager.asBitmap()
        val imageSize = container.resources.getDimensionPixelSize(R.dimen.mc_conversation_system_message_header_image_size)
        val requestOptions: RequestOptions = RequestOptions()
            .override(imageSize, imageSize)
            .fitCenter()
        // Clearing the old target first stops an earlier, slower load from setting its bitmap on a
        // view that now shows another message.
        imageTarget?.let { glideRequestManager.clear(it) }
        val target = if (!url.isNullOrBlank()) {
            requestBuilder.load(url).apply(requestOptions).into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    // nothing to do
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    mcSystemMessageViewHeader.setCompoundDrawablesWithIntrinsicBounds(
                        BitmapDrawable(
                            context.resources,
                            resource
                        ),
                        null,
                        null,
                        null
                    )
                    // Index 0 is the left drawable just set; SRC_ATOP tints only its opaque pixels
                    // with the subtype colour.
                    mcSystemMessageViewHeader.compoundDrawables[0]?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(context, messagingSystemMessageResourceProvider.getImageColor(subtype)),
                        BlendModeCompat.SRC_ATOP
                    )
                }
            })
        } else {
            null
        }
        imageTarget = target
        // Without a URL the drawables are removed, or a reused view would keep the previous
        // message's icon.
        if (target == null) {
            mcSystemMessageViewHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * The width is a percentage of the device width; if the integer resource held 80, the box
     * would be 80% of the screen width.
     */
    override fun setMessageLayoutBackground(subtype: String) {
        mcSystemMessageViewLinearLayout.run {
            setBackgroundResource(messagingSystemMessageResourceProvider.getLinearLayoutBackgroundDrawable(subtype))
            // Named explicitly because a bare context inside run would resolve to the
            // LinearLayout's own.
            val context = this@SystemMessageRenderer.context
            layoutParams.width = context.getDeviceWidthPercentageInPixels(context.resources.getInteger(R.integer.mc_conversation_system_message_width_percentage))
        }
    }

    /**
     * Both the text appearance and the background follow the subtype, so the link's look is fully
     * reset on every call.
     */
    override fun setMessageLink(text: String?, visible: Boolean, subtype: String) {
        mcSystemMessageLink.run {
            this.text = text
            if (visible) {
                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }

            TextViewCompat.setTextAppearance(this, messagingSystemMessageResourceProvider.getLinkStyle(subtype))
            setBackgroundResource(messagingSystemMessageResourceProvider.getLinkBackgroundDrawable(subtype))
        }
    }

    override fun setMessageSubText(text: String?, visible: Boolean, subtype: String) {
        mcSystemMessageViewSubtext.run {
            this.text = text
            if (visible) {
                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }
            TextViewCompat.setTextAppearance(this, messagingSystemMessageResourceProvider.getSubTextStyle(subtype))
        }
    }

    /**
     * The main text has no visibility flag and so is never hidden here; only its text and style
     * change.
     */
    override fun setMessageText(text: String?, subtype: String) {
        mcSystemMessageViewText.run {
            this.text = text
            TextViewCompat.setTextAppearance(this, messagingSystemMessageResourceProvider.getTextStyle(subtype))
        }
    }
}
