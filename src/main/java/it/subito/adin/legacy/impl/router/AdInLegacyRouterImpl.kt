package it.subito.adin.legacy.impl.router

import android.content.Context
import android.content.Intent

import app.navigation3.IntentFactory

class AdInLegacyRouterImpl(applicationContext: Context) : IntentFactory {
    private val context = applicationContext
    /**
     * Every call builds a fresh intent for SolraNorNg from the application context (named by class
     * until that screen builds).
     */
    override fun createIntent(): Intent {
        return Intent().setClassName(context, "it.subito.adin.legacy.impl.activities.SolraNorNg")
    }

}
