/*
 * Builds the Intent that opens AssistantActivity. Every transaction and ad detail passed in is
 * stored as an extra under its own string key. The Intent uses the application context given to
 * the constructor, and nothing is started here; the caller decides how to launch the returned
 * Intent.
 */
package it.subito.assistant.impl.router

import ads2.AdImage
import android.content.Context
import android.content.Intent
import assistant.AssistantRouter
import it.subito.assistant.api.AssistedTransaction
import it.subito.assistant.impl.AssistantActivity
import app.transactions.model.CheckoutFlow
import kotlinx.serialization.json.Json

internal class AssistantRouterImpl(private val appContext: Context) : AssistantRouter {
    override fun createIntent(
        transactionId: String,
        transactionType: CheckoutFlow,
        transactionStatus: String,
        adImage: AdImage,
        adTitle: String,
        categoryId: String,
        price: String,
        adUrn: String,
        assistedTransaction: AssistedTransaction
    ): Intent = Intent(appContext, AssistantActivity::class.java).apply {
        putExtra("assistant_transaction_id", transactionId)
        // CheckoutFlow is an enum, so putExtra stores it as a Serializable value.
        putExtra("assistant_transaction_type", transactionType)
        // The ad image is passed in serialized form.
        putExtra("assistant_ad_image", Json.encodeToString(AdImage.serializer(), adImage))
        putExtra("assistant_category_id", categoryId)
        putExtra("assistant_ad_price", price)
        putExtra("assistant_ad_title", adTitle)
        putExtra("assistant_ad_urn", adUrn)
        putExtra("assistant_transaction_status", transactionStatus)
        putExtra("assistant_ad_transaction_type", assistedTransaction)
    }
}
