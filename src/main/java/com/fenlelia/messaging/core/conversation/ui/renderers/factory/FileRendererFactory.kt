/*
 * Builds the file-message renderers for a conversation list, choosing an incoming or outgoing
 * variant by message direction. isValid accepts a message whose type is exactly "FILE".
 * getRenderType maps its direction to one of two render-type constants, and isFactoryType accepts
 * exactly those two, so any type this factory hands out routes back to it. createRenderer then
 * turns that type back into the matching renderer. Every renderer it makes shares the same content
 * type provider, Glide request manager and image resource provider, which are passed in at
 * construction.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlelia.messaging.core.attachment.data.ContentTypeProvider
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactory
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactoryType
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.FileInMessageRenderer
import com.fenlelia.messaging.core.conversation.ui.renderers.FileOutMessageRenderer
import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessageClickUi
import com.fenlelia.messaging.core.integration.ui.IntegrationClickUi
import com.bumptech.glide.RequestManager

class FileRendererFactory(
    private val contentTypeProvider: ContentTypeProvider,
    private val glideRequestManager: RequestManager,
    private val messagingImageResourceProvider:
    MessagingImageResourceProvider
) : RendererFactory<FileInMessageRenderer> {

    /**
     * This is the interface entry point. It forwards only the inflater, parent, render type,
     * presenter factory and previous-messages use case to the narrower overload below, so the
     * lifecycle binder and click handlers take no part in building file renderers.
     */
    override fun createRenderer(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        renderType: Int,
        rendererLifeCycleBinder: RendererFactory.RendererLifeCycleBinder,
        messagePresenterFactory: MessagePresenterFactory,
        integrationClickUi: IntegrationClickUi,
        systemMessageClickUi: SystemMessageClickUi,
        previousMessages: GetPreviousMessages
    ) = createRenderer(
        layoutInflater = layoutInflater,
        parent = parent,
        renderType = renderType,
        messagePresenterFactory = messagePresenterFactory,
        previousMessages = previousMessages
    )

    /**
     * The declared return type is FileInMessageRenderer, so FileOutMessageRenderer must be a
     * subtype of it, and callers get the base type whichever branch runs.
     */
    fun createRenderer(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        renderType: Int,
        messagePresenterFactory: MessagePresenterFactory,
        previousMessages: GetPreviousMessages
    ): FileInMessageRenderer =
        // 4 is the incoming file type, anything else is rendered as outgoing
        if (renderType == RendererFactoryType.TEXT_WITH_FILE_IN_MESSAGE) {
            FileInMessageRenderer(
                layoutInflater,
                parent,
                contentTypeProvider,
                glideRequestManager,
                messagePresenterFactory,
                messagingImageResourceProvider,
                previousMessages
            )
        } else {
            // This constructor takes the image resource provider before the presenter factory,
            // which is the reverse of the incoming constructor's order; keep each call in step
            // with its own signature when changing either one.
            FileOutMessageRenderer(
                layoutInflater,
                parent,
                contentTypeProvider,
                glideRequestManager,
                messagingImageResourceProvider,
                messagePresenterFactory,
                previousMessages
            )
        }

    /**
     * A message with isDirectionIn true maps to the incoming type, and false maps to the outgoing
     * type, which matches the branch createRenderer takes for each.
     */
    override fun getRenderType(typedMessage: Message) =
        if (typedMessage.isDirectionIn) {
            RendererFactoryType.TEXT_WITH_FILE_IN_MESSAGE
        } else {
            RendererFactoryType.TEXT_WITH_FILE_OUT_MESSAGE
        }

    override fun isFactoryType(renderType: Int) =
        renderType == RendererFactoryType.TEXT_WITH_FILE_IN_MESSAGE ||
                renderType == RendererFactoryType.TEXT_WITH_FILE_OUT_MESSAGE

    /**
     * The comparison is exact and case-sensitive, so a type of "file" or any other value returns
     * false.
     */
    override fun isValid(message: Message) = "FILE" == message.type
}
