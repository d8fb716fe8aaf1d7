/*
 * Hosts the shipping screen in Compose: after injection it reads the configuration, an optional
 * earlier shipping and carrier ids from the launching intent and hands them to the content
 * composable. The composable reports back through two callbacks, one closing the screen with no
 * result and one returning a result intent as OK before closing.
 */
package it.subito.adinshipment.impl

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import android.content.Intent
import it.subito.adinshipment.impl.composable.ShipmentComposableContent
import it.subito.adinshipment.impl.domain.Shipping
import app.ui.theme.CactusThemeValues
import it.subito.mviarchitecture.api.utils.Inject
import it.subito.resources.impl.AppResourcesProvider
import it.subito.shipping.api.configuration.ShippingConfiguration
import logging2.AndroidInjection
import app.ui.theme.CorporateTheme
import viewmodel.AssistedViewModelFactory

class ShippingComposeActivity : AppCompatActivity() {

    lateinit var viewModelFactory: AssistedViewModelFactory

    lateinit var resourcesProvider: AppResourcesProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before setContent, since the content reads viewModelFactory and
        // resourcesProvider, lateinit fields that throw if read while unset.
        AndroidInjection.inject(this)

        setContent {
            CorporateTheme {
                Inject(viewModelFactory) {
                    // The configuration extra is required: without it checkNotNull throws
                    // IllegalStateException.
                    val configuration: ShippingConfiguration = checkNotNull(intent.getParcelableExtra("EXTRA_SHIPPING_CONFIGURATION"))

                    // An earlier shipping and the carrier ids are optional and stay null when
                    // absent, as in the intent built by the router, which sets neither.
                    val initialShipping: Shipping? = intent.getParcelableExtra("EXTRA_SHIPPING")

                    val initialCarriers: List<String>? = intent.getStringArrayListExtra("EXTRA_SHIPPING_CARRIERS_SELECTED")

                    val colors = CactusThemeValues.colors
                    // Keyed on the activity, so the lambdas keep their identity across
                    // recompositions.
                    val onBackCallback = remember(this@ShippingComposeActivity) { { finish() } }
                    // The choice goes back as the result the insertion form's contract reads.
                    val onDoneCallback: (Intent) -> Unit = remember(this@ShippingComposeActivity) {
                        { result -> setResult(RESULT_OK, result); finish() }
                    }

                    ShipmentComposableContent(
                        shipping = initialShipping,
                        shippingConfiguration = configuration,
                        resourcesProvider = resourcesProvider,
                        modifier = Modifier
                            .fillMaxSize()
                            .background(colors.background),
                        carrierIds = initialCarriers,
                        onClickBack = onBackCallback,
                        onIntent = onDoneCallback
                    )
                }
            }
        }
    }
}
