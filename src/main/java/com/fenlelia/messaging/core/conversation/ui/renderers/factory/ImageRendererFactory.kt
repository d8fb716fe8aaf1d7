/*
 * Builds image-message renderers, picking an incoming or outgoing variant from the message
 * direction. isValid selects messages whose type is exactly "IMAGE". getRenderType turns direction
 * into one of two render-type constants, isFactoryType recognises exactly those two, and
 * createRenderer turns the type back into a renderer. Both variants get the same Glide request
 * manager and image resource provider held by the factory, plus the presenter factory and
 * previous-messages use case supplied with each call.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactory
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactoryType
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.ImageInMessageRenderer
import com.fenlelia.messaging.core.conversation.ui.renderers.ImageOutMessageRenderer
import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessageClickUi
import com.fenlelia.messaging.core.integration.ui.IntegrationClickUi
import com.bumptech.glide.RequestManager

class ImageRendererFactory(
    private val glideRequestManager: RequestManager,
    private val messagingImageResourceProvider: MessagingImageResourceProvider
) : RendererFactory<ImageInMessageRenderer> {

    /**
     * The lifecycle binder and both click handlers are received here but not passed on; only the
     * inflater, parent, presenter factory and previous messages reach the renderer, along with the
     * factory's own Glide manager and image resource provider.
     */
    override fun createRenderer(layoutInflater: LayoutInflater,
                                parent: ViewGroup,
                                renderType: Int,
                                rendererLifeCycleBinder: RendererFactory.RendererLifeCycleBinder,
                                messagePresenterFactory: MessagePresenterFactory,
                                integrationClickUi: IntegrationClickUi,
                                systemMessageClickUi: SystemMessageClickUi,
                                previousMessages: GetPreviousMessages): ImageInMessageRenderer =
            // 2 is the incoming image type, anything else is rendered as outgoing
            if (renderType == RendererFactoryType.TEXT_WITH_IMAGE_IN_MESSAGE) {
                ImageInMessageRenderer(
                    layoutInflater,
                    parent,
                    glideRequestManager,
                    messagePresenterFactory,
                    messagingImageResourceProvider,
                    previousMessages)
            } else {
                // Its result is returned as ImageInMessageRenderer, so ImageOutMessageRenderer
                // must extend it. Both constructors take their arguments in the same order.
                ImageOutMessageRenderer(
                    layoutInflater,
                    parent,
                    glideRequestManager,
                    messagePresenterFactory,
                    messagingImageResourceProvider,
                    previousMessages)
            }

    /**
     * Any message not flagged isDirectionIn falls to the outgoing type, so outgoing is the default
     * both here and in createRenderer.
     */
    override fun getRenderType(typedMessage: Message) = when {
        typedMessage.isDirectionIn -> RendererFactoryType.TEXT_WITH_IMAGE_IN_MESSAGE
        else -> RendererFactoryType.TEXT_WITH_IMAGE_OUT_MESSAGE
    }

    override fun isFactoryType(renderType: Int) =
            renderType == RendererFactoryType.TEXT_WITH_IMAGE_IN_MESSAGE ||
            renderType == RendererFactoryType.TEXT_WITH_IMAGE_OUT_MESSAGE

    /**
     * This is an exact, case-sensitive comparison against the type string, so any other value
     * returns false.
     */
    override fun isValid(message: Message) = "IMAGE" == message.type
}
