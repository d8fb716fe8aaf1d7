/*
 * Base renderer for image messages: it lays a message's image attachments out in a grid inside the
 * bubble, with an optional text caption below them. Each render derives a column count from the
 * attachment count and reconfigures the layout only when that count differs from the previous
 * bind. A single image restores the container constraints captured before any change, while
 * several images switch the containers to wrap-width and add grid spacing. The presenter built in
 * init is shared by the adapter's click callbacks and the caption listeners, and it receives the
 * message last so it can drive the Ui callbacks below.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers

import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.utils.GridSpacingItemDecoration
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.context
import com.fenlelia.messaging.core.conversation.data.model.MessageWithAttachment
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.ImageAttachmentAdapter
import com.fenlelia.messaging.core.conversation.ui.presenters.ImageAttachmentItemBuilder
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageWithFilePresenter
import com.bumptech.glide.RequestManager
import kotlin.math.min

/**
 * Passes the four image-bubble backgrounds (incoming and outgoing, each alone or within the same
 * group) to the base renderer, which picks among them.
 */
open class ImageInMessageRenderer(
    itemView: View,
    glideRequestManager: RequestManager,
    messagingImageResourceProvider: MessagingImageResourceProvider,
    messagePresenterFactory: MessagePresenterFactory,
    previousMessages: GetPreviousMessages,
) : AbstractMessageRenderer<MessageWithAttachment>(
    itemView,
    R.drawable.mc_conversation_message_bubble_in_with_image,
    R.drawable.mc_conversation_message_bubble_in_with_image_same_group,
    R.drawable.mc_conversation_message_bubble_out_with_image,
    R.drawable.mc_conversation_message_bubble_out_with_image_same_group,
    glideRequestManager,
    messagingImageResourceProvider,
), MessageWithFilePresenter.Ui {

  private val viewContainer: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.rowMessageContent)!!
  private val messageContainer: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.mc_message_container)!!
  private val attachmentRecyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.mc_message_attachment_list)!!
  /**
   * Null until the first render, so the first bind always configures the layout and the grid
   * manager.
   */
  private var spanCount: Int? = null
  /**
   * Snapshots taken once, just before the first layout change, and reapplied whenever the grid
   * drops back to a single column.
   */
  private var unchangedViewContainerConstraintSet: ConstraintSet? = null
  private var unchangedMessageContainerConstraintSet: ConstraintSet? = null
  private val maxItems = itemView.resources.getInteger(R.integer.mc_conversation_image_message_list_max_size)
  private val listColumns = itemView.resources.getInteger(R.integer.mc_conversation_image_message_list_columns)
  private val imageAttachmentsAdapter: ImageAttachmentAdapter

  /**
   * The presenter must be assigned before the adapter is created, because the bound references
   * messagePresenter::onAttachmentClick capture the presenter instance at that moment.
   */
  init {
    messagePresenter = messagePresenterFactory.provideMessagePresenter(
        this,
        MESSAGE_WITH_FILE_PRESENTER_CREATOR,
        previousMessages
    )
    imageAttachmentsAdapter = ImageAttachmentAdapter(
        uiOptions,
        glideRequestManager,
        messagePresenter::onAttachmentClick,
        messagePresenter::onContentLongClick
    )
  }

  constructor(
      layoutInflater: LayoutInflater,
      parentView: ViewGroup,
      glideRequestManager: RequestManager,
      messagePresenterFactory: MessagePresenterFactory,
      messagingImageResourceProvider: MessagingImageResourceProvider,
      previousMessages: GetPreviousMessages
  ) : this(
      layoutInflater.inflate(R.layout.mc_conversation_message_with_image_view_in, parentView, false),
      glideRequestManager,
      messagingImageResourceProvider,
      messagePresenterFactory,
      previousMessages
  )

  override fun render(message: MessageWithAttachment, position: Int) {
    super.render(message, position)

    // The adapter is attached on the first render rather than at construction.
    if (attachmentRecyclerView.adapter == null) attachmentRecyclerView.adapter = imageAttachmentsAdapter
    val attachments = message.attachments.orEmpty()
    // With maxItems 4 and listColumns 3, two attachments give 2 columns and five give 3; zero
    // attachments give 0, which is raised to 1 and takes the single-image path.
    val newSpanCount = min(attachments.size, min(maxItems, listColumns)).coerceAtLeast(1)

    // Holders are recycled across messages, so constraints and the layout manager are rebuilt only
    // when the column count actually changes.
    if (spanCount == null || newSpanCount != spanCount) {
      spanCount = newSpanCount
      if (newSpanCount == 1) {
        setupViewForSingleImage()
      } else {
        setupViewForMultipleImages(newSpanCount)
      }
      attachmentRecyclerView.layoutManager = GridLayoutManager(context(), newSpanCount)
    }

    // The builder receives the item cap and the caption, direction and grouping flags, so each
    // item is shaped to fit the bubble it sits in.
    imageAttachmentsAdapter.submitList(
        ImageAttachmentItemBuilder.build(
            attachments,
            maxItems,
            message.text.isNotEmpty(),
            message.isDirectionIn,
            message.isSameGroup
        )
    )

    // Listeners are rebound on every render; the outgoing subclass adds its remove button here.
    bindViewListeners()

    messagePresenter.render(message)
  }

  /**
   * rows receives the span count and is passed to the spacing decoration, which is added only when
   * the list has none.
   */
  private fun setupViewForMultipleImages(rows: Int) {
    if (attachmentRecyclerView.itemDecorationCount == 0) {
      attachmentRecyclerView.addItemDecoration(
          GridSpacingItemDecoration(
              rows,
              itemView.resources.getDimensionPixelSize(R.dimen.mc_conversation_image_message_item_space),
              true
          )
      )
    }

    // Both snapshots are set together, so checking both is the same as checking either; they
    // capture the layout before the wrap-width edits below.
    if (unchangedMessageContainerConstraintSet == null && unchangedViewContainerConstraintSet == null) {
      ConstraintSet().apply { clone(messageContainer) }.also { unchangedMessageContainerConstraintSet = it }
      ConstraintSet().apply { clone(viewContainer) }.also { unchangedViewContainerConstraintSet = it }
    }
    ConstraintSet().apply {
      clone(messageContainer)
      // MATCH_CONSTRAINT_WRAP lets the list shrink to its content while still never exceeding its
      // constraints.
      constrainDefaultWidth(attachmentRecyclerView.id, ConstraintSet.MATCH_CONSTRAINT_WRAP)
    }.applyTo(messageContainer)

    ConstraintSet().apply {
      clone(viewContainer)
      constrainDefaultWidth(messageContainer.id, ConstraintSet.MATCH_CONSTRAINT_WRAP)
    }.applyTo(viewContainer)
  }

  private fun setupViewForSingleImage() {
    // Index 0 is the spacing decoration, the only one this class adds.
    if (attachmentRecyclerView.itemDecorationCount > 0) {
      attachmentRecyclerView.removeItemDecorationAt(0)
    }

    if (unchangedMessageContainerConstraintSet == null && unchangedViewContainerConstraintSet == null) {
      ConstraintSet().apply { clone(messageContainer) }.also { unchangedMessageContainerConstraintSet = it }
      ConstraintSet().apply { clone(viewContainer) }.also { unchangedViewContainerConstraintSet = it }
    }

    // If the first render is a single image, the snapshots were taken just above and applying them
    // changes nothing.
    unchangedMessageContainerConstraintSet?.applyTo(messageContainer)
    unchangedViewContainerConstraintSet?.applyTo(viewContainer)
  }

  /**
   * The bubble background is drawn on the inner message container, not the whole row.
   */
  override fun decorateViewContent(): ConstraintLayout = messageContainer

  override fun showMessage(text: String) {
    messageContent.text = text
    // An empty caption is removed from the layout entirely, so an image-only bubble leaves no
    // blank row.
    messageContent.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
  }

  override fun showActionNotAvailableWhileOffline() {
    Toast.makeText(itemView.context, R.string.mc_device_offline, Toast.LENGTH_SHORT).show()
  }

  /**
   * The base layout has no error view, so both calls do nothing here.
   */
  override fun hideErrorView() {}
  override fun showErrorView() {}

  protected open fun bindViewListeners() {
    messageContent.setOnClickListener {
      messagePresenter.onContentClick()
    }
    messageContent.setOnLongClickListener {
      messagePresenter.onContentLongClick(messageContent)
      // Returning true consumes the long press so it does not also count as a click.
      true
    }
  }

  /**
   * Uses the application context; the result is null if the view has no context or the service is
   * unavailable.
   */
  override fun connectivityManager(): ConnectivityManager? = itemView.context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
}
