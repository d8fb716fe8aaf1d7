package contentinfo

import it.subito.mellatec.impl.fullscreen.SwipeDirection
import serial.SerialLabelSerializer

/**
 * Supplies one of several values, chosen by [switch].
 */
class SwitchSupplier(@JvmField val switch: Int) : Function0<Any> {
    /**
     * Any switch other than 0, 1 or 2, including negative values, falls through to the label
     * serializer.
     */
    override fun invoke(): Any {
        when (switch) {
            0 -> return Unit
            1 -> return 2132019683
            2 -> return sk.g<SwipeDirection>(
                "it.subito.mellatec.impl.fullscreen.SwipeDirection",
                SwipeDirection::class,
                emptyArray(), emptyArray(),
                emptyArray()
            )
            else -> return SerialLabelSerializer.serializer()
        }
    }
}
