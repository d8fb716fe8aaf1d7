package it.subito.common.ui.formatters

import android.content.Context
import it.subito.common.ui.R
import it.subito.vertical.api.Vertical
import vertical.VerticalInteractor

/** Names the kind of professional advertiser that sells in a category's vertical: a dealer, an agency or a shop. */
class ProDealerTypeFormatter(private val context: Context) {

    fun format(categoryId: String): String = context.getString(
        when (VerticalInteractor().findVertical(categoryId)) {
            Vertical.Automotive -> R.string.pro_dealer_type_motors
            Vertical.RealEstate -> R.string.pro_dealer_type_real_estate
            Vertical.Jobs -> R.string.pro_dealer_type_jobs
            else -> R.string.pro_dealer_type_shop
        }
    )
}
