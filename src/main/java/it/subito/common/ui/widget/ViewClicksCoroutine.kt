package it.subito.common.ui.widget

import callbacks.ViewActionDispatcher
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Sends clicks on the item to [channel] and keeps the listener until the channel is closed.
internal suspend fun CactusCheckBoxGroupItemView.viewClicksCoroutine(channel: ProducerScope<Pair<Int, Boolean>>) {
    setOnClickListener(ItemClickListener(this, channel))
    // Suspends until the channel closes, then runs the dispatcher as the close handler.
    channel.awaitClose(ViewActionDispatcher(this, 1))
}
