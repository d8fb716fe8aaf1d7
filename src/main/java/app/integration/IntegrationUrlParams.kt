/*
 * Reads the integration URL's query parameters once, at construction, and serves them through the
 * IntegrationState getters. Missing or unrecognised values fall back to UNKNOWN, an empty string,
 * false or null instead of failing. Getters carry fields under other names: getSubtitle gives the
 * seller id, getName the transaction id, getButtonLabel the buyer id and getMessage the item id.
 */
package app.integration

import app.adlist.toAdListId
import app.transactions.mapping.fromTagName
import app.transactions.mapping.toRetailType
import app.transactions.model.CheckoutFlow
import it.subito.transactions.api.IntegrationAction
import okhttp3.HttpUrl

class IntegrationUrlParams(httpUrl: HttpUrl, private val url: String) : IntegrationState {

    private val transactionType: CheckoutFlow = httpUrl.queryParameter("transaction_type")?.fromTagName()
        ?: CheckoutFlow.UNKNOWN

    /**
     * valueOf throws for a name with no matching constant, so "foo" becomes "FOO" and fails.
     * runCatching turns that failure, like a missing parameter, into UNKNOWN.
     */
    private val action: IntegrationAction = runCatching {
        httpUrl.queryParameter("action_name")?.uppercase()?.let(IntegrationAction::valueOf)
    }.getOrNull() ?: IntegrationAction.UNKNOWN

    private val transactionId: String = httpUrl.queryParameter("transaction_id").orEmpty()

    /**
     * seller_id wins over partner_id, and the value is empty when both are absent.
     */
    private val sellerId: String = httpUrl.queryParameter("seller_id") ?: httpUrl.queryParameter("partner_id").orEmpty()
    private val buyerId: String = httpUrl.queryParameter("buyer_id") ?: httpUrl.queryParameter("sender_id").orEmpty()

    private val itemId: String = httpUrl.queryParameter("item_id")?.toAdListId().orEmpty()
    private val canOpenDispute = httpUrl.queryParameter("can_open_dispute")?.toBooleanStrictOrNull() ?: false

    private val isBuyNowFlow: Boolean = httpUrl.queryParameter("flow") == "buynow"

    private val askForShippingPrice = httpUrl.queryParameter("ask_for_shipping_price")?.toBooleanStrictOrNull()

    private val userType = httpUrl.queryParameter("user_type").toRetailType()

    override fun getKind() = transactionType
    override fun getIntegrationAction() = action
    override fun getSubtitle() = sellerId
    override fun getName() = transactionId
    override fun getRetailType() = userType
    override fun isEnabled() = canOpenDispute
    override fun isVisible() = isBuyNowFlow
    override fun getButtonLabel() = buyerId
    override fun getBadge() = askForShippingPrice
    override fun getActionUrl() = url
    override fun getMessage() = itemId

}
