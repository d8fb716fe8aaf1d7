/*
 * Defines what a renderer factory must provide. It maps a Message to an integer render type and
 * reports whether it accepts a message or a type number. It builds a renderer for a type from the
 * inflater, the parent view and the presenter factory, click handlers and previous-message use
 * case a renderer may need. A renderer draws one item at a given position.
 */
package com.fenlelia.messaging.core.common.ui.base.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.LocationMessageRenderer
import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessageClickUi
import com.fenlelia.messaging.core.integration.ui.IntegrationClickUi

interface RendererFactory<R : RendererFactory.Renderer<*>> {
    /**
     * @return an instance of Renderer for managing given view
     */
    fun createRenderer(
        inflater: LayoutInflater,
        parent: ViewGroup,
        renderType: Int,
        lifeCycleBinder: RendererLifeCycleBinder,
        messagePresenterFactory: MessagePresenterFactory,
        integrationClick: IntegrationClickUi,
        systemMessageClickUi: SystemMessageClickUi,
        getPreviousMessages: GetPreviousMessages
    ): R

    fun getRenderType(message: Message): Int

    fun isValid(message: Message): Boolean

    fun isFactoryType(type: Int): Boolean


    /**
     * Base interface for Renderers
     */
    interface Renderer<M> {
        /**
         * Renders the given item at the given position
         */
        fun render(item: M, position: Int)
    }

    /**
     * A functional interface, so callers can pass a lambda; it accepts only
     * LocationMessageRenderer instances.
     */
    fun interface RendererLifeCycleBinder {
        fun bindToLifeCycle(renderer: LocationMessageRenderer)
    }
}
