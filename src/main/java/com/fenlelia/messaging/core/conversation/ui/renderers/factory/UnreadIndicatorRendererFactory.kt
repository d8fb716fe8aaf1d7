/*
 * Gives the unread-messages indicator its own single render type, UNREAD_INDICATOR, which
 * isFactoryType claims and getRenderType returns for every accepted message. createRenderer
 * ignores the render type and every per-call collaborator except inflater and parent. It always
 * builds an UnreadIndicatorRenderer with this factory's Glide manager and image resources.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactory
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactoryType
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.AddUnreadMessagesIndicatorIfNeededUseCase
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.UnreadIndicatorRenderer
import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessageClickUi
import com.fenlelia.messaging.core.integration.ui.IntegrationClickUi
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages

/** Renders the indicator that AddUnreadMessagesIndicatorIfNeededUseCase puts in the list. */
class UnreadIndicatorRendererFactory(
    private val requestManager: RequestManager,
    private val resourceProvider: MessagingImageResourceProvider,
) : RendererFactory<UnreadIndicatorRenderer> {

    override fun createRenderer(
        inflater: LayoutInflater,
        parent: ViewGroup,
        renderType: Int,
        lifeCycleBinder: RendererFactory.RendererLifeCycleBinder,
        messagePresenterFactory: MessagePresenterFactory,
        integrationClick: IntegrationClickUi,
        systemMessageClickUi: SystemMessageClickUi,
        getPreviousMessages: GetPreviousMessages
    ): UnreadIndicatorRenderer = UnreadIndicatorRenderer(inflater, parent, requestManager, resourceProvider)

    override fun getRenderType(message: Message): Int = RendererFactoryType.UNREAD_INDICATOR

    /**
     * The accepted type is read from
     * AddUnreadMessagesIndicatorIfNeededUseCase.UNREAD_INDICATOR_TYPE, so the value that marks
     * indicator items is defined in one place. Changing it there changes what this factory
     * accepts, with no edit here.
     */
    override fun isValid(message: Message): Boolean =
        message.type == AddUnreadMessagesIndicatorIfNeededUseCase.UNREAD_INDICATOR_TYPE

    override fun isFactoryType(type: Int): Boolean = type == RendererFactoryType.UNREAD_INDICATOR
}
