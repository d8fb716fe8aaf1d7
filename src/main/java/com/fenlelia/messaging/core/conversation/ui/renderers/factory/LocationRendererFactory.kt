/*
 * Builds the map-based renderer for location messages, inflating an incoming or outgoing layout
 * according to the render type. Unlike the other factories, it decides validity through
 * LocationMessageValidator rather than a type string. It also passes the lifecycle binder and a
 * map view bundle into the renderer. getRenderType maps direction to one of two location
 * constants, which are the only values isFactoryType accepts, so createRenderer only needs to tell
 * them apart by which layout to inflate.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers.factory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactory
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactoryType
import com.fenlelia.messaging.core.common.ui.utils.BitmapExtractor
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.LocationMessageRenderer
import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessageClickUi
import com.fenlelia.messaging.core.integration.ui.IntegrationClickUi
import com.fenlelia.messaging.core.location.ui.LocationMessageValidator
import com.bumptech.glide.RequestManager

/**
 * mapViewBundle may be null, and the same Bundle reference is handed to every renderer this
 * factory creates.
 */
class LocationRendererFactory(
    private val mapViewBundle: Bundle?,
    private val glideRequestManager: RequestManager,
    private val messagingImageResourceProvider: MessagingImageResourceProvider,
    private val locationMessageValidator: LocationMessageValidator,
    private val bitmapExtractor: BitmapExtractor
) : RendererFactory<LocationMessageRenderer> {

    override fun createRenderer(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        renderType: Int,
        rendererLifeCycleBinder: RendererFactory.RendererLifeCycleBinder,
        messagePresenterFactory: MessagePresenterFactory,
        integrationClickUi: IntegrationClickUi,
        systemMessageClickUi: SystemMessageClickUi,
        previousMessages: GetPreviousMessages
    ): LocationMessageRenderer {
        // 6 is the incoming location type, anything else uses the outgoing layout
        val view = layoutInflater.inflate(
            when (renderType) {
                RendererFactoryType.LOCATION_IN_MESSAGE ->
                    R.layout.mc_conversation_message_with_map_view_in

                else ->
                    R.layout.mc_conversation_message_with_map_view_out
            },
            parent,
            false
        )
        // Both directions share one renderer class, and only the inflated layout differs. Because
        // attachToRoot is false, the view gets layout params from parent but is not added to it.
        return LocationMessageRenderer(
            view,
            mapViewBundle,
            glideRequestManager,
            messagingImageResourceProvider,
            bitmapExtractor,
            messagePresenterFactory,
            rendererLifeCycleBinder,
            previousMessages
        )
    }

    /**
     * The when on the Boolean is exhaustive with true and false, so no else branch is needed.
     */
    override fun getRenderType(typedMessage: Message): Int =
        when (typedMessage.isDirectionIn) {
            true -> RendererFactoryType.LOCATION_IN_MESSAGE
            false -> RendererFactoryType.LOCATION_OUT_MESSAGE
        }

    override fun isFactoryType(renderType: Int): Boolean =
        renderType == RendererFactoryType.LOCATION_IN_MESSAGE ||
                renderType == RendererFactoryType.LOCATION_OUT_MESSAGE

    /**
     * Validity rests entirely on the validator, so the rules for what counts as a location message
     * live there rather than in this factory.
     */
    override fun isValid(message: Message): Boolean = locationMessageValidator.isValid(message)
}
