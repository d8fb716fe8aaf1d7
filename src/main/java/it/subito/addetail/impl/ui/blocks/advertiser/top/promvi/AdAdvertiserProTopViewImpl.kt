/*
 * A FrameLayout that shows the pro advertiser header and acts as an MVI view backed by an
 * MviViewModel2 presenter. A tap on proHeader becomes an OnUserProfileClick intent sent to the
 * presenter, whose viewIntentLiveData is exposed to whatever observes this view. Incoming states
 * rebind proHeader to the ad. A NavigateToUserProfile effect starts its intent from this view's
 * context. Block events are passed straight to a BlockEventDispatcher.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.top.promvi

import addetail.viewbinding.AdAdvertiserProTopBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.detail.BlockEventDispatcher
import app.detail.BlockEvents
import app.detail.SealedBlock
import app.event.OneShotValue
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.observers.AdAdvertiserProTopViewState
import app.views.setUpBlockView

public class AdAdvertiserProTopViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    MviView2<AdAdvertiserProTopViewState, AdAdvertiserProTopSideEffect, AdAdvertiserProTopViewIntent>,
    BlockEvents {

    /**
     * Inflates with this layout as the parent, so the binding's views live inside this
     * FrameLayout.
     */
    private val binding: AdAdvertiserProTopBinding = AdAdvertiserProTopBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    private val presenter = MviViewModel2<
        AdAdvertiserProTopViewState,
        AdAdvertiserProTopSideEffect,
        AdAdvertiserProTopViewIntent
        >()

    private val listeners = BlockEventDispatcher()

    init {
        setUpBlockView()
    }

    /**
     * The click listener is set on every attach. setOnClickListener replaces any earlier listener,
     * so repeated attaches do not stack handlers.
     */
    override fun onAttachedToWindow() {
        binding.proHeader.setOnClickListener {
            dispatchViewIntent(AdAdvertiserProTopViewIntent.OnUserProfileClick)
        }
        super.onAttachedToWindow()
    }

    override val viewIntentLiveData
        get() = presenter.viewIntentLiveData

    override fun setBlockListener(listener: (SealedBlock) -> Unit) {
        listeners.setBlockListener(listener)
    }

    override fun dispatchViewIntent(viewIntent: AdAdvertiserProTopViewIntent) {
        presenter.dispatchViewIntent(viewIntent)
    }

    override fun notifyBlock(blockEvent: SealedBlock) {
        listeners.notifyBlock(blockEvent)
    }

    override val viewStateObserver: Observer<AdAdvertiserProTopViewState> = Observer { viewState ->
        with(binding) {
            proHeader.bind(viewState.ad)
        }
    }

    override val sideEffectObserver: Observer<OneShotValue<AdAdvertiserProTopSideEffect>> = Observer {
        // A null from consume() skips the value. Otherwise the sealed type picks the action, and
        // the only case starts the carried intent.
        when (val sideEffect = it.consume() ?: return@Observer) {
            is AdAdvertiserProTopSideEffect.NavigateToUserProfile -> context.startActivity(sideEffect.intent)
        }
    }
}
