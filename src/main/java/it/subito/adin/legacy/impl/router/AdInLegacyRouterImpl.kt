package it.subito.adin.legacy.impl.router

import android.content.Context
import android.content.Intent

import app.navigation3.IntentFactory

import it.subito.adin.legacy.impl.activities.SolraNorNg

class AdInLegacyRouterImpl(applicationContext: Context) : IntentFactory {
    private val context = applicationContext
    /**
     * Every call builds a fresh intent for SolraNorNg from the application context.
     */
    override fun createIntent(): Intent {
        val intent =  Intent(context, SolraNorNg::class.java)
        return intent
    }

}
