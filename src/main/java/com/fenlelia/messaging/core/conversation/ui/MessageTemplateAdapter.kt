/*
 * Adapter for message templates in which every row is a MessageTemplateRenderer, inflated from the
 * template item layout and wired to the shared messageTemplateAction. The presenter of each
 * created renderer goes into one PresenterLifeCycleBinder, and onDestroy terminates all of them
 * together, so the host has to call onDestroy to end them.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.base.PresenterLifeCycleBinder
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatableAdapter
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.ui.messagetemplate.MessageTemplateAction
import com.fenlelia.messaging.core.conversation.ui.messagetemplate.MessageTemplateRenderer

class MessageTemplateAdapter(
    private val messageTemplateAction: MessageTemplateAction
) : UpdatableAdapter<RendererViewHolder<MessageTemplate>, MessageTemplate>() {

    private val presenterLifeCycleBinder = PresenterLifeCycleBinder()

    @Suppress("TooGenericExceptionCaught")
    override fun onBindViewHolder(holder: RendererViewHolder<MessageTemplate>, position: Int) {
        // A position with no item leaves the holder unbound and still showing its old content.
        this[position]?.let { holder.initialise(it) }
    }

    /**
     * viewType is ignored, so every row uses the same renderer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RendererViewHolder<MessageTemplate> =
        createMessageTemplateRenderer(parent)

    private fun createMessageTemplateRenderer(
        parent: ViewGroup
    ): RendererViewHolder<MessageTemplate> = MessageTemplateRenderer(
        LayoutInflater.from(parent.context).inflate(
            R.layout.mc_conversation_message_template_item,
            parent,
            false
        ),
        messageTemplateAction
    ).apply {
        // Registered at creation rather than at binding, so each recycled holder's presenter is
        // tracked once.
        presenterLifeCycleBinder.add(presenter)
    }

    fun onDestroy() {
        presenterLifeCycleBinder.terminate()
    }
}
