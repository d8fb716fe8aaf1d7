/*
 * Binds one MessageTemplate to a row view, showing its text and passing taps on that text to a
 * presenter that MessagingUI.objectLocator builds around the caller's MessageTemplateAction. The
 * holder keeps the last bound template, so the click listener, which is set once at construction,
 * acts on whichever item was bound most recently.
 */
package com.fenlelia.messaging.core.conversation.ui.messagetemplate

import android.view.View
import android.widget.TextView

import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageTemplateItemPresenter

class MessageTemplateRenderer(container: View, messageTemplateAction: MessageTemplateAction) :
    RendererViewHolder<MessageTemplate>(container) {

    private val mcTextViewMessageTemplate: TextView = container.findViewById<TextView>(R.id.mc_text_view_message_template)!!
    private var messageTemplate: MessageTemplate? = null
    val presenter: MessageTemplateItemPresenter =
        MessagingUI.objectLocator.provideMessageTemplateItemPresenter(messageTemplateAction)

    init {
        mcTextViewMessageTemplate.setOnClickListener { handleClick(it) }
    }

    override fun initialise(item: MessageTemplate) {
        messageTemplate = item
        // Tracking runs on every initialise call, so a row that is bound again reports its
        // template again.
        messageTemplate?.let { presenter.trackShowTemplate(it) }
        mcTextViewMessageTemplate.text = messageTemplate?.text
    }

    private fun handleClick(view: View) {
        // Taps that arrive before the first initialise are ignored.
        messageTemplate?.let {
            presenter.onMessageTemplateClicked(it)
        }
    }
}
