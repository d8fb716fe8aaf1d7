/*
 * Registers an autofill node for the given types and keeps its window bounds updated on each
 * layout pass. It asks the autofill service to fill or cancel as focus changes, and the service
 * passes filled text to onFill.
 */
package throttle

import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import app.logging.Logs

/**
 * Autofill [Modifier] built on the Jetpack Compose autofill API.
 *
 * An [IllegalStateException] raised while setting it up is logged
 * and the receiver is returned unchanged.
 */
@OptIn(ExperimentalComposeUiApi::class)
inline fun Modifier.autofill(
    vararg autofillTypes: AutofillType,
    noinline onFill: (String) -> Unit,
): Modifier = try {
    // composed lets the body use composition locals and remember, which a plain modifier chain
    // can't.
    composed {
        val autofill = LocalAutofill.current

        val types = autofillTypes.toList()
        val node = AutofillNode(autofillTypes = types, onFill = onFill)

        // Adding the node to the ambient autofill tree lets the service find it.
        LocalAutofillTree.current += node

        // The service needs the node's bounds to place its UI. Both callbacks are remembered and
        // rebuilt only when their keys, the node and the autofill instance, change.
        this
            .onGloballyPositioned(
                remember<(LayoutCoordinates) -> Unit>(node) {
                    { coordinates -> node.boundingBox = coordinates.boundsInWindow() }
                }
            )
            .onFocusChanged(
                remember<(FocusState) -> Unit>(autofill, node) {
                    { focusState ->
                        if (autofill != null) {
                            // When no autofill service is available, focus changes do nothing.
                            if (focusState.isFocused) {
                                autofill.requestAutofillForNode(node)
                            } else {
                                // Losing focus cancels any pending request for this node.
                                autofill.cancelAutofillForNode(node)
                            }
                        }
                    }
                }
            )
    }
} catch (e: IllegalStateException) {
    // Log the failure and leave the modifier unchanged.
    IllegalStateException(
        "Failed to autofill the following type(s): " +
                autofillTypes.joinToString(),
        e,
    ).also { Logs.forest.error(it) }
    // Returning the receiver lets the caller's chain continue without autofill.
    this
}
