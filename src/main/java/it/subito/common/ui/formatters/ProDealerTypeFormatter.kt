package it.subito.common.ui.formatters

import android.content.Context
import it.subito.common.ui.R

/** Names the kind of professional advertiser that sells in a category: a dealer, an agency or a shop. */
class ProDealerTypeFormatter(private val context: Context) {

    fun format(categoryId: String): String = context.getString(
        when (categoryId) {
            in MOTORS -> R.string.pro_dealer_type_motors
            in REAL_ESTATE -> R.string.pro_dealer_type_real_estate
            in JOBS -> R.string.pro_dealer_type_jobs
            else -> R.string.pro_dealer_type_shop
        }
    )

    private companion object {
        val MOTORS = setOf("1", "2", "3", "4", "5", "22", "34", "36")
        val REAL_ESTATE = setOf("6", "7", "8", "29", "30", "31", "32", "33", "43")
        val JOBS = setOf("24", "25", "26", "42", "50")
    }
}
