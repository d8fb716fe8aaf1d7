/*
 * Collects an ad's urn and category id through chained setters and packs them as a ComplaintAd
 * extra into an Intent that opens ComplaintActivity.
 */
package it.subito.complaint.impl

import android.content.Context
import android.content.Intent

/**
 * Builder which helps to build the Intent for using ComplaintActivity
 */
class IntentBuilderImpl(private val context: Context) {

    private var urn: String? = null
    private var categoryId: String? = null

    fun setUrn(urn: String): IntentBuilderImpl {
        this.urn = urn
        return this
    }

    fun setCategoryId(id: String): IntentBuilderImpl {
        this.categoryId = id
        return this
    }

    fun build(): Intent {
        // Both setters must be called first; a missing value throws here instead of producing an
        // intent without the ad.
        if (urn == null || categoryId == null) {
            throw IllegalStateException("Urn and category must be initialized.")
        }

        return with(ComplaintActivity) {
            Intent(context, ComplaintActivity::class.java).apply {
                ComplaintAd(urn!!, categoryId!!)
                    .apply { putExtra(PARAM_AD, this) }
            }
        }
    }
}
