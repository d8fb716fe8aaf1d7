/*
 * Hosts the shipment address screen: dependencies are injected on attach, the view model is bound
 * to the view lifecycle, and the UI is drawn in Compose inside the fragment's layout. View state
 * flows from model.viewStateSource into ShipmentAddressComposable, while one-shot events go to
 * ShipmentAddressStateObserver. City choices made in child fragments come back as fragment results
 * under the "onCitySelection" key.
 */
package it.subito.transactions.impl.actions.shipment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import injection.FragmentInjector
import app.event.OneShotValue
import app.mvi.MviBinder
import app.mvi.MviView2
import app.mvi.MviViewModel2 as MviViewDelegate
import it.subito.common.ui.viewBinding
import app.ui.theme.CorporateTheme
import it.subito.common.ui.compose.composables.snackbar.ShowSnackbarEffect
import it.subito.transactions.impl.R
import it.subito.transactions.impl.actions.shipment.autocomplete.AutocompleteStability
import it.subito.transactions.impl.databinding.FragmentShipmentAddressBinding
import javax.inject.Inject

class ShipmentAddressFragment :
    Fragment(R.layout.fragment_shipment_address),
    MviView2<ShipmentAddressViewState, ShipmentAddressEvent, ShipmentAddressViewIntent> by MviViewDelegate<ShipmentAddressViewState, ShipmentAddressEvent, ShipmentAddressViewIntent>() {

    @Inject
    lateinit var model: ShipmentAddressViewModel

    @Inject
    lateinit var cityAutocomplete: AutocompleteStability

    override val sideEffectObserver: Observer<OneShotValue<ShipmentAddressEvent>> =
        ShipmentAddressStateObserver(this)

    private val binding by viewBinding(FragmentShipmentAddressBinding::bind)

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so the lateinit model is set before any later
        // callback, such as onViewCreated, reads it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound with viewLifecycleOwner, so the binding follows the view's lifecycle rather than
        // the fragment's, which can outlive its view.
        MviBinder.bind(this, model, viewLifecycleOwner)
        // The listener is tied to this fragment's lifecycle and gets the results that child
        // fragments set under "onCitySelection".
        childFragmentManager.setFragmentResultListener(
            "onCitySelection",
            this,
            CitySelectionResultListener(this)
        )

        binding.composeView.setContent {
            // The model has emitted nothing before first composition, so
            // the default ShipmentAddressViewState() fills in until then.
            val viewState = model.viewStateSource.observeAsState(ShipmentAddressViewState())
            val scaffoldState = rememberScaffoldState()
            // Shows a snackbar through the scaffold's host for the current snackbarMessage.
            ShowSnackbarEffect(scaffoldState.snackbarHostState, viewState.value.snackbarMessage)
            CorporateTheme {
                ShipmentAddressComposable(this, viewState, scaffoldState)()
            }
        }
    }

}
