/*
 * RecyclerView adapter for conversation messages. getItemViewType asks MessageRendererFactory for
 * a type, and onCreateViewHolder resolves that type back to a factory. It builds the holder with
 * the presenter factory, click handlers and previous-message use case, and passes the renderer
 * factory as lifecycle binder so location renderers can register. Holder presenters, except those
 * of unread indicators, are collected, terminated on destroy or low memory and paused on stop. The
 * remaining lifecycle calls only reach the renderer factory. Prepends and diff insertions run the
 * first-item scroll check.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.common.ui.base.Presenter
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatableAdapter
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatedValues
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.UnreadIndicatorRenderer
import com.fenlelia.messaging.core.conversation.ui.renderers.ViewHolderWithPresenter
import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessageClickUi
import com.fenlelia.messaging.core.integration.ui.IntegrationClickUi

class MessagesAdapter(
    private val layoutManager: LinearLayoutManager,
    private val messageRendererFactory: MessageRendererFactory,
    private val messagePresenterFactory: MessagePresenterFactory,
    private val integrationClickUi: IntegrationClickUi,
    private val systemMessageClickUi: SystemMessageClickUi,
    private val previousMessages: GetPreviousMessages
) : UpdatableAdapter<ViewHolderWithPresenter<Message, *>, MessageModel>() {

    private val messagesPresenters = ArrayList<Presenter>()
    /**
     * A single callback is reused by every syncList and turns diff results into range
     * notifications on this adapter.
     */
    private val callback = ListAdapterUpdateCallback()

    @Suppress("TooGenericExceptionCaught")
    override fun onBindViewHolder(holder: ViewHolderWithPresenter<Message, *>, position: Int) {
        this[position]?.let { holder.initialise(it) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderWithPresenter<Message, *> {
        val rendererFactory = messageRendererFactory.getRenderer(viewType)

        // Unchecked cast: a factory returning any other holder type fails with ClassCastException
        // here, at view creation.
        return (rendererFactory.createRenderer(
            inflater = LayoutInflater.from(parent.context),
            parent = parent,
            renderType = viewType,
            lifeCycleBinder = messageRendererFactory,
            messagePresenterFactory = messagePresenterFactory,
            integrationClick = integrationClickUi,
            systemMessageClickUi = systemMessageClickUi,
            getPreviousMessages = previousMessages
        ) as ViewHolderWithPresenter<Message, *>).apply {
            // presenters of unread indicator renderers are not tracked
            if (this !is UnreadIndicatorRenderer) {
                messagesPresenters.add(messagePresenter)
            }
        }
    }

    override fun prependOrUpdate(itemsLocal: List<MessageModel>) {
        super.prependOrUpdate(itemsLocal)
        // Runs after the superclass call, so the scroll check sees the updated list.
        scrollToFirstPositionIfFirstItemIsVisible(layoutManager)
    }

    override fun prependOrUpdate(item: MessageModel) {
        super.prependOrUpdate(item)
        scrollToFirstPositionIfFirstItemIsVisible(layoutManager)
    }

    override fun syncList(updatedValues: UpdatedValues<MessageModel>) {
        super.syncList(updatedValues, callback)
    }

    inner class ListAdapterUpdateCallback : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            notifyItemRangeInserted(position, count)
            // Only insertions trigger the scroll check; removals, moves and changes just notify.
            scrollToFirstPositionIfFirstItemIsVisible(layoutManager)
        }

        override fun onRemoved(position: Int, count: Int) {
            notifyItemRangeRemoved(position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            notifyItemMoved(fromPosition, toPosition)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            notifyItemRangeChanged(position, count, payload)
        }
    }

    override fun getItemId(position: Int): Long {
        val itemModel = this[position]
        // A missing item yields NO_ID; otherwise the model's id is the item id.
        return itemModel?.id ?: RecyclerView.NO_ID
    }

    /**
     * A position without an item gets type 0, which getRenderer resolves to the default unless a
     * factory claims 0.
     */
    override fun getItemViewType(position: Int): Int = this[position]?.let {
        messageRendererFactory.getRendererType(it)
    } ?: 0

    fun onDestroy() {
        // Location renderers are destroyed before the tracked presenters are terminated.
        messageRendererFactory.onDestroy()
        messagesPresenters.forEach { it.terminate() }
    }

    fun onLowMemory() {
        // Low memory terminates presenters just as onDestroy does, rather than pausing them.
        messageRendererFactory.onLowMemory()
        messagesPresenters.forEach { it.terminate() }
    }

    fun onPause() {
        messageRendererFactory.onPause()
    }

    fun onResume() {
        messageRendererFactory.onResume()
    }

    fun onSaveInstanceState(bundle: Bundle) {
        messageRendererFactory.onSaveInstanceState(bundle)
    }

    fun onStop() {
        messageRendererFactory.onStop()
        // Stopping pauses presenters, while onPause and onResume leave presenters untouched.
        messagesPresenters.forEach { it.pause() }
    }
}
