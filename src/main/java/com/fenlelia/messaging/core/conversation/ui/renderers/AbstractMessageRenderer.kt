/*
 * A base view holder for one chat message row: it looks up the optional avatar, status, date and
 * error views once at construction, then a presenter drives them through the MessagePresenterUi
 * callbacks. render forwards clicks and long-clicks to the presenter and shows the status row only
 * for an outgoing message at adapter position 0. decorateView picks one of four bubble backgrounds
 * from grouping and direction, then sets date, avatar and status visibility. Subclasses choose
 * which view gets the background by overriding decorateViewContent, and a layout missing an
 * optional view simply skips the calls that touch it.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers

import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactory
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.context
import com.fenlelia.messaging.core.common.ui.utils.views.ExpanderAnimationHelper
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenter
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions

abstract class AbstractMessageRenderer<T : Message>(
    rootView: View,
    @DrawableRes initialBackgroundInRes: Int,
    @DrawableRes sameGroupBackgroundInRes: Int,
    @DrawableRes initialBackgroundOutRes: Int,
    @DrawableRes sameGroupBackgroundOutRes: Int,
    protected val glideRequestManager: RequestManager,
    internal val uiOptions: MessagingImageResourceProvider
) : ViewHolderWithPresenter<T, MessagePresenter<T, *>>(rootView),
    MessagePresenter.MessagePresenterUi,
    RendererFactory.Renderer<T> {

    /**
     * The four backgrounds are loaded lazily, so each drawable is resolved only the first time
     * decorateView picks it.
     */
    private val initialBackgroundIn: Drawable? by lazy { ContextCompat.getDrawable(rootView.context, initialBackgroundInRes) }
    private val sameGroupBackgroundIn: Drawable? by lazy { ContextCompat.getDrawable(rootView.context, sameGroupBackgroundInRes) }
    private val initialBackgroundOut: Drawable? by lazy { ContextCompat.getDrawable(rootView.context, initialBackgroundOutRes) }
    private val sameGroupBackgroundOut: Drawable? by lazy { ContextCompat.getDrawable(rootView.context, sameGroupBackgroundOutRes) }
    private val tapToRetryErrorMessage: View? = rootView.findViewById<View>(R.id.mc_message_error_tap_to_retry_text)
    /**
     * messageContent is the only view asserted non-null here; a layout without it throws while the
     * holder is being built.
     */
    protected val messageContent: TextView = rootView.findViewById<TextView>(R.id.mc_message_view_message_content)!!
    private val avatar: ImageView? = rootView.findViewById<ImageView>(R.id.mc_message_view_avatar)
    /**
     * A var because removeStatus drops the reference, after which every status call on this holder
     * does nothing.
     */
    private var messageStatus: TextView? = rootView.findViewById<TextView>(R.id.mc_message_status)
    private val messageDate: TextView? = rootView.findViewById<TextView>(R.id.mc_message_date)

    init {
        // The lambda reads messagePresenter when the avatar is clicked, not now, so a subclass can
        // assign the presenter in its own init after this block runs.
        avatar?.setOnClickListener { messagePresenter.onAvatarClick() }
    }

    /**
     * When removeStatusBar is true the status view is made visible before its text is set; when
     * false only the text changes.
     */
    override fun showMessageStatus(@StringRes sentText: Int, removeStatusBar: Boolean) {
        if (removeStatusBar) showMessageStatusVisibility(true)
        messageStatus?.text = context().getString(sentText)
    }

    /**
     * Renders at the holder's current bindingAdapterPosition, so the row at position 0 goes
     * through the status rule in render.
     */
    override fun initialise(item: T) = render(item, bindingAdapterPosition)

    override fun render(message: T, adapterPosition: Int) {
        // Example: an outgoing message at position 0 shows its status; the same message at
        // position 1, or an incoming one at 0, hides it.
        showMessageStatusVisibility(adapterPosition == 0 && message.isDirectionOut)
        itemView.setOnClickListener {
            // Row clicks reach the presenter only once isMessagePresenterInitialized is true; the
            // long-click handler below has no such check.
            if (isMessagePresenterInitialized) {
                messagePresenter.onContentClick()
            }
        }
        messageContent.setOnLongClickListener {
            messagePresenter.onContentLongClick(messageContent)
            // Returning true marks the long press as consumed, so the content view does not also
            // report a click for it.
            true
        }
    }

    override fun showMessageStatus(@StringRes sentText: Int) = showMessageStatus(sentText, false)

    private fun showAvatarIfActive(isAvatarActive: Boolean, active: Boolean) {
        // An inactive avatar becomes GONE and frees its space; an active one goes through
        // showAvatar, which uses INVISIBLE and keeps the space.
        if (isAvatarActive) showAvatar(active) else avatar?.visibility = View.GONE
    }

    private fun showMessageDate(hide: Boolean) {
        messageDate?.visibility = if (hide) View.GONE else View.VISIBLE
    }

    private fun showMessageStatusVisibility(truth: Boolean) {
        messageStatus?.visibility = if (truth) View.VISIBLE else View.GONE
    }

    private fun toggleVisibilityAnimation(target: TextView, isVisible: Boolean) {
        // The flag is the current state, so it is inverted: a visible target collapses and a
        // hidden one expands.
        if (isVisible) ExpanderAnimationHelper.collapse(target) else ExpanderAnimationHelper.expand(target)
    }

    override fun assignTimeToView(publishedText: String) {
        // The text is parsed as HTML in legacy mode, so markup in it is rendered rather than shown
        // literally.
        messageDate?.text = Html.fromHtml(publishedText, Html.FROM_HTML_MODE_LEGACY)
    }

    open fun decorateView(
        isSameGroup: Boolean,
        displayMessage: T,
        hideMessageDate: Boolean,
        showAvatar: Boolean,
        showStatus: Boolean,
        isAvatarActive: Boolean
    ) {
        // Bubble background depends on grouping and message direction
        val backgroundDrawable = when {
            // Example: an incoming message in the same group gets sameGroupBackgroundIn, while the
            // first outgoing message of a group gets initialBackgroundOut. A message that is
            // neither in nor out takes the else branch.
            isSameGroup && displayMessage.isDirectionIn -> sameGroupBackgroundIn
            isSameGroup && displayMessage.isDirectionOut -> sameGroupBackgroundOut
            !isSameGroup && displayMessage.isDirectionIn -> initialBackgroundIn
            !isSameGroup && displayMessage.isDirectionOut -> initialBackgroundOut
            else -> null
        }

        // A null drawable, from that branch or a failed lookup, leaves the current background in
        // place.
        backgroundDrawable?.let { decorateViewContent().background = it }

        showMessageDate(hideMessageDate)
        // The showAvatar argument becomes active, so it only decides VISIBLE versus INVISIBLE when
        // isAvatarActive is true.
        showAvatarIfActive(isAvatarActive, showAvatar)
        showMessageStatusVisibility(showStatus)
    }

    protected open fun decorateViewContent(): View {
        return messageContent
    }

    override fun isMessageDateVisible(): Boolean {
        // Also false when the layout has no date view.
        return messageDate?.visibility == View.VISIBLE
    }

    override fun removeStatus() {
        messageStatus?.visibility = View.GONE
        messageStatus = null
    }

    override fun setAvatarUrl(avatarUrl: String?) {
        avatar?.let {
            // Clearing first cancels any earlier request for this recycled ImageView, so an older
            // avatar cannot replace the new one. The placeholder from uiOptions is shown while the
            // image loads.
            glideRequestManager.clear(it)
            glideRequestManager
                .asDrawable()
                .load(avatarUrl)
                .apply(RequestOptions().placeholder(uiOptions.placeHolderAvatar))
                .into(it)
        }
    }

    override fun showAvatar(shouldDisplay: Boolean) {
        avatar?.visibility = if (shouldDisplay) View.VISIBLE else View.INVISIBLE
    }

    override fun showErrorView() {
        tapToRetryErrorMessage?.visibility = View.VISIBLE
    }

    override fun toggleMessageDate(isVisible: Boolean) {
        messageDate?.apply {
            toggleVisibilityAnimation(this, isVisible)
        } ?: return
    }

    override fun toggleMessageStatus(isVisible: Boolean) {
        messageStatus?.run {
            // Traced: a hidden status always expands; a visible one collapses only when isVisible
            // is true, and stays visible when isVisible is false.
            if (visibility != View.VISIBLE || isVisible) toggleVisibilityAnimation(this, visibility == View.VISIBLE)
        }
    }
}
