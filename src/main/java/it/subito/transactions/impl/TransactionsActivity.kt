/*
 * Hosts the transactions flow: onCreate inflates the layout and starts the injected presenter, and
 * onDestroy stops it. Lazy properties derive an integration action, an entry point and offer
 * strings from the launch intent's extras, and build a Hyperwallet component from the injected
 * dependencies. The nested builder creates a launch intent with no action extra, so the action is
 * then derived from the flow URL.
 */
package it.subito.transactions.impl

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.hyperwallet.android.Hyperwallet
import it.subito.thread.api.DispatcherProvider as ContextProvider
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.IntegrationEntryPoint
import it.subito.transactions.impl.common.exceptions.IntegrationEntryPointMissingException
import it.subito.transactions.impl.common.exceptions.IntegrationUrlMissingException
import it.subito.transactions.impl.hyperwallet.HyperwalletComponent
import it.subito.transactions.impl.hyperwallet.HyperwalletListenerBuilder
import it.subito.transactions.impl.hyperwallet.HyperwalletManager
import it.subito.transactions.impl.hyperwallet.HyperwalletTokenProvider
import integration.IntegrationActionFactory
import integration.IntegrationStrings
import initializer.ActivityInitializer
import databinding.TransactionsBinding
import javax.inject.Inject

class TransactionsActivity : AppCompatActivity() {

    @Inject
    lateinit var tokenProvider: HyperwalletTokenProvider

    @Inject
    lateinit var listenerBuilder: HyperwalletListenerBuilder

    /**
     * This is built on first access only, and reading it before the lateinit fields are set throws
     * UninitializedPropertyAccessException. The same tokenProvider is given to both the manager
     * and the wrapped Hyperwallet instance.
     */
    val hyperwallet: HyperwalletComponent by lazy {
        HyperwalletManager(
            tokenProvider = tokenProvider,
            listenerBuilder = listenerBuilder,
            wrappedInstance = Hyperwallet.getInstance(
                tokenProvider
            ),
            contextProvider = contextProvider
        )
    }

    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var presenter: TransactionsPresenter

    val integrationAction by lazy {
        // A parcelled IntegrationAction extra takes precedence; a missing extra, or one of another
        // type, yields null and falls back to the flow URL.
        val action = intent.getParcelableExtra<Parcelable>("INTEGRATION_ACTION") as? IntegrationAction
        when (action) {
            null -> {
                // Without an action, the flow URL is required, and its absence throws on the first
                // read of integrationAction.
                val url = intent.getStringExtra("INTEGRATION_FLOW_URL") ?: kotlin.run {
                    throw IntegrationUrlMissingException()
                }
                // This defaults to false and replaces the factory action's isBuyNow through copy.
                val isBuyNow = intent.getBooleanExtra("INTEGRATION_IS_BUY_NOW", false)
                IntegrationActionFactory.fromFlowUrl(url)
                    .copy(isBuyNow = isBuyNow)
            }

            else ->
                IntegrationActionFactory.fromIntegrationAction(action)
        }
    }

    val entryPoint by lazy {
        val e = intent.getParcelableExtra<Parcelable>("INTEGRATION_ENTRY_POINT") as? IntegrationEntryPoint
        // A missing or wrongly typed entry point throws on first access.
        e ?: throw IntegrationEntryPointMissingException()
    }

    /**
     * Reading these also resolves integrationAction, so its exceptions can surface here.
     */
    val integrationStrings by lazy {
        IntegrationStrings(
            title = getString(R.string.chat_offer_title),
            messaggePrefix = getString(R.string.chat_offer_message, integrationAction.displayValue())
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded only to the child fragments of the first top-level fragment; with
        // no fragments, nothing is forwarded.
        supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments?.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // This runs before super.onCreate, so whatever it sets up is in place before the
        // activity's own creation and before presenter.start.
        ActivityInitializer.initialize(this)
        super.onCreate(savedInstanceState)
        val binding = TransactionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        presenter.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.stop()
    }

    object TransactionsActivityIntentBuilder {

        fun createIntent(
            context: Context,
            flowUrl: String,
            entryPoint: IntegrationEntryPoint,
            isBuyNow: Boolean,
        ) = Intent(context, TransactionsActivity::class.java)
            .putExtra("INTEGRATION_FLOW_URL", flowUrl)
            .putExtra("INTEGRATION_IS_BUY_NOW", isBuyNow)
            .putExtra("INTEGRATION_ENTRY_POINT", entryPoint)
    }
}
