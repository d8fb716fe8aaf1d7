/*
 * Fills a lazy list with the reasons, drawing entries that have an empty key as section headers
 * and the others as clickable items.
 */
package it.subito.complaint.impl.presentation.reasons

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import complaint2.ComplaintReason

internal class ReasonsListContent(
    private val reasons: List<ComplaintReason>,
    private val onReasonClick: (ComplaintReasonsViewIntent) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.itemsIndexed(
            items = reasons,
            itemContent = { index, reason ->
                // An empty key marks a section header
                if (reason.key.isEmpty()) {
                    ComplaintReasonListHeaderItem(
                        reason
                    )
                } else {
                    // getOrNull returns null at index 0, so the first entry never counts as
                    // following a header. For example, in [header, A, B] only A is flagged.
                    val reasonBefore = reasons.getOrNull(index - 1)

                    // Tapping an item wraps the item's key in an OnReasonClick intent.
                    ComplaintReasonListItem(
                        reason,
                        reasonBefore != null && reasonBefore.key.isEmpty(),
                        { onReasonClick(ComplaintReasonsViewIntent.OnReasonClick(it.key)) }
                    )
                }
            },
        )
    }
}
