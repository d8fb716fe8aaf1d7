/*
 * Lets the user enter a private shipping price, prefilled from the navigation arguments, and
 * reports it to the model as PriceChanged intents. View states toggle the error look of the price
 * field and its message, and any side effect finishes the host activity. The model is injected in
 * onAttach, which must precede bindViewToModel in onViewCreated. System back is handled through a
 * callback tied to the view lifecycle.
 */
package it.subito.adinshipment.impl.privateshipment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import databinding.ShippingPrivateFragmentBinding
import injection.FragmentInjector
import it.subito.adinshipment.impl.R
import it.subito.adinshipment.impl.domain.Shipping
import it.subito.common.ui.extensions.setVisible
import it.subito.common.ui.lifecycle.betterTextWatcher
import it.subito.common.ui.viewBinding
import it.subito.presentation.api.bindViewToModel
import mvi.MviDelegate
import mvi.MviView
import sideeffect.SideEffect

class ShippingPrivateFragment : Fragment(R.layout.adinshipment_fragment_private),
    MviView<ShippingPrivateViewState, ShippingPrivateSideEffect, ShippingPrivateViewIntent> {

    lateinit var model: ShippingPrivateModel

    private val mviDelegate =
        MviDelegate<ShippingPrivateViewState, ShippingPrivateSideEffect, ShippingPrivateViewIntent>(false)
    override fun viewIntents(): MutableLiveData<ShippingPrivateViewIntent> = mviDelegate.intents()
    fun dispatchIntent(viewIntent: ShippingPrivateViewIntent) = mviDelegate.send(viewIntent)

    /**
     * Read lazily from the fragment arguments on first access, which happens in onViewCreated.
     */
    private val navArgs: ShippingPrivateFragmentArgs by navArgs()

    private val binding by viewBinding(ShippingPrivateFragmentBinding::bind)

    /**
     * The watcher listens to the inner EditText with id inputText inside the price field.
     */
    private val priceWatcher by betterTextWatcher {
        binding.shipmentPrivatePrice.findViewById<EditText>(R.id.inputText)
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dispatchIntent(ShippingPrivateViewIntent.Back)
        }
    }

    override val viewStateObserver = Observer<ShippingPrivateViewState> { viewState ->
        binding.shipmentPrivatePrice.showError(viewState.isErrorVisible)
        binding.shipmentPrivateError.setVisible(viewState.isErrorVisible, false)
        if (viewState.isErrorVisible) {
            binding.shipmentPrivateError.setText(viewState.errorMessage)
        }
    }

    /**
     * The content is not inspected: every side effect closes the activity.
     */
    override val sideEffectObserver = Observer<SideEffect<ShippingPrivateSideEffect>> {
        activity?.finish()
    }

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewToModel(model, viewLifecycleOwner)

        with(binding) {
            toolbar.apply {
                title = getString(R.string.adin_shipping_private_title)
                setNavigationIcon(R.drawable.ic_back)
                setNavigationOnClickListener {
                    dispatchIntent(ShippingPrivateViewIntent.Back)
                }
            }

            confirmButton.setOnClickListener {
                // Confirm sends no intent of its own. It resends the trimmed current text as
                // PriceChanged, leaving validation to the model.
                dispatchIntent(
                    ShippingPrivateViewIntent.PriceChanged(
                        shipmentPrivatePrice.currentText().trim()
                    )
                )
            }
            val args = navArgs
            val shippingFromNavArgs = args.shipping as? Shipping.Private
            // The cost of a Shipping.Private argument comes first. Otherwise the configured price
            // in cents is divided by 100. If neither exists, the field is left as it is.
            val initialPrice = shippingFromNavArgs?.cost
                ?: args.configuration?.let { (it.priceInCents / 100).toString() }
            initialPrice?.let {
                shipmentPrivatePrice.updateText(it)
            }

            (navArgs.shipping as? Shipping.Private)?.cost?.let {
                shipmentPrivatePrice.updateText(it)
            }

            priceWatcher.onTextChanged {
                // Every edit is sent as it is typed, without the trimming that confirm applies.
                dispatchIntent(ShippingPrivateViewIntent.PriceChanged(it))
            }
            // Bound to viewLifecycleOwner, the callback is removed when the view is destroyed, so
            // back presses then no longer reach this screen.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                backPressedCallback
            )
        }
    }
}
