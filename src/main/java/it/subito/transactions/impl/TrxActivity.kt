package it.subito.transactions.impl

import logging2.AndroidInjection
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding3.FragmentContainerBinding
import app.ui3.lazyNone
import app.integration.CallbackData
import app.integration.IntegrationState
import app.integration.buildDetails
import app.integration.parseIntegrationUrl
import app.integration.wrapAction
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.common.domain.RetailType
import it.subito.transactions.impl.common.exceptions.IntegrationUrlMissingException
import it.subito.transactions.api.IntegrationEntryPoint
import app.mvi.MviView
import app.mvi.MviViewModel2
import mvi.MviViewIntentSource
import app.mvi.bind
import app.transactions.TrxViewModel
import app.transactions.TrxViewState
import app.transactions.mapping.toTagName

class TrxActivity : AppCompatActivity(),
    MviView<TrxViewState, Any, TrxViewIntent>,
    MviViewIntentSource {

    private val mviDelegate = MviViewModel2<TrxViewState, Any, TrxViewIntent>()

    @Suppress("JoinDeclarationAndAssignment") // Injected in onCreate
    lateinit var model: TrxViewModel

    /**
     * Resolved once, on first access, from the launching intent: its action extra, else its flow url;
     * with neither, IntegrationUrlMissingException is thrown.
     */
    val integrationScope: IntegrationState by lazyNone {
        resolveIntegrationState()
    }

    val entryPoint: IntegrationEntryPoint by lazyNone {
        resolveEntryPoint(intent)
    }

    /**
     * The url a web flow of this integration comes back to, and the query parameter that hands it on.
     */
    val integrationComponent: CallbackData by lazyNone {
        CallbackData(getString(2132020138), getString(2132020139, integrationScope.kind.toTagName()))
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentContainerBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate; model is lateinit and is read by bind below, so it must be
        // assigned by then or access throws.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        bind(model, this@TrxActivity)
        // A recreated screen keeps the flow its fragments restore.
        if (savedInstanceState == null) model.routeToIntegrationAction()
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
     * An action put by the intent factory wins; otherwise the flow url is parsed and the buy-now flag
     * applied.
     */
    private fun resolveIntegrationState(): IntegrationState {
        val action = intent.getParcelableExtra<Parcelable>("INTEGRATION_ACTION") as? IntegrationAction
        return if (action != null) {
            action.wrapAction().buildDetails(
                retailType = intent.getParcelableExtra<Parcelable>("INTEGRATION_RETAIL_TYPE") as? RetailType
            )
        } else {
            val url = intent.getStringExtra("INTEGRATION_FLOW_URL") ?: throw IntegrationUrlMissingException()
            url.parseIntegrationUrl().buildDetails(isBuyNow = intent.getBooleanExtra("INTEGRATION_IS_BUY_NOW", false))
        }
    }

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
