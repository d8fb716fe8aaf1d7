package it.subito.addetail.impl.ui.blocks.infocar.view

import ads2.Ad
import kotlinx.serialization.KSerializer

/**
 * The Infocar block's state, saved with the view: the ad still to load, or the ad with its loaded
 * feature sections. Its serializer is the sealed one that [StateSerializerProvider] builds, made
 * once on first use.
 */
internal sealed class State {
    abstract val ad: Ad

    companion object {
        private val serializer by lazy(LazyThreadSafetyMode.PUBLICATION, StateSerializerProvider())

        fun serializer(): KSerializer<State> = serializer
    }
}
