/*
 * Supplies a scaffold's content slot as a composable lambda object. It works out whether the
 * content padding changed and skips the body when Compose allows it. Otherwise it passes its
 * stored callbacks, banner flag and scroll state, together with the padding, to content, wrapped
 * in optional trace markers.
 */
package drarodex

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function3

private class DraroDexScaffoldContent(
    private val onClose: () -> Unit,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit,
    private val onHelp: () -> Unit,
    private val onRetry: () -> Unit,
    private val showBanner: Boolean,
    private val scrollState: ScrollState,
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(
        contentPadding: PaddingValues,
        composer: Composer,
        changed: Int,
    ) {
        var v = changed
        // When the caller left the padding's change bits empty, the composer is asked: 4 marks the
        // padding as changed, 2 as unchanged.
        if ((changed and 6) == 0) v = v or if (composer.changed(contentPadding)) 4 else 2
        // For example, changed = 16 with an unchanged padding gives v = 18, and 18 and 0x13 = 18,
        // so the group is skipped if the composer is skipping.
        if ((v and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1000200868,
                    v,
                    -1,
                    "it.subito.transactions.impl.actions.buyermanagepayment.composable.DraroDexScaffold.<anonymous> (DraroDexScaffold.kt:89)",
                )
            }
            // Shifts the contentPadding change bits into their slot of the content's change mask
            content(
                onClose,
                onCancel,
                onConfirm,
                onHelp,
                onRetry,
                showBanner,
                contentPadding,
                scrollState,
                composer,
                (v shl 18) and 0x380000,
            )
            // Ends the trace section only if tracing is active, matching the start check above.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
