/*
 * Feeds a RecyclerView with conversation footer models, each drawn by a
 * TypingIndicatorFooterRenderer that receives the Glide manager, the message click listener and
 * the footer presenter factory. Each renderer's footerPresenter joins a shared
 * PresenterLifeCycleBinder when its holder is created, and onDestroy ends them all. syncList
 * applies changes as adapter notifications, then passes the layout manager to
 * scrollToFirstPositionIfFirstItemIsVisible.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.base.PresenterLifeCycleBinder
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatableAdapter
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatedValues
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.conversation.ui.model.ConversationFooterModel
import com.fenlelia.messaging.core.conversation.ui.presenters.FooterPresenter
import com.fenlelia.messaging.core.conversation.ui.renderers.TypingIndicatorFooterRenderer
import com.bumptech.glide.RequestManager

internal class TypingIndicatorAdapter(
  private val layoutManager: LinearLayoutManager,
  private val glideRequestManager: RequestManager,
  private val messageClickListener: MessageClickListener,
  private val footerPresenterFactory: (FooterPresenter.Ui) -> FooterPresenter
) : UpdatableAdapter<RendererViewHolder<ConversationFooterModel>, ConversationFooterModel>() {

  private val presenterLifeCycleBinder: PresenterLifeCycleBinder = PresenterLifeCycleBinder()

  override fun onBindViewHolder(holder: RendererViewHolder<ConversationFooterModel>, position: Int) {
    get(position)?.let { model ->
      holder.initialise(model)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RendererViewHolder<ConversationFooterModel> {
    val view = LayoutInflater.from(parent.context).inflate(
      R.layout.mc_conversation_typing_indicator_footer,
      parent,
      false
    )
    return TypingIndicatorFooterRenderer(
      view,
      MessagingUI.imageResourceProvider,
      glideRequestManager,
      messageClickListener,
      footerPresenterFactory
    ).also {
      // One presenter per created holder, kept until onDestroy terminates the binder.
      presenterLifeCycleBinder.add(it.footerPresenter)
    }
  }

  /**
   * Equal models share an id through hashCode; a position with no model reports NO_ID.
   */
  override fun getItemId(position: Int) = get(position)?.hashCode()?.toLong() ?: RecyclerView.NO_ID

  /**
   * Every position reports the same type, and onCreateViewHolder ignores viewType, so all holders
   * are built alike.
   */
  override fun getItemViewType(position: Int) = -1

  fun onDestroy() {
    // The owner must call this so every footer presenter made by the factory is terminated.
    presenterLifeCycleBinder.terminate()
  }

  override fun syncList(updatedValues: UpdatedValues<ConversationFooterModel>) {
    super.syncList(updatedValues, AdapterListUpdateCallback(this))
    // Runs after the update is applied, so it sees the new list.
    scrollToFirstPositionIfFirstItemIsVisible(layoutManager)
  }
}
