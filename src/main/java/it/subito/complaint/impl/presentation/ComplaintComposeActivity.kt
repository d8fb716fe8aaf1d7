/*
 * Hosts the complaint flow in a Compose activity. onCreate first injects the view model factory,
 * resources provider and URL launcher, then builds the UI inside CorporateTheme and Inject.
 * ComplaintContent gets a close callback that finishes the activity and a callback that opens URLs
 * through the launcher.
 */
package it.subito.complaint.impl.presentation

import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.campaigns.UrlLauncher
import logging2.AndroidInjection
import app.ui.theme.CactusThemeValues
import app.ui.theme.CorporateTheme
import it.subito.mviarchitecture.api.utils.Inject
import it.subito.resources.impl.AppResourcesProvider
import viewmodel.AssistedViewModelFactory

class ComplaintComposeActivity : AppCompatActivity() {

    /**
     * Set by AndroidInjection.inject and passed to Inject so that view models inside the Compose
     * tree can be created.
     */
    @javax.inject.Inject
    internal lateinit var viewModelFactory: AssistedViewModelFactory

    /**
     * Passed to ComplaintContent to resolve strings.
     */
    @javax.inject.Inject
    internal lateinit var resourcesProvider: AppResourcesProvider

    /**
     * Opens external URLs on behalf of the complaint screens.
     */
    @javax.inject.Inject
    internal lateinit var urlLauncher: UrlLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The setContent lambda reads the lateinit fields, so injection must run first or
        // accessing them throws UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        setContent {
            val context = LocalContext.current
            CorporateTheme {
                Inject(viewModelFactory) {
                    val backgroundColor = CactusThemeValues.colors.background
                    // remember is keyed on the receiver and the context, so the lambda is rebuilt
                    // only when one of them changes. Each URL string is parsed into a Uri before
                    // it is launched.
                    val trackingFun: (String) -> Unit = remember(this, context) {
                        { url -> urlLauncher.launchUrl(context, Uri.parse(url)) }
                    }
                    // Closing the flow ends the whole activity.
                    val onBack = remember(this) {
                        { finish() }
                    }
                    ComplaintContent(
                        resourcesProvider = resourcesProvider,
                        onClose = onBack,
                        modifier = Modifier
                            .fillMaxSize()
                            .background(backgroundColor),
                        onOpenUrl = trackingFun
                    )
                }
            }
        }
    }
}
