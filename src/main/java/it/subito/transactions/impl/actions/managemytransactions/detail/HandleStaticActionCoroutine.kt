/*
 * Tracks a static action for the transaction's id through analytics, running the call on the IO
 * dispatcher instead of the caller's context.
 */
package it.subito.transactions.impl.actions.managemytransactions.detail

import it.subito.transactions.impl.common.domain.TransactionData
import kotlinx.coroutines.withContext

internal suspend fun ManageMyTransactionsDetailModelImpl.handleStaticActionCoroutine(trxData: TransactionData) {
    withContext(dispatcher.io()) {
        analytics.trackStaticAction(trxData.id)
    }
}
