/*
 * Builds the Intent that opens ComplaintComposeActivity and packs urn and categoryId into a
 * ComplaintAd extra.
 */
package it.subito.complaint.impl.navigation

import android.content.Context
import android.content.Intent
import app.intents.IntentFactory
import it.subito.complaint.impl.models.ComplaintAd
import it.subito.complaint.impl.presentation.ComplaintComposeActivity

class ComplaintRouterImpl(
    private val applicationContext: Context
) : IntentFactory {
    override fun createIntent(urn: String, categoryId: String): Intent {
        // Any code that reads this ComplaintAd back from the Intent must use the same
        // "EXTRA_COMPLAINT_AD" key string.
        return Intent(applicationContext, ComplaintComposeActivity::class.java)
            .putExtra(
                "EXTRA_COMPLAINT_AD",
                ComplaintAd(
                    urn,
                    categoryId
                )
            )
    }
}
