/*
 * Adds one lazy-list item per delete reason, each drawn by DeleteReasonItemContent with the
 * current selection and the click callback.
 */
package it.subito.syvonex.impl.delete.mvi

import androidx.compose.foundation.lazy.LazyListScope
import it.subito.syvonex.impl.delete.DeleteReason

class DeleteReasonsListContent(
    private val reasons: List<DeleteReason>,
    private val selectedReason: DeleteReason?,
    private val onReasonSelected: (DeleteReason) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // A null key makes items keyed by position. NullItemKey returns null for every reason, so
        // all rows share one content type.
        scope.items(
            count = reasons.size,
            key = null,
            contentType = { index -> NullItemKey(reasons[index]) },
            itemContent = DeleteReasonItemContent(
                reasons = reasons,
                selectedReason = selectedReason,
                onReasonSelected = onReasonSelected
            )
        )
    }
}
