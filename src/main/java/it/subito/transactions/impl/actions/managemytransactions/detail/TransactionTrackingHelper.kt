/*
 * Derives the tracked page name, mmt_purchases_ or mmt_sales_ plus the slugified transaction
 * label, and that label itself, which falls back to "nolabel" when stateInfo.label is null or
 * blank.
 */
package it.subito.transactions.impl.actions.managemytransactions.detail

import androidx.annotation.VisibleForTesting
import it.subito.transactions.impl.common.domain.TransactionData
import app.text.slugify

@VisibleForTesting
fun TransactionData.buildPageName(isBuyerTab: Boolean): String {
        return "mmt_${if (isBuyerTab) "purchases" else "sales"}_${slugify(getTransactionLabel())}"
}

@VisibleForTesting
fun TransactionData.getTransactionLabel(): String =
    if (stateInfo.label.isNullOrBlank()) "nolabel" else stateInfo.label
