/*
 * Hosts the make-offer screen. It first runs dependency injection to fill the view-model factory,
 * then sets Compose content wrapped in obraRo for the Automotive vertical and in an Inject scope
 * built from that factory.
 */
package it.subito.makeprooffer.impl

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.currentComposer
import it.subito.mviarchitecture.api.utils.Inject
import it.subito.vertical.api.Vertical
import logging2.AndroidInjection
import obraro.obraRo
import viewmodel.AssistedViewModelFactory

class MakeProOfferActivity : AppCompatActivity() {

    lateinit var viewModelFactory: AssistedViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContent, because the composition reads the lateinit viewModelFactory
        // and would throw if it were still unset.
        AndroidInjection.inject(this)
        setContent {
            obraRo(vertical = Vertical.Automotive) {
                Inject(viewModelFactory = viewModelFactory) {
                    MakeProOfferContent(this@MakeProOfferActivity).invoke(currentComposer, 0)
                }
            }
        }
    }
}
