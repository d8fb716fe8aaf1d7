/*
 * Combines several AdView instances into one AdView by stacking their views in a single
 * FrameLayout and merging their event streams into one shared flow for callers. Collection starts
 * in init, in a scope built from the provider's applicationScope, and is cancelled on destroy,
 * which also destroys every wrapped banner. Loading is passed only to the first banner.
 */
package it.subito.adv.impl.lira

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.banner.AdEvent
import ads.source.AdView
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class LiraBannerView(
    context: Context,
    coroutineContextProvider: DispatcherProvider,
    private val banners: List<AdView>
) : AdView {

    private val scope = CoroutineScope(coroutineContextProvider.applicationScope)

    private var collectJob: Job? = null

    /**
     * Replays the latest event to new collectors. With one extra slot and DROP_OLDEST, emitting
     * never suspends, so a slow collector loses older events.
     */
    val resultFlow = MutableSharedFlow<AdEvent>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private val layout = FrameLayout(context).apply {
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        banners.forEach {
            addView(it.view)
        }
        layoutParams = params
    }

    init {
        // Forwards the events of the wrapped banners to resultFlow
        collectJob = scope.launch {
            resultFlow.emitAll(banners.map { it.observeStates() }.merge())
        }
    }

    override suspend fun loadAd2() {
        // With an empty banner list this does nothing.
        banners.firstOrNull()?.loadAd2()
    }

    override fun resume() = Unit

    override fun pause() = Unit

    override fun destroy() {
        collectJob?.cancel()
        banners.forEach {
            it.destroy()
        }
    }

    override fun observeStates(): Flow<AdEvent> =
        resultFlow.asSharedFlow()

    override fun getView(): View = layout
}
