/*
 * Backs a conversation RecyclerView with message rows, an optional header row and a
 * typing-indicator footer, all on top of HeaderFooterRecyclerViewAdapter. Message rows get their
 * view type from MessageRendererFactory.getRendererType, and the same factory later turns that
 * type back into a renderer that builds the view holder. Every message and footer holder created
 * registers its presenter in messagesPresenters. onStop, onDestroy and onLowMemory then pause or
 * terminate all of those presenters after forwarding the call to the renderer factory. onResume,
 * onPause and onSaveInstanceState reach only the factory.
 */
package com.oblera.domain.messaging.ui.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.oblera.domain.messaging.base.Function
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.model.message.Message
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.Presenter
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder
import com.oblera.domain.messaging.ui.conversation.renderers.HeaderRenderer
import com.oblera.domain.messaging.ui.conversation.renderers.TypingIndicatorFooterRenderer
import com.oblera.domain.messaging.ui.conversation.renderers.ViewHolderWithPresenter
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi
import com.oblera.domain.messaging.ui.model.ConversationFooterModel
import com.oblera.domain.messaging.ui.model.ConversationHeaderModel
import com.oblera.domain.messaging.ui.presenters.FooterPresenter
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory
import com.oblera.domain.messaging.ui.utils.ConversationHeaderProvider
import com.oblera.domain.messaging.ui.utils.HeaderFooterRecyclerViewAdapter
import com.oblera.domain.messaging.usecases.GetPreviousMessages

