/*
 * Builds the Intents that open TrxActivity for the transactions integration, using the Context
 * given at construction. createIntent delegates to TrxActivity's own factory with a flow URL,
 * while createActionIntent writes action, entry point and retail type as Parcelable extras under
 * fixed keys that the activity must read back unchanged.
 */
package it.subito.transactions.impl.common.routers

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.IntegrationEntryPoint
import it.subito.transactions.api.common.domain.RetailType
import it.subito.transactions.impl.TrxActivity
import app.transactions.integration.IntegrationIntentFactory

/**
 * Implementation of Transactions Router contract.
 */
class TransactionsRouterImpl(
    private val context: Context
): IntegrationIntentFactory {

    override fun createIntent(
        flowUrl: String,
        entryPoint: IntegrationEntryPoint,
        gtmEnabled: Boolean
    ): Intent = TrxActivity.createIntent(context, flowUrl, entryPoint, gtmEnabled)

    /**
     * Each argument must implement Parcelable at runtime, or its cast throws ClassCastException
     * before the Intent is returned.
     */
    override fun createActionIntent(
        action: IntegrationAction,
        entryPoint: IntegrationEntryPoint,
        retailType: RetailType
    ): Intent =
        Intent(context, TrxActivity::class.java)
            .putExtra("INTEGRATION_ACTION", action as Parcelable)
            .putExtra("INTEGRATION_ENTRY_POINT", entryPoint as Parcelable)
            .putExtra("INTEGRATION_RETAIL_TYPE", retailType as Parcelable)
}
