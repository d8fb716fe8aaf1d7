/*
 * Shows the discover link, sends a click intent through mviDelegate, and opens a web view when the
 * model answers with OpenWebViewBottomSheet. The web view is shown through tracker, with this view
 * as the parent and a title taken from string resources. View state goes straight to the
 * delegate's observer, because this view draws nothing from it.
 */
package it.subito.addetailpaymentmethods.impl.discovertuttosubito

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import it.subito.R
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.garnelio.binding.DiscoverTuttoSubitoBinding
import discover.DiscoverTuttoSubitoViewState
import app.event.OneShotValue
import binding.bind
import javax.inject.Inject
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import addetail.AdDetailWebViewLauncher

class DiscoverTuttoSubitoViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
), MviView2<DiscoverTuttoSubitoViewState, DiscoverTuttoSubitoSideEffect, DiscoverTuttoSubitoViewIntent> {

    /**
     * This is lateinit, so it must be set before the first OpenWebViewBottomSheet effect arrives;
     * otherwise reading it throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var tracker: AdDetailWebViewLauncher

    private val mviDelegate = MviViewModel2<
            DiscoverTuttoSubitoViewState,
            DiscoverTuttoSubitoSideEffect,
            DiscoverTuttoSubitoViewIntent
            >()

    override val sideEffectObserver: Observer<OneShotValue<DiscoverTuttoSubitoSideEffect>> =
        Observer { sideEffect ->
            val effect = sideEffect.consume()
            // A null from consume() skips the web view.
            if (effect is DiscoverTuttoSubitoSideEffect.OpenWebViewBottomSheet) {
                tracker.showWebView(
                    parentView = this,
                    title = context.getString(R.string.discover_tutto_subito_link),
                    url = effect.url,
                )
            }
        }

    override val viewStateObserver: Observer<DiscoverTuttoSubitoViewState>
        get() = mviDelegate.viewStateObserver

    init {
        val binding = DiscoverTuttoSubitoBinding.inflate(
            LayoutInflater.from(context), this
        )
        bind(this)
        // The listener is attached after inflation because the link view exists only once the
        // binding has been created.
        binding.tuttoSubitoLink.setOnClickListener {
            dispatchViewIntent(DiscoverTuttoSubitoViewIntent.DiscoverTuttoSubitoClick)
        }
    }

    override fun dispatchViewIntent(viewIntent: DiscoverTuttoSubitoViewIntent) {
        mviDelegate.dispatchViewIntent(viewIntent)
    }

    override val viewIntentLiveData get() = mviDelegate.viewIntentLiveData
}
