/*
 * Binds one service point into an item_details row: its name, address, carrier name and logo, a
 * distance string, both prices, and an indicator whose visibility the adapter decides. The holder
 * keeps only its binding, so everything shown comes from the last bind call.
 */
package it.subito.transactions.impl.proximity.servicepointsselection.list

import androidx.recyclerview.widget.RecyclerView
import app.pricing.bindPrice
import app.pricing.bindStrikedPrice
import app.transactions.mapping2.bindImage
import app.ui.binding3.ItemDetailsBinding
import app.ui3.setVisibleOrInvisible
import it.subito.transactions.api.common.domain.ServicePoint
import it.subito.transactions.impl.R
import java.text.NumberFormat
import java.util.Locale

internal class ServicePointViewHolder(
    private val binding: ItemDetailsBinding,
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        showIndicator: Boolean,
        clickListener: (ServicePoint) -> Unit,
        servicePoint: ServicePoint
    ) {
        // A fresh listener wrapping the current point is set on every bind, so a recycled row
        // reports the point it now shows, not an earlier one.
        binding.root.setOnClickListener(ServicePointClickListener(clickListener, servicePoint))
        val context = binding.distance.context
        binding.total.text = servicePoint.name
        binding.title.text = servicePoint.address
        binding.label.text = servicePoint.carrierName
        binding.carrierImage.bindImage(servicePoint)
        binding.carrierImage.contentDescription = servicePoint.carrierName
        // Distances below one kilometre are shown in metres, the rest in whole kilometres
        binding.distance.text = with(servicePoint.distance) {
            // Exactly 1000 takes the kilometre branch; the metre branch prints the number's own
            // toString, while the kilometre branch formats the quotient with Italian separators.
            if (this < 1000) {
                context.getString(R.string.card_servicepoint_distance_m, toString())
            } else {
                context.getString(
                        R.string.card_servicepoint_distance_km,
                        NumberFormat.getInstance(Locale.ITALY).format(this / 1000)
                    )
            }
        }
        binding.bindStrikedPrice(servicePoint.strikeThroughPrice)
        binding.bindPrice(servicePoint.price)
        binding.indicator.setVisibleOrInvisible(showIndicator, false)
    }

    companion object {
        /**
         * Zero is the single type the adapter returns for every position.
         */
        val viewType = 0
    }
}
