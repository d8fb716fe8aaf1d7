package it.subito.common.ui.widget

import kotlinx.coroutines.flow.callbackFlow

// Stores each item's checked state and refreshes whether further items can be selected.
internal suspend fun CactusCheckBoxGroupView.setupViewClicks(view: CactusCheckBoxGroupItemView) {
    // collect returns only when the click channel closes or this coroutine is cancelled.
    callbackFlow<Pair<Int, Boolean>> { view.viewClicksCoroutine(this) }.collect { pair ->
        val index = pair.first
        val checked = pair.second
        itemStates[index] = checked
        // Passes true while the limit is disabled or fewer than maxSelectionCount() items are
        // selected.
        updateItemsEnabled(!isSelectionLimitEnabled() || selectedItems.size < maxSelectionCount())
    }
}
