/*
 * Zero-argument callback that branches on validationTag. With tag 0, it reads a
 * DialogLinkConfiguration from tag and validates its link through the dialog fragment's
 * tabsLauncher. With any other tag, it passes the current value of a MutableState to the function
 * held in source.
 */
package app.ui.listeners

import androidx.compose.runtime.MutableState
import it.subito.vertical.api.view.widget.VerticalCactusDialogFragment

class DialogLinkAction(
    private val validationTag: Int,
    private val source: Any,
    private val tag: Any
) : () -> Unit {

    override fun invoke() {
        // Each branch casts source and tag unchecked, so a mismatched pair throws
        // ClassCastException at invoke time.
        when (validationTag) {
            0 -> {
                val tabsLauncher = (source as VerticalCactusDialogFragment).tabsLauncher
                val context = source.requireContext()
                val configuration = tag as DialogLinkConfiguration

                tabsLauncher.validateDeeplink(context, configuration.link)
            }

            else -> {
                // The state is read when invoked, not when built, so later changes are seen.
                val value = (tag as MutableState<*>).value
                @Suppress("UNCHECKED_CAST")
                val action = source as (Any?) -> Unit
                action(value)
            }
        }
    }
}
