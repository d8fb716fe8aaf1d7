/*
 * Builds the renderer for integration messages and wires it to its own presenter. isValid accepts
 * messages whose type is exactly "INTEGRATION". getRenderType returns one constant regardless of
 * direction, and that constant is the only value isFactoryType accepts. createRenderer builds the
 * renderer with the integration click handler passed to that call, then asks
 * IntegrationMessagePresenterFactory for a presenter whose ui is that renderer, and binds the two
 * together.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactory
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactoryType
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.IntegrationMessageRenderer
import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessageClickUi
import com.fenlelia.messaging.core.integration.ui.IntegrationClickUi
import com.bumptech.glide.RequestManager

class IntegrationRendererFactory(
    private val glideRequestManager: RequestManager,
    private val integrationMessagePresenterFactory: IntegrationMessagePresenterFactory
) : RendererFactory<IntegrationMessageRenderer> {

    override fun createRenderer(layoutInflater: LayoutInflater,
                                parent: ViewGroup,
                                renderType: Int,
                                rendererLifeCycleBinder: RendererFactory.RendererLifeCycleBinder,
                                messagePresenterFactory: MessagePresenterFactory,
                                integrationClickUi: IntegrationClickUi,
                                systemMessageClickUi: SystemMessageClickUi,
                                previousMessages: GetPreviousMessages): IntegrationMessageRenderer {
        // The render type is not consulted, so incoming and outgoing integration messages get the
        // same renderer.
        val integrationMessageRenderer = IntegrationMessageRenderer(
            layoutInflater,
            parent,
            glideRequestManager,
            integrationClickUi)
        // The renderer is passed in as the presenter's ui, so it must implement
        // IntegrationMessageUi. It has to exist before the presenter can be created, and binding
        // here means the returned renderer already has its presenter.
        integrationMessageRenderer.bind(integrationMessagePresenterFactory.createPresenter(integrationMessageRenderer))
        return integrationMessageRenderer
    }

    /**
     * There is no direction check here, unlike in the file, image and location factories.
     */
    override fun getRenderType(typedMessage: Message) = RendererFactoryType.INTEGRATION_MESSAGE

    override fun isFactoryType(renderType: Int) = RendererFactoryType.INTEGRATION_MESSAGE == renderType

    override fun isValid(message: Message) = "INTEGRATION" == message.type
}
