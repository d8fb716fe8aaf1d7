/*
 * Declares one call that packs a transaction's id, checkout flow and status, its ad's image,
 * title, category, price and urn, and the assisted-transaction data into an Intent.
 */
package assistant

import ads2.AdImage
import android.content.Intent
import app.transactions.model.CheckoutFlow
import it.subito.assistant.api.AssistedTransaction

/** Opens the transaction assistant's conversation about one transaction. */
interface AssistantRouter {
    fun createIntent(
        transactionId: String,
        transactionType: CheckoutFlow,
        transactionStatus: String,
        adImage: AdImage,
        adTitle: String,
        categoryId: String,
        price: String,
        adUrn: String,
        assistedTransaction: AssistedTransaction,
    ): Intent
}
