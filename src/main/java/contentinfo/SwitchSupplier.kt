/*
 * Returns one of four values when invoked, picked by the integer switch. 0 gives Unit, 1 gives a
 * fixed integer and 2 gives a sealed-class serializer for GalleryState with no subclasses. Any
 * other value gives the JsonPrimitive serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package contentinfo

import it.subito.mellatec.impl.fullscreen.GalleryState
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.json.JsonPrimitive

/**
 * Supplies one of several values, chosen by [switch].
 */
class SwitchSupplier(@JvmField val switch: Int) : Function0<Any> {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any {
        when (switch) {
            0 -> return Unit
            1 -> return 2132019683
            // Empty subclass and serializer arrays mean this serializer knows no concrete
            // subtypes.
            2 -> return SealedClassSerializer<GalleryState>(
                "it.subito.mellatec.impl.fullscreen.SwipeDirection",
                GalleryState::class,
                emptyArray(), emptyArray(),
                emptyArray()
            )
            else -> return JsonPrimitive.serializer()
        }
    }
}
