/*
 * Hosts the ad loader screen. Dependency injection runs first, then the Compose content is set
 * inside the Subito vertical wrapper with the injected view model factory. Opening an intent
 * starts it and closes this activity, and back just finishes.
 */
package it.subito.addetail.impl.ui.adloader

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import logging2.AndroidInjection
import obraro.obraRo
import viewmodel.AssistedViewModelFactory
import it.subito.mviarchitecture.api.utils.Inject
import it.subito.vertical.api.Vertical

class AdDetailLoaderActivity : AppCompatActivity() {

    @javax.inject.Inject
    lateinit var viewModelFactory: AssistedViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before setContent, because the content reads the lateinit viewModelFactory.
        AndroidInjection.inject(this)

        setContent {
            obraRo(vertical = Vertical.Subito) {
                Inject(
                    viewModelFactory = viewModelFactory,
                ) {
                    AdDetailLoaderScreen(
                        onOpenIntent = StartActivityAction(this@AdDetailLoaderActivity),
                        onClickBack = { finish() },
                    )
                }
            }
        }
    }
}
