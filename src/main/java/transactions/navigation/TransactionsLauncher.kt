/*
 * Starts the transactions activity for a flow URL and an entry point. start is a shortcut that
 * uses the given id as the flow URL with the MESSAGE entry point. The intent comes from
 * TrxActivity.createIntent with a fixed false last argument and is started on the caller's
 * context.
 */
package transactions.navigation

import android.content.Context
import app.transactions.integration.IntegrationLauncher
import app.transactions.integration.IntegrationStarter
import it.subito.transactions.api.IntegrationEntryPoint
import it.subito.transactions.impl.TrxActivity

class TransactionsLauncher : IntegrationLauncher, IntegrationStarter {

    override fun start(context: Context, id: String) = launch(context, id, IntegrationEntryPoint.MESSAGE)

    override fun launch(
        context: Context,
        flowUrl: String,
        entryPoint: IntegrationEntryPoint
    ) {
        context.startActivity(
            TrxActivity.createIntent(
                context,
                flowUrl,
                entryPoint,
                false
            )
        )
    }
}
