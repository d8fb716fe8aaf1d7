/*
 * Picks a renderer factory for each message and view type, falling back to defaultRenderer, and
 * relays host lifecycle events to location message renderers. getRendererType turns a message into
 * a view type, and getRenderer turns that view type back into the factory that owns it. In both
 * lookups the first matching factory in the set's iteration order wins. Renderers register through
 * bindToLifeCycle, and this class only ever adds to the list.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.os.Bundle
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactory
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.ui.renderers.LocationMessageRenderer

open class MessageRendererFactory(
    val renderers: Set<RendererFactory<*>>,
    private val defaultRenderer: RendererFactory<*>,
    private val locationMessageRenderers: MutableList<LocationMessageRenderer>
) : RendererFactory.RendererLifeCycleBinder {

    /**
     * A null set becomes an empty HashSet, so every lookup falls through to defaultRenderer, and
     * the registration list starts empty.
     */
    constructor(
        renderers: Set<RendererFactory<*>>?,
        defaultRenderer: RendererFactory<*>
    ) : this(renderers ?: HashSet(), defaultRenderer, ArrayList())

    fun getRenderer(viewType: Int) =
        renderers.firstOrNull { it.isFactoryType(viewType) } ?: defaultRenderer

    /**
     * The first factory whose isValid accepts the message supplies the type; otherwise
     * defaultRenderer computes it.
     */
    fun getRendererType(messageType: MessageModel): Int =
        renderers.firstOrNull { it.isValid(messageType) }?.getRenderType(messageType)
            ?: defaultRenderer.getRenderType(messageType)

    override fun bindToLifeCycle(locationMessageRenderer: LocationMessageRenderer) {
        locationMessageRenderers.add(locationMessageRenderer)
    }

    fun onPause() {
        locationMessageRenderers.forEach { it.onPause() }
    }

    fun onResume() {
        locationMessageRenderers.forEach { it.onResume() }
    }

    fun onStop() {
        locationMessageRenderers.forEach { it.onStop() }
    }

    fun onLowMemory() {
        locationMessageRenderers.forEach { it.onLowMemory() }
    }

    fun onDestroy() {
        locationMessageRenderers.forEach { it.onDestroy() }
    }

    fun onSaveInstanceState(bundle: Bundle) {
        locationMessageRenderers.forEach { it.onSaveInstanceState(bundle) }
    }
}
