/*
 * Outgoing image-message renderer that reuses the base grid and caption logic and inflates the
 * outgoing layout. It adds a remove button that reports a trash action to the presenter, and an
 * error view that becomes visible or hidden when the presenter calls the Ui error callbacks.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers

import com.fenlelia.messaging.core.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton


import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.bumptech.glide.RequestManager

internal class ImageOutMessageRenderer(
    itemView: View,
    glideRequestManager: RequestManager,
    messagingImageResourceProvider: MessagingImageResourceProvider,
    messagePresenterFactory: MessagePresenterFactory,
    previousMessages: GetPreviousMessages,
) : ImageInMessageRenderer(
    itemView,
    glideRequestManager,
    messagingImageResourceProvider,
    messagePresenterFactory,
    previousMessages
) {

  /**
   * Both views must be present in the outgoing layout; the non-null assertion fails construction
   * otherwise.
   */
  private val errorMessage: View = itemView.findViewById<View>(R.id.mc_reply_error_view)!!
  private val removeMessage: ImageButton = itemView.findViewById<ImageButton>(R.id.mc_conversation_remove_message_button)!!

  /**
   * Takes the factory before the image provider, unlike the primary constructor; the delegation
   * below passes them back in primary order.
   */
  constructor(
      layoutInflater: LayoutInflater,
      parentView: ViewGroup,
      glideRequestManager: RequestManager,
      messagePresenterFactory: MessagePresenterFactory,
      messagingImageResourceProvider: MessagingImageResourceProvider,
      previousMessages: GetPreviousMessages
  ) : this(
      layoutInflater.inflate(R.layout.mc_conversation_message_with_image_view_out, parentView, false),
      glideRequestManager,
      messagingImageResourceProvider,
      messagePresenterFactory,
      previousMessages
  )

  override fun bindViewListeners() {
    // Calling super first keeps the caption click and long-press listeners in place.
    super.bindViewListeners()
    removeMessage.setOnClickListener {
      messagePresenter.onTrashClick()
    }
  }

  override fun hideErrorView() {
    errorMessage.visibility = View.GONE
  }

  override fun showErrorView() {
    // The base implementation is empty, so only the visibility change has an effect.
    super.showErrorView()
    errorMessage.visibility = View.VISIBLE
  }
}
