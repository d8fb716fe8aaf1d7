/*
 * When the state asks for it, animates the list to its end and then tells the activity that
 * scrolling to the bottom has finished.
 */
package it.subito.assistant.impl

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToBottom(
    state: AssistantViewState,
    listState: LazyListState,
    activity: AssistantActivity
) {
    if (state.scrollToLast) {
        val totalItemsCount = listState.layoutInfo.totalItemsCount
        listState.animateScrollToItem(totalItemsCount)
        // Dispatched only after animateScrollToItem returns, so the intent marks a finished
        // scroll.
        activity.dispatchViewIntent(AssistantViewIntent.OnScrolledToBottom)
    }
}
