/*
 * Binds transaction list elements to photo list rows for either the buyer or the seller tab. Each
 * row shows the ad title, an optional subtitle, the other party's name, the ad photo and a state
 * badge. A click passes the element to the supplied callback. Rows are matched by transaction id,
 * and dates are parsed and displayed with two fixed Italian-locale patterns.
 */
package it.subito.transactions.impl.actions.managemytransactions.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import recycler.ItemListAdapter
import app.ui.binding3.AdPhotoItemBinding
import app.text.capitalizeSegments
import app.text.PriceFormatter.formatPrice
import imaging.ImageBinder
import ads2.AdImage
import reviews.status.backgroundColor
import reviews.status.textColor
import reviews.status.toTone
import app.ui3.hide
import app.ui3.setVisibleOrGone
import app.ui3.show
import it.subito.transactions.api.common.domain.AdditionalInfo
import it.subito.transactions.impl.R
import it.subito.transactions.impl.common.domain.MMTTransactionElement
import java.text.SimpleDateFormat
import java.util.Locale

class TransactionElementAdapter(
    private val isBuyerTab: Boolean,
    val onItemClick: (MMTTransactionElement) -> Unit
) : ItemListAdapter<MMTTransactionElement, RecyclerView.ViewHolder>() {

    private val parseFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ITALY)
    private val displayFormat = SimpleDateFormat("dd MMMM yyyy", Locale.ITALY)
    private val itemComparator = ItemIdComparator()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TransactionElementViewHolder(
            AdPhotoItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TransactionElementViewHolder).bind(items[position])
    }

    /**
     * Hands the base adapter the id comparator, so elements with equal transaction ids count as
     * one row.
     */
    override fun getItemComparator(): (MMTTransactionElement, MMTTransactionElement) -> Boolean =
        itemComparator

    inner class TransactionElementViewHolder(private val binding: AdPhotoItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MMTTransactionElement) {
            // This is set on every bind, so a recycled row reports its current element and not an
            // earlier one.
            itemView.setOnClickListener { onItemClick(item) }
            binding.title.text = item.transaction.adInfo.title
            val originalPrice = item.transaction.adInfo.price
            // A null updatedAt becomes an empty string, which parse rejects. The catch then leaves
            // updateAt null, so no date is shown; any text not matching parseFormat ends the same
            // way.
            val updateAt = try {
                parseFormat.parse(item.transaction.updatedAt ?: "")
            } catch (_: Exception) {
                null
            }
            // Mirrors the subtitle branches below, so the subtitle is visible exactly when it gets
            // non-null text. Note that && binds before ||.
            val needsToShowSomething =
                item.state.options.contains(AdditionalInfo.DisplayOriginalPrice) && originalPrice != null ||
                        updateAt != null

            binding.subtitle.setVisibleOrGone(needsToShowSomething)
            binding.subtitle.text = when {
                // The original price wins over the date when the state asks for it and a price
                // exists.
                item.state.options.contains(AdditionalInfo.DisplayOriginalPrice) && originalPrice != null -> binding.root.context.getString(
                    R.string.state_listed_original_price_label,
                    formatPrice(originalPrice, "GRATIS")
                )

                updateAt != null -> capitalizeSegments(
                    displayFormat.format(updateAt),
                    Locale.getDefault(),
                    " "
                )

                else -> null
            }
            // The price view shows the other party's name: the seller on the buyer tab, the buyer
            // on the seller tab.
            binding.price.text = if (isBuyerTab) item.transaction.sellerName else item.transaction.buyerName

            // Image Binding
            val imageUrl = item.transaction.adInfo.image?.cdnBaseUrl ?: ""
            ImageBinder.bind(
                binding.photo,
                AdImage(imageUrl),
                R.drawable.ic_photo_placeholder_list_item
            )

            //Badge Binding
            binding.badge.apply {
                applyTints(
                    textColor = item.state.toTone().textColor(binding.root.context),
                    backgroundColor = item.state.toTone()
                        .backgroundColor(binding.root.context)
                )
                (if (isBuyerTab) item.state.buyer.label else item.state.seller.label).let {
                    // A blank role label hides the badge and clears its text, and view10 follows
                    // the same blank check.
                    if (it.isBlank()) {
                        hide(false)
                        text = null
                    } else {
                        text = it
                        show(false)
                    }
                    binding.view10.setVisibleOrGone(it.isBlank().not())
                }
            }
        }
    }
}
