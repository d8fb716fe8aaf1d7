package it.subito.common.ui.widget

import it.subito.addetail.impl.ui.blocks.advertiser.AdvertiserSwitchFunction
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import views.expandTouchArea

// Sends tip clicks to [channel] and keeps the listener until the channel is closed.
internal suspend fun CactusCheckBoxGroupItemView.tipClicksCoroutine(channel: ProducerScope<Pair<Int, Boolean>>) {
    val listener = TipClickListener(this, channel)
    val tip = binding.tip
    // Enlarges the tip's touch area before its listener is attached.
    tip.expandTouchArea(0, 16, 0, 16)
    binding.tip.setOnClickListener(listener)
    // Suspends until the channel closes, then runs the given handler.
    channel.awaitClose(AdvertiserSwitchFunction(this, 2))
}