class MessagesAdapter(
    messages: List<MessageModel>,
    conversationHeader: ConversationHeaderModel?,
    private val conversationHeaderProvider: ConversationHeaderProvider,
    layoutManager: LinearLayoutManager,
    private val glideRequestManager: RequestManager,
    private val messageClickListener: MessageClickListener,
    private val messageRendererFactory: MessageRendererFactory,
    private val messagePresenterFactory: MessagePresenterFactory,
    private val trackerManager: TrackerManager,
    private val footerPresenterFactory: Function<FooterPresenter.Ui, FooterPresenter>,
    private val integrationClickUi: IntegrationClickUi,
    private val previousMessages: GetPreviousMessages
) :
    HeaderFooterRecyclerViewAdapter<MessageModel, ConversationHeaderModel, ConversationFooterModel,
        RendererViewHolder<Message>, TypingIndicatorFooterRenderer, HeaderRenderer>
        (messages, conversationHeader, layoutManager) {

    /**
     * Starts with an empty mutable ArrayList, so messages are added later through the prepend or
     * update calls.
     */
    constructor(
        conversationHeader: ConversationHeaderModel?,
        conversationHeaderProvider: ConversationHeaderProvider,
        layoutManager: LinearLayoutManager,
        glideRequestManager: RequestManager,
        messageClickListener: MessageClickListener,
        messageRendererFactory: MessageRendererFactory,
        messagePresenterFactory: MessagePresenterFactory,
        trackerManager: TrackerManager,
        footerPresenterFactory: Function<FooterPresenter.Ui, FooterPresenter>,
        integrationClickUi: IntegrationClickUi,
        previousMessages: GetPreviousMessages
    ) : this(
        ArrayList(),
        conversationHeader,
        conversationHeaderProvider,
        layoutManager,
        glideRequestManager,
        messageClickListener,
        messageRendererFactory,
        messagePresenterFactory,
        trackerManager,
        footerPresenterFactory,
        integrationClickUi,
        previousMessages
    )

    /**
     * Entries are only added, never removed, so the list holds every presenter from every holder
     * this adapter has created, including holders RecyclerView has since dropped.
     */
    private val messagesPresenters: ArrayList<Presenter<*>> = ArrayList()

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolderWithPresenter<Message, *> {
        // viewType here is the value getInternalItemViewType obtained from getRendererType, so the
        // factory must map its own types back to a renderer.
        val rendererFactory = messageRendererFactory.getRenderer(viewType)
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        // The cast throws ClassCastException if a renderer factory returns a holder that is not a
        // ViewHolderWithPresenter.
        val renderer = rendererFactory.createRenderer(
            inflater,
            parent,
            viewType,
            messageRendererFactory,
            messagePresenterFactory,
            integrationClickUi,
            previousMessages
        ) as ViewHolderWithPresenter<Message, *>

        // Registering here means the presenter is paused or terminated by the lifecycle methods
        // below, even though the adapter never binds it directly.
        messagesPresenters.add(renderer.messagePresenter)

        return renderer
    }

    /**
     * attachToRoot is false because RecyclerView attaches the holder's view itself.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup) =
        HeaderRenderer(
            LayoutInflater.from(parent.context).inflate(R.layout.mc_conversation_header, parent, false),
            conversationHeaderProvider,
            messageClickListener,
            trackerManager
        )

    override fun onCreateFooterViewHolder(parent: ViewGroup): TypingIndicatorFooterRenderer {
        val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.mc_conversation_typing_indicator_footer,
                parent,
                false
            )

        return TypingIndicatorFooterRenderer(
            itemView,
            MessagingUI.imageResourceProvider,
            glideRequestManager,
            messageClickListener,
            footerPresenterFactory
        ).also {
            // The footer presenter joins the same list, so it is paused and terminated along with
            // the message presenters.
            messagesPresenters.add(it.footerPresenter)
        }
    }

    override fun getInternalItemViewType(position: Int): Int {
        // A position with no model throws NullPointerException here rather than yielding a default
        // type.
        val model = get(position)!!
        return messageRendererFactory.getRendererType(model)
    }

    /**
     * Footer is checked before header, then the message id is used. A message position with no
     * model gets NO_ID. Header and footer ids come from their models' hashCode, so they change
     * whenever that hash changes.
     */
    override fun getItemId(position: Int): Long =
        if (isFooterPositionAndHasFooter(position)) {
            getFooter()!!.hashCode().toLong()
        } else if (isHeaderPositionAndHasHeader(position)) {
            getHeader()!!.hashCode().toLong()
        } else {
            get(position)?.id ?: RecyclerView.NO_ID
        }

    /**
     * If no model exists at the position, the holder keeps whatever it last showed.
     */
    override fun onBindItemViewHolder(holder: RendererViewHolder<Message>, position: Int) {
        get(position)?.let {
            holder.initialise(it)
        }
    }

    override fun onBindHeaderViewHolder(holder: HeaderRenderer) {
        getHeader()?.let {
            holder.initialise(it)
        }
    }

    override fun onBindFooterViewHolder(holder: TypingIndicatorFooterRenderer) {
        getFooter()?.let {
            holder.initialise(it)
        }
    }

    /**
     * After the base class merges the batch, scrollToFirstPositionIfFirstItemIsVisible runs, so
     * the scroll happens only after the list has changed.
     */
    override fun prependOrUpdate(itemsLocal: List<MessageModel>) {
        super.prependOrUpdate(itemsLocal)
        scrollToFirstPositionIfFirstItemIsVisible()
    }

    /**
     * Single-item variant of the batch method above, with the same order: merge first, then the
     * scroll check.
     */
    override fun prependOrUpdate(item: MessageModel) {
        super.prependOrUpdate(item)
        scrollToFirstPositionIfFirstItemIsVisible()
    }

    fun onResume() {
        messageRendererFactory.onResume()
    }

    fun onPause() {
        messageRendererFactory.onPause()
    }

    /**
     * The factory is stopped first, then each tracked presenter is paused. Presenters are not
     * terminated, so they stay in the list.
     */
    fun onStop() {
        messageRendererFactory.onStop()
        messagesPresenters.forEach {
            it.pause()
        }
    }

    /**
     * Every tracked presenter is terminated, but the list is not cleared.
     */
    fun onDestroy() {
        messageRendererFactory.onDestroy()
        messagesPresenters.forEach {
            it.terminate()
        }
    }

    /**
     * This does the same presenter teardown as onDestroy, so presenters are terminated while the
     * adapter itself stays usable.
     */
    fun onLowMemory() {
        messageRendererFactory.onLowMemory()
        messagesPresenters.forEach {
            it.terminate()
        }
    }

    /**
     * Only the renderer factory writes to the bundle; presenter state is not saved here.
     */
    fun onSaveInstanceState(bundle: Bundle) {
        messageRendererFactory.onSaveInstanceState(bundle)
    }
}
