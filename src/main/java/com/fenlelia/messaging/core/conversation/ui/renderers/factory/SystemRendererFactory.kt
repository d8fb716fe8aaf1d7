/*
 * Lets the shared renderer machinery turn messages of type "SYSTEM" into SystemMessageRenderer
 * views. isValid selects the messages, and getRenderType maps each of them to the system render
 * type. isFactoryType claims only that type back, and createRenderer builds the view and binds a
 * fresh presenter to it. Of createRenderer's arguments, only inflater, parent and
 * systemMessageClickUi are used; the others exist because the RendererFactory signature requires
 * them.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactory
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactoryType
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.systemmessage.MessagingSystemMessageResourceProvider
import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessageClickUi
import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessageRenderer
import com.fenlelia.messaging.core.integration.ui.IntegrationClickUi

/**
 * System messages use a single render type, 9, whatever their direction.
 */
internal class SystemRendererFactory(
    private val requestManager: RequestManager,
    private val systemMessagePresenterFactory: SystemMessagePresenterFactory,
    private val systemMessageResourceProvider: MessagingSystemMessageResourceProvider
) : RendererFactory<SystemMessageRenderer> {

    override fun createRenderer(
        inflater: LayoutInflater,
        parent: ViewGroup,
        renderType: Int,
        lifeCycleBinder: RendererFactory.RendererLifeCycleBinder,
        messagePresenterFactory: MessagePresenterFactory,
        integrationClick: IntegrationClickUi,
        systemMessageClickUi: SystemMessageClickUi,
        getPreviousMessages: GetPreviousMessages
    ): SystemMessageRenderer {
        // The Glide manager and resource provider come from this factory and are shared by every
        // system renderer, while the click handler comes from each caller.
        val renderer = SystemMessageRenderer(
            inflater,
            parent,
            requestManager,
            systemMessageResourceProvider,
            systemMessageClickUi
        )
        // The renderer is the presenter's UI, so the presenter is made once the renderer exists.
        renderer.bind(systemMessagePresenterFactory.createPresenter(renderer))
        return renderer
    }

    override fun getRenderType(message: Message) = RendererFactoryType.SYSTEM_MESSAGE

    override fun isFactoryType(type: Int) = RendererFactoryType.SYSTEM_MESSAGE == type

    /**
     * The comparison is exact and case-sensitive, so a null type or a differently cased one such
     * as "system" is not handled by this factory.
     */
    override fun isValid(message: Message) = "SYSTEM" == message.type
}
