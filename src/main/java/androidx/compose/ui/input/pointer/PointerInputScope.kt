package androidx.compose.ui.input.pointer

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

/**
 * Receiver scope for pointer input callbacks.
 *
 * This receiver scope provides measurement information ([size]), limited gesture-related
 * configuration values ([viewConfiguration]) and direct access to pointer events
 * ([awaitPointerEventScope]).
 */
internal interface PointerInputScope : Density {
    /**
     * The size of the area the pointer input is running within.
     * Use this to describe the area from which the pointer input is able to receive events.
     */
    val size: IntSize

    /**
     * Direct access to interface used to configure input.
     */
    val viewConfiguration: ViewConfiguration

    /**
     * Additional touch padding based on the minimum touch size with the fingertip.
     */
    val extendedTouchPadding: Size
        get() = Size.Zero

    /**
     * If true, pointer input events outside the bounds of the current Composable or
     * LayoutNode subtree will be received.
     */
    var interceptOutOfBoundsChildEvents: Boolean
        get() = false
        set(value) {}

    /**
     * Suspends [block] with access to direct pointer input events via an
     * [AwaitPointerEventScope], suspending until the scope is complete observing pointer events.
     */
    suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R): R
}
