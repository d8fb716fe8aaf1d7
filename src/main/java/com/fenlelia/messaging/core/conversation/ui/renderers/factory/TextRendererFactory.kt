/*
 * Maps messages of type "TEXT" to one of two renderers according to their direction. getRenderType
 * turns isDirectionIn into the incoming or outgoing render type, isFactoryType accepts exactly
 * those two, and createRenderer builds the renderer matching the type it receives. Both renderers
 * get this factory's Glide manager and image resources, plus the caller's presenter factory and
 * previous-message lookup. The lifecycle binder and the click handlers are not used.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactory
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactoryType
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.TextInMessageRenderer
import com.fenlelia.messaging.core.conversation.ui.renderers.TextOutMessageRenderer
import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessageClickUi
import com.fenlelia.messaging.core.integration.ui.IntegrationClickUi

/**
 * Handles text messages through render types 0 (incoming) and 1 (outgoing).
 */
class TextRendererFactory(
    private val glideRequestManager: RequestManager,
    private val messagingImageResourceProvider: MessagingImageResourceProvider
) : RendererFactory<TextInMessageRenderer> {

    /**
     * The declared return type is TextInMessageRenderer, so TextOutMessageRenderer has to be that
     * class or a subtype of it for the else branch to compile.
     */
    override fun createRenderer(
        inflater: LayoutInflater,
        parent: ViewGroup,
        renderType: Int,
        lifeCycleBinder: RendererFactory.RendererLifeCycleBinder,
        messagePresenterFactory: MessagePresenterFactory,
        integrationClick: IntegrationClickUi,
        systemMessageClickUi: SystemMessageClickUi,
        getPreviousMessages: GetPreviousMessages
    ): TextInMessageRenderer =
        if (renderType == RendererFactoryType.TEXT_IN_MESSAGE) {
            TextInMessageRenderer(
                inflater,
                parent,
                glideRequestManager,
                messagePresenterFactory,
                messagingImageResourceProvider,
                getPreviousMessages
            )
        } else {
            // Any render type other than the incoming one ends up here, so an unexpected type
            // still produces an outgoing renderer instead of an error.
            TextOutMessageRenderer(
                inflater,
                parent,
                glideRequestManager,
                messagePresenterFactory,
                messagingImageResourceProvider,
                getPreviousMessages
            )
        }

    /**
     * A message with isDirectionIn true gets TEXT_IN_MESSAGE, which createRenderer turns back into
     * a TextInMessageRenderer; false gives TEXT_OUT_MESSAGE and a TextOutMessageRenderer.
     */
    override fun getRenderType(message: Message) = if (message.isDirectionIn) RendererFactoryType.TEXT_IN_MESSAGE else RendererFactoryType.TEXT_OUT_MESSAGE

    override fun isFactoryType(type: Int) = type == RendererFactoryType.TEXT_IN_MESSAGE || type == RendererFactoryType.TEXT_OUT_MESSAGE

    override fun isValid(message: Message) = "TEXT" == message.type
}
