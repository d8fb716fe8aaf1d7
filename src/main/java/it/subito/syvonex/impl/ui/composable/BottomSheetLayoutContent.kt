/*
 * Renders the bottom sheet body for a BottomState inside a column, or nothing when there is no
 * state. The class holds the state and a handler for chosen AdDetailAction values. Invoking it in
 * a ColumnScope builds four action callbacks from that handler and state and passes them to
 * BottomSheet. The renew, delete and share visibility flags come straight from the state.
 */
package it.subito.syvonex.impl.ui.composable

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import it.subito.listing.ui.ListingLazyAction
import it.subito.listing.ui.SyvoNexAction
import it.subito.makeprooffer.impl.ui.offer.OfferClickAction
import it.subito.syvonex.impl.ui.model.BottomState
import adin.thankyou.AdDetailAction

/**
 * Callers invoke an instance from within a ColumnScope, so it composes like a composable lambda.
 */
internal class BottomSheetLayoutContent(
    private val uiModel: BottomState?,
    private val onOptionSelected: (AdDetailAction) -> Unit,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // A null uiModel emits no UI at all.
        uiModel?.let { state ->
            with(state) {
                // Each callback is kept across recompositions until onOptionSelected or state changes.
                BottomSheet(
                    onDeleteClick = remember(onOptionSelected, state) {
                        ListingLazyAction(2, onOptionSelected, state)
                    },
                    onEditClick = remember(onOptionSelected, state) {
                        OfferClickAction(onOptionSelected, state, 2)
                    },
                    onMarkAsSold = remember(onOptionSelected, state) {
                        SyvoNexAction(3, onOptionSelected, state)
                    },
                    onRenewClick = remember(onOptionSelected, state) {
                        SyvoNexDeferredAction(0, onOptionSelected, state)
                    },
                    showRenew = showRenew,
                    showDelete = showDelete,
                    showShare = showShare
                )
            }
        }
    }
}
