/*
 * Defines the closed set of widget data a detail view can render: a titled step history, shipment
 * details, payment and price data, a help block whose message has highlighted parts, and an info
 * card about an ad.
 */
package it.subito.transactions.impl.actions.managemytransactions.detail

import ads2.AdImage
import kotlinx.collections.immutable.ImmutableList
import it.subito.transactions.api.common.payment.PricesData
import it.subito.transactions.impl.common.domain.TransactionData
import reviews.status.ColorTone
import timeline.Step

internal sealed class DetailWidget {

    data class TransactionHistoryWidget(
        val widgetTitle: String,
        val steps: List<Step>
    ) : DetailWidget()

    /**
     * Nothing in this class ties the nullable fields to hasShipmentPoint, so each can be null
     * independently.
     */
    data class ShipmentWidget(
        val hasShipmentPoint: Boolean,
        val collectionCenterUrl: String?,
        val courierName: String?,
        val address: String?
    ) : DetailWidget()

    data class PaymentWidget(
        val transactionData: TransactionData,
        val pricesData: PricesData
    ) : DetailWidget()

    data class HelpWidget(
        val badgeText: String,
        val title: String,
        val message: String,
        val messageHighlights: ImmutableList<String>,
        val buttonText: String
    ) : DetailWidget()

    /**
     * Only adImage, adTitle and contactButton are required; the badge, price, date and name fields
     * may each be null.
     */
    data class InfoWidget(
        val badgeColor: ColorTone?,
        val badgeText: String?,
        val adImage: AdImage,
        val adTitle: String,
        val price: String?,
        val lastUpdateDate: String?,
        val originalPrice: String?,
        val sellerOrBuyerName: String?,
        val contactButton: String
    ) : DetailWidget()
}
