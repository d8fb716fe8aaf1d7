/*
 * Binds one inbox conversation row to its views and serves as the Ui side of an
 * InboxItemPresenter, which decides what the row shows and calls back into the show, set and
 * animate methods here. Views and the two flip animators are looked up once when the renderer is
 * built, and only then is the presenter created from the supplied factory. Each render call hands
 * the conversation to the presenter and re-attaches the click, long-click and menu listeners.
 * Images load through the shared Glide RequestManager, and onViewRecycled clears those loads so a
 * reused row starts empty. Builder holds the shared dependencies and makes one renderer per row
 * view.
 */
package com.oblera.domain.messaging.ui.inbox.renderers

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.graphics.PorterDuff
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.oblera.domain.messaging.MessagingMemCacheSelectedConversation
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.presenters.InboxItemPresenter
import com.oblera.domain.messaging.ui.presenters.InboxPresenterInterface
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider
import com.oblera.domain.messaging.ui.utils.MessagingInboxTypefaceProvider
import com.oblera.domain.messaging.ui.utils.isTablet

/**
 * Drives a single row view; avatarActive decides whether the avatar circle container stays as set
 * by showAvatarContainer or is toggled along with bulk selection.
 */
class ConversationRenderer(private val memCacheSelectedConversation: MessagingMemCacheSelectedConversation,
                           private val uiOptions: MessagingImageResourceProvider,
                           private val rootView: View,
                           private val requestManager: RequestManager,
                           private val avatarActive: Boolean,
                           inboxPresenterProvider: (InboxItemPresenter.Ui) -> InboxPresenterInterface,
                           private val typefaceProvider: MessagingInboxTypefaceProvider) : InboxItemPresenter.Ui {

    private lateinit var moreOptionsMenuView: ImageView
    private lateinit var txtViewTitle: TextView
    private lateinit var imageView: ImageView
    private lateinit var linearLayoutItem: LinearLayout
    private lateinit var txtPartnerName: TextView
    private lateinit var lastMessagePreview: TextView
    private lateinit var counterBubble: TextView
    private lateinit var inboxBadge: ImageView
    private lateinit var itemSelectorCheck: ImageView
    private lateinit var avatar: ImageView
    private lateinit var avatarCircleContainer: FrameLayout
    /**
     * Flip-out and flip-in animator sets used by animateBulkSelectionStatus; their targets are
     * reassigned on each call instead of being fixed.
     */
    private lateinit var mSetRightOut: AnimatorSet
    private lateinit var mSetLeftIn: AnimatorSet
    private val context
        get() = rootView.context

    /**
     * Set once in init from the factory, which receives this renderer as its Ui.
     */
    var presenter: InboxPresenterInterface

    private fun preparePopupWindow(view: View, conversationModel: ConversationModel) {
        presenter.onMenuItemClick(view, conversationModel)
    }

    /**
     * Views must be bound before the presenter exists, because the factory is handed this renderer
     * and any Ui call it makes would otherwise hit an uninitialized lateinit view.
     */
    init {
        bindViews(rootView)
        presenter = inboxPresenterProvider(this)
    }

    private fun bindViews(view: View) {
        view.apply {
            linearLayoutItem = findViewById(R.id.mc_item_linear_layout)
            moreOptionsMenuView = findViewById(R.id.mc_item_view_expand_more)
            txtViewTitle = findViewById(R.id.mc_item_title)
            imageView = findViewById(R.id.mc_item_image)
            txtPartnerName = findViewById(R.id.mc_conversation_partner_name)
            lastMessagePreview = findViewById(R.id.mc_message_preview)
            inboxBadge = findViewById(R.id.mc_inbox_badge)
            counterBubble = findViewById(R.id.mc_counter_bubble)
            itemSelectorCheck = findViewById(R.id.mc_inbox_item_selected)
            avatar = findViewById(R.id.mc_image_avatar)
            avatarCircleContainer = findViewById(R.id.mc_inbox_item_circle_container)
            mSetRightOut = AnimatorInflater.loadAnimator(view.context, R.animator.out_animation) as AnimatorSet
            mSetLeftIn = AnimatorInflater.loadAnimator(view.context, R.animator.in_animation) as AnimatorSet
        }
    }

    /**
     * Called for each bind; on tablets the row's selected state is re-read from the
     * selected-conversation cache, so a reused row does not keep the highlight of the conversation
     * it showed before.
     */
    fun render(conversation: ConversationModel) {
        if (isTablet(context)) {
            linearLayoutItem.isSelected = memCacheSelectedConversation.isConversationSelected(conversation)
        }
        presenter.render(conversation)
        rootView.setOnClickListener { presenter.onConversationClicked() }
        // The menu listener captures this call's conversation, so it is replaced on every render
        // to match the current row.
        moreOptionsMenuView.setOnClickListener { view ->
            preparePopupWindow(view, conversation)
        }
        // Returning true consumes the long press, so no normal click fires after it.
        rootView.setOnLongClickListener {
            presenter.onLongClicked()
            true
        }
    }

    override fun showItemImage(adImage: String) {
        requestManager.asBitmap()
                .load(adImage)
                .apply(RequestOptions().g().a(uiOptions.placeHolderAd).b(uiOptions.placeHolderAd) as BaseRequestOptions<*>)
                .into(imageView)
    }

    /**
     * Cancels pending Glide loads for the item image and avatar and hides the badge, so a recycled
     * row never shows images from the conversation it displayed earlier.
     */
    fun onViewRecycled() {
        requestManager.clear(imageView)
        requestManager.clear(avatar)
        hideIntegrationImage()
    }

    override fun showItemPlaceholder() {
        imageView.setImageResource(uiOptions.placeHolderAd)
    }

    override fun setTitle(adTitle: String?) {
        txtViewTitle.text = adTitle
    }

    override fun setPartnerName(partnerName: String?) {
        txtPartnerName.text = partnerName
    }

    /**
     * Switches the partner name between highlighted and default typeface and style, both taken
     * from the typeface provider.
     */
    override fun highlightPartnerName(highlight: Boolean) {
        if (highlight)
            txtPartnerName.setTypeface(typefaceProvider.getHighlightedPartnerTypeFace(txtPartnerName.context), typefaceProvider.highlightedPartnerTextStyle)
        else
            txtPartnerName.setTypeface(typefaceProvider.getDefaultPartnerTypeFace(txtPartnerName.context), typefaceProvider.defaultPartnerTextStyle)
    }

    override fun setCounterBubbleText(unreadMessages: String?) {
        counterBubble.text = unreadMessages
    }

    override fun enableCounterBubble(visible: Boolean) {
        counterBubble.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showItemNotAvailableTitle() {
        txtViewTitle.text = context.getString(R.string.mc_inbox_item_not_available)
    }

    override fun showIsTyping() {
        lastMessagePreview.apply {
            setText(R.string.mc_user_typing)
            setTextColor(ContextCompat.getColor(context, R.color.mc_inbox_item_typing_color))
        }
    }

    /**
     * A null or blank preview is replaced by the attachment text; for example, time "10:30" with a
     * blank message formats the last-message-preview string with "10:30" and the attachment
     * string.
     */
    override fun showLastMessagePreview(timeToShow: String, messagePreview: String?) {
        lastMessagePreview.text = context.getString(R.string.mc_inbox_item_last_message_preview, timeToShow, messagePreview.takeIf { !it.isNullOrBlank() }
                ?: context.getString(R.string.mc_inbox_preview_attachment))
        // Restores the normal preview colour, which showIsTyping may have replaced on this reused
        // view.
        setTextColor()
    }

    /**
     * Builds "time - count"; for example "09:15" and 3 attachments give "09:15 - " followed by the
     * plural string chosen for 3, which is also passed in as its format argument.
     */
    override fun showLastMessagePreviewWithAttachments(timeToShow: String, attachments: Int) {
        lastMessagePreview.text = buildString {
            append(timeToShow)
            append(" - ")
            append(context.resources.getQuantityString(R.plurals.mc_inbox_number_of_attachments, attachments, attachments))
        }
        setTextColor()
    }

    /**
     * Only sets the selection, and only on tablets; clearing it on later binds is left to render.
     */
    override fun selectItem() {
        context?.let {
            if (isTablet(it)) {
                linearLayoutItem.isSelected = true
            }
        }
    }

    override fun showRemoteProfileImage(profileImageUrl: String) {
        requestManager.asBitmap()
                .load(profileImageUrl)
                .apply(RequestOptions().a(uiOptions.placeHolderAvatar).b(uiOptions.placeHolderAvatar) as BaseRequestOptions<*>)
                .into(avatar)
    }

    override fun showPlaceHolderAvatar() {
        avatar.setImageResource(uiOptions.placeHolderAvatar)
    }

    /**
     * Both views are made visible first so each animator has a visible target; with active true
     * the avatar plays the out animation and the check plays the in animation, and with false the
     * roles swap. When avatarActive is false the avatar container is shown only while selection is
     * active.
     */
    override fun animateBulkSelectionStatus(active: Boolean) {
        avatar.setVisibility(View.VISIBLE)
        itemSelectorCheck.setVisibility(View.VISIBLE)
        mSetRightOut.setTarget(if (active) avatar else itemSelectorCheck)
        mSetLeftIn.setTarget(if (active) itemSelectorCheck else avatar)
        mSetLeftIn.start()
        mSetRightOut.start()
        if (!avatarActive) {
            avatarCircleContainer.visibility = if (active) View.VISIBLE else View.GONE
        }
    }

    override fun showAvatarContainer(visibility: Boolean) {
        avatarCircleContainer.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * Applies the bulk-selection state at once without animating: the check is shown only when
     * active, and the avatar returns at full alpha when inactive.
     */
    override fun syncBulkSelection(active: Boolean) {
        if (active) {
            avatar.visibility = View.GONE
        } else {
            avatar.visibility = View.VISIBLE
            avatar.alpha = 1F
        }
        itemSelectorCheck.visibility = if (active) View.VISIBLE else View.GONE
    }

    /**
     * Applies the standard preview colour, only when the preview view has a context.
     */
    private fun setTextColor() {
        lastMessagePreview.context?.let {
            val color = ContextCompat.getColor(it, R.color.mc_inbox_preview_color)
            lastMessagePreview.setTextColor(color)
        }
    }


    /**
     * A custom drawable resource wins over a URL; the URL is joined with the extension and loaded
     * at a square size from resources. If both are missing, the badge is left unchanged.
     */
    override fun showIntegrationImage(integrationImageUrl: String?, integrationCustomImage: Int?, integrationIconUrlExtension: String) {
        when{
            integrationCustomImage != null -> {
                inboxBadge.setImageResource(integrationCustomImage)
                setIntegrationImageProperties()
            }
            !integrationImageUrl.isNullOrBlank() -> {
                rootView.resources.getDimensionPixelSize(R.dimen.mc_inbox_message_preview_drawable_size).let { size ->
                    requestManager.asBitmap()
                            .load(integrationImageUrl.plus(integrationIconUrlExtension))
                            .apply(RequestOptions().override(size, size).fitCenter() as BaseRequestOptions<*>)
                            .into(inboxBadge)
                    setIntegrationImageProperties()
                }
            }
        }
    }

    /**
     * Resets what setIntegrationImageProperties added, clearing any load, padding and visibility,
     * so a reused row starts with no badge.
     */
    override fun hideIntegrationImage() {
        requestManager.clear(inboxBadge)
        inboxBadge.setPadding(0,0,0,0)
        inboxBadge.visibility = View.GONE
    }

    /**
     * Adds right-only padding, tints the badge with the integration colour using SRC_ATOP, and
     * shows it.
     */
    private fun setIntegrationImageProperties(){
        inboxBadge.setPadding(0, 0,
                rootView.resources
                        .getDimensionPixelSize(R.dimen.mc_inbox_message_preview_padding), 0)

        inboxBadge.setColorFilter(ContextCompat.getColor(context, R.color.mc_integration_inbox_image), PorterDuff.Mode.SRC_ATOP)
        inboxBadge.visibility = View.VISIBLE
    }

    /**
     * Holds the dependencies shared by all rows; the typeface provider defaults to the one from
     * MessagingUI.
     */
    class Builder(private val inboxPresenterProvider: (InboxItemPresenter.Ui) -> InboxPresenterInterface,
                  private val memCacheSelectedConversation: MessagingMemCacheSelectedConversation,
                  private val uiOptions: MessagingImageResourceProvider,
                  private val requestManager: RequestManager,
                  private val avatarActive: Boolean,
                  private val typefaceProvider: MessagingInboxTypefaceProvider = MessagingUI.inboxTypefaceProvider) {

        /**
         * Each call makes a new renderer bound to the given row view.
         */
        fun build(rootView: View): ConversationRenderer {
            return ConversationRenderer(memCacheSelectedConversation, uiOptions, rootView, requestManager, avatarActive, inboxPresenterProvider, typefaceProvider)
        }
    }
}
