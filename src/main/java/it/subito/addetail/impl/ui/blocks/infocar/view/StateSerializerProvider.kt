/*
 * Builds the polymorphic serializer for State by hand, registering LoadedState and ToLoadState
 * under one serial name. The class array and the serializer array are matched by index, so a new
 * State subclass must be added to both in the same position.
 */
package it.subito.addetail.impl.ui.blocks.infocar.view

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

internal class StateSerializerProvider : () -> KSerializer<State> {

    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<State> = SealedClassSerializer(
        "it.subito.addetail.impl.ui.blocks.infocar.view.State",
        State::class,
        arrayOf(
            LoadedState::class,
            ToLoadState::class
        ),
        arrayOf(
            LoadedState.serializer(),
            ToLoadState.serializer()
        )
    )
}
