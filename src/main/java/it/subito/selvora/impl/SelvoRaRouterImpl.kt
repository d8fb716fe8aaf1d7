/*
 * Builds an intent from the application context that opens SelvoRaActivity, carrying the given
 * AdSearch converted by toBytes under the "ad_search" extra.
 */
package it.subito.selvora.impl

import ads.labels.IntentProvider
import android.content.Context
import android.content.Intent
import it.subito.selvora.impl.filtersactivity.SelvoRaActivity
import search3.AdSearch
import search3.toBytes

internal class SelvoRaRouterImpl(private val applicationContext: Context) : IntentProvider {
    override fun createIntent(adSearch: AdSearch): Intent {
        return Intent(applicationContext, SelvoRaActivity::class.java).apply {
            putExtra("ad_search", adSearch.toBytes())
        }
    }
}
