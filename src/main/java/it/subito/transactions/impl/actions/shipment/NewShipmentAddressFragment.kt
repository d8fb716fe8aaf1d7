/*
 * Hosts the shipment address form as Compose content and reacts to one-shot ShipmentAddressEvent
 * values in three ways: by closing, by returning an updated address to the caller, or by opening a
 * post code autocomplete dialog. onAttach injects the model and the factory. onViewCreated calls
 * bindView, then listens for the dialog's city result and feeds it back as a SelectCity intent,
 * then sets the content. The composed UI reads model.stateLiveData() directly through
 * observeAsState, while the state observer this fragment hands out is the store's own. The updated
 * address leaves through the "OnAddressUpdated" fragment result under the "updatedAddress" key.
 */
package it.subito.transactions.impl.actions.shipment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import di.FragmentWatcher
import event.ConsumableEvent
import app.ui.theme.ThemeWrapper
import it.subito.common.ui.compose.composables.snackbar.ShowSnackbar
import it.subito.transactions.impl.R
import it.subito.transactions.impl.actions.shipment.autocomplete.AutocompletePostCodeFragmentFactory
import it.subito.transactions.impl.actions.shipment.autocomplete.AutocompletePostCodeFragmentImpl
import it.subito.transactions.impl.databinding.NewFragmentShipmentAddressBinding
import javax.inject.Inject
import mvi.MviBinding
import mvi.MviDelegate
import app.mvi.MviView
import com.fenlelia.trust.common.util.bindView
import it.subito.common.ui.viewBinding

class NewShipmentAddressFragment :
    Fragment(R.layout.new_fragment_shipment_address),
    MviView,
    MviBinding<ShipmentAddressState, ShipmentAddressEvent, ShipmentAddressIntent> {

    @Inject
    lateinit var model: ShipmentAddressModel

    @Inject
    lateinit var autocompletePostCodeFragmentFactory: AutocompletePostCodeFragmentFactory

    private val store = MviDelegate<ShipmentAddressState, ShipmentAddressEvent, ShipmentAddressIntent>(false)

    private val bindingDelegate by viewBinding(NewFragmentShipmentAddressBinding::bind)

    private val oneShotObserver =
        Observer<ConsumableEvent<ShipmentAddressEvent>> { oneShot ->
            val event = oneShot.getContentIfNotHandled() ?: return@Observer
            when (event) {
                ShipmentAddressEvent.Close -> {
                    // popBackStack returns false when there is nothing to pop, for example when
                    // this is the only destination; the activity is then finished instead, so the
                    // screen closes either way.
                    if (!findNavController().popBackStack()) {
                        requireActivity().finish()
                    }
                }

                is ShipmentAddressEvent.AddressUpdated -> {
                    // The result is set before popping so a caller listening on "OnAddressUpdated"
                    // receives the address once it is active again; bundleOf throws if
                    // event.address is a type a Bundle cannot hold.
                    setFragmentResult(
                        requestKey = "OnAddressUpdated",
                        result =
                            bundleOf(
                                "updatedAddress" to event.address,
                            ),
                    )
                    if (!findNavController().popBackStack()) {
                        requireActivity().finish()
                    }
                }

                is ShipmentAddressEvent.OpenAutocomplete -> {
                    // Fails fast when the factory has not been injected
                    autocompletePostCodeFragmentFactory
                    val args =
                        bundleOf(
                            "city" to event.city,
                            "province" to event.province,
                        )
                    // A fresh dialog is built for each event, with the city and province as its
                    // arguments; it is shown on childFragmentManager, the same manager the city
                    // result listener below is registered on.
                    val fragment = AutocompletePostCodeFragmentImpl()
                    fragment.arguments = args
                    fragment.show(childFragmentManager, "autocomplete-postcode-fragment")
                }
            }
        }

    override fun getStateLiveData(): MutableLiveData<ShipmentAddressState> = store.getStateLiveData()

    /**
     * Unlike the one-shot observer, state observation is delegated to the store; the rendered UI
     * does not use it and observes the model itself in onViewCreated.
     */
    override fun getStateObserver(): Observer<ShipmentAddressState> = store.getStateObserver()

    override fun getOneShotObserver(): Observer<ConsumableEvent<ShipmentAddressEvent>> = oneShotObserver

    override fun dispatchIntent(viewIntent: ShipmentAddressIntent) {
        store.dispatchIntent(viewIntent)
    }

    override fun onAttach(context: Context) {
        FragmentWatcher.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(
        viewToBind: View,
        bundle: Bundle?,
    ) {
        super.onViewCreated(viewToBind, bundle)

        bindView(this, model, viewLifecycleOwner)

        // Registered with this fragment as lifecycle owner, so results are delivered only while it
        // is at least started, and the listener is removed when it is destroyed.
        childFragmentManager.setFragmentResultListener("onCitySelection", this) { _, bundle ->
            val city =
                bundle.getString(FragmentResultKeys.ARG_CITY)?.takeIf { it.isNotEmpty() } ?: return@setFragmentResultListener
            val postcode =
                bundle.getString(FragmentResultKeys.ARG_POSTCODE)?.takeIf { it.isNotEmpty() } ?: return@setFragmentResultListener

            dispatchIntent(ShipmentAddressIntent.SelectCity(city, postcode))
        }

        bindingDelegate.root.setContent {
            // The default initial state lets the first composition render before the LiveData has
            // emitted anything.
            val modelState by model.stateLiveData().observeAsState(initial = ShipmentAddressState())
            val scaffoldState = rememberScaffoldState()
            // Runs on each recomposition with the current snackbarMessage; scaffoldState is
            // remembered, so the same snackbar host is reused across recompositions.
            ShowSnackbar(scaffoldState.snackbarHostState, modelState.snackbarMessage)
            ThemeWrapper {
                ShipmentAddressContent(
                    fragment = this,
                    modelState = modelState,
                    scaffoldState = scaffoldState,
                )
            }
        }
    }
}
