package it.subito.transactions.impl

import logging2.AndroidInjection
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding3.FragmentContainerBinding
import app.ui3.lazyNone
import integration.IntegratedFeatureInjector
import app.integration.IntegrationState
import it.subito.transactions.api.IntegrationEntryPoint
import app.mvi.MviView
import mvi.MviViewDelegate
import mvi.MviViewIntentSource
import app.mvi.bind
import app.transactions.TrxViewModel
import app.transactions.TrxViewState

class TrxActivity : AppCompatActivity(),
    MviView<TrxViewState, Any, TrxViewIntent>,
    MviViewIntentSource<TrxViewState, Any, TrxViewIntent> {

    private val mviDelegate = MviViewDelegate<TrxViewState, Any, TrxViewIntent>()

    @Suppress("JoinDeclarationAndAssignment") // Injected in onCreate
    lateinit var model: TrxViewModel

    /**
     * Resolved once, on first access, from the launching intent; a missing serialized integration
     * or a null state throws IllegalArgumentException.
     */
    val integrationScope: IntegrationState by lazyNone {
        resolveIntegrationState(intent)
    }

    val entryPoint: IntegrationEntryPoint by lazyNone {
        resolveEntryPoint(intent)
    }

    val integrationComponent: IntegratedFeatureInjector by lazyNone {
        // createIntent does not put this extra, so callers must add INTEGRATION_COMPONENT
        // themselves or the first access throws.
        requireNotNull(intent.getParcelableExtra<IntegratedFeatureInjector>("INTEGRATION_COMPONENT"))
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentContainerBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate; model is lateinit and is read by bind below, so it must be
        // assigned by then or access throws.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        bind(this@TrxActivity, model, this@TrxActivity)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forward the result to the child fragments of the first fragment
        supportFragmentManager
            .fragments
            .firstOrNull()?.childFragmentManager
            ?.fragments
            ?.map {
                // Only children of the first attached fragment receive the result; with no
                // fragments, nothing is forwarded.
                it.onActivityResult(requestCode, resultCode, data)
            }
    }

    override val viewIntentLiveData get() = mviDelegate.viewIntentLiveData

    override val viewStateObserver get() = mviDelegate.viewStateObserver

    override val sideEffectObserver get() = mviDelegate.sideEffectObserver

    override fun dispatchViewIntent(viewIntent: TrxViewIntent) {
        mviDelegate.dispatchViewIntent(viewIntent)
    }

    /**
     * Both checks throw IllegalArgumentException; runCatching followed by getOrThrow rethrows that
     * same exception unchanged.
     */
    private fun resolveIntegrationState(intent: Intent): IntegrationState = requireNotNull(
        IntegrationSerializer
            .fromBundle(intent.extras)
    ) { "Cannot create IntegrationSerializer from intent." }.integrationState
        .runCatching { requireNotNull(this) { "Integration state is null!" } }
        .getOrThrow()

    private fun resolveEntryPoint(intent: Intent): IntegrationEntryPoint = requireNotNull(
        intent.getParcelableExtra("INTEGRATION_ENTRY_POINT") as IntegrationEntryPoint?
    ) { "Entry point not found in intent: $intent" }

    companion object {

        /**
         * Creates a new [Intent] for [TrxActivity]
         *
         * @param context context
         * @param flowUrl flow url
         * @param entryPoint entry point of integration flow
         * @param isBuyNow whether it's a buy now
         * @return new intent
         */
        fun createIntent(
            context: Context,
            flowUrl: String,
            entryPoint: IntegrationEntryPoint,
            isBuyNow: Boolean
        ): Intent {
            // The entry point is stored as a Parcelable under the key resolveEntryPoint reads; an
            // entry point that is not Parcelable fails this cast at runtime.
            return Intent(context, TrxActivity::class.java)
                .putExtra("INTEGRATION_FLOW_URL", flowUrl)
                .putExtra("INTEGRATION_IS_BUY_NOW", isBuyNow)
                .putExtra("INTEGRATION_ENTRY_POINT", entryPoint as Parcelable)
        }
    }
}
