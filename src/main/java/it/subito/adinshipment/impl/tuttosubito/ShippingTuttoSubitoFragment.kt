/*
 * Shows the shipping options carried in the navigation arguments as a stack of radio buttons and
 * relays user actions to an injected MVI model as intents. The model is injected in onAttach. In
 * onViewCreated the fragment binds to that model before it builds the buttons or sends any intent.
 * View state coming back updates the privacy label text and the selected button. Side effects
 * either navigate up, finish the host activity with the chosen package size as its result, or open
 * the carriers screen with that choice.
 */
package it.subito.adinshipment.impl.tuttosubito

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import events.Event
import injection.FragmentInjector
import it.subito.adinshipment.impl.R
import it.subito.adinshipment.impl.databinding.ShippingTuttoSubitoFragmentBinding
import it.subito.adinshipment.impl.domain.Shipping
import it.subito.common.ui.viewBinding
import it.subito.common.ui.widget.CactusRadioGroupButton
import it.subito.presentation.api.bindViewToModel
import javax.inject.Inject
import mvi.MviDelegate
import mvi.MviView
import shipping.ShippingType

class ShippingTuttoSubitoFragment :
    Fragment(R.layout.shipping_tutto_subito_fragment),
    MviView<ViewState, SideEffect> {

    @Inject
    lateinit var model: ShippingModel

    private val mviDelegate = MviDelegate<ViewState, SideEffect, ViewIntent>(false)

    val args by navArgs<ShippingNavArgs>()

    private val binding by viewBinding(ShippingTuttoSubitoFragmentBinding::bind)

    /**
     * Enabled from the start, so the system back press goes into the intent flow, and the model
     * decides whether to navigate up.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dispatchIntent(ViewIntent.BackPressed)
        }
    }

    override val viewStateObserver = Observer<ViewState> {
        renderViewState(it)
    }

    override val sideEffectObserver = Observer<Event<SideEffect>> {
        handleSideEffect(it)
    }

    override val viewIntents
        get() = mviDelegate.viewIntents

    override fun onAttach(context: Context) {
        // Assigns the model field here, so it is set before onViewCreated reads it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding happens before any intent is dispatched below, so the preselection intent at the
        // end of this method reaches a model that is already wired to this view.
        bindViewToModel(model, viewLifecycleOwner)
        // Registered against the view lifecycle, so the callback is removed when the view is
        // destroyed and re-added if the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback,
        )

        binding.toolbar.title = getString(R.string.title_luggages)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        binding.toolbar.setNavigationOnClickListener {
            dispatchIntent(ViewIntent.BackPressed)
        }

        // With no configuration or no options, the list is empty and no buttons are added.
        val options = args.shippingConfiguration?.options.orEmpty()
        for ((index, option) in options.withIndex()) {
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Only buttons after the first get a top margin, which spaces them apart without
            // adding a gap above the first one.
            if (index > 0) {
                layoutParams.topMargin =
                    resources.getDimensionPixelSize(R.dimen.below_line_margin)
            }
            val buttonText = getString(
                R.string.title_shipping_tutto_subito_option_name,
                option.label,
                option.price.toString()
            )
            val shippingButton = CactusRadioGroupButton(requireContext()).apply {
                setOptionText(buttonText, arrayOf(buttonText))
                setOptionImage(option.imageUrl)
                option.subtitle?.let { setOptionSubtitle(it) }
                background = ContextCompat.getDrawable(context, R.drawable.background_small_radius)
                setOptionAlignment(CactusRadioGroupButton.Alignment.START)

                // The state is read once, while each button is built. If the model has not
                // produced a state yet, the value is null and the default false means no badge is
                // shown.
                val renderStateBestOption = model.viewState().value?.isPrivacyMessageVisible
                    ?: false

                // The recommended option gets a badge only when the current state allows it
                if (option.isRecommended && renderStateBestOption) {
                    setBadgeText(getString(R.string.title_tutto_subito_best_option))
                    setBadgeColors(
                        ContextCompat.getColor(context, R.color.cactus_accent),
                        ContextCompat.getColor(context, R.color.md_white),
                    )
                }
                this.layoutParams = layoutParams
            }

            binding.choices.addView(shippingButton)
        }

        binding.privacyLabel.setOnClickListener {
            showDialog(
                title = getString(R.string.title_privacy_dialog_shipping_item),
                message = getString(R.string.message_privacy_tutto_subito_shipping_dialog),
                buttonText = getString(R.string.ok),
            )
        }
        // Selection events from the radio group are handled by this listener, which receives the
        // fragment.
        binding.choices.setOnItemSelectedListener(CarConfiguratorPresenter(this))

        // Pre-select the option matching the package size already chosen
        when (val shipping = args.shipping) {
            is Shipping.TuttoSubito -> {
                // indexOfFirst yields -1 when no option id matches the package size, and that
                // value is dispatched unchanged. Any other Shipping type, or null, falls through
                // the when and dispatches nothing.
                val optionIndex = options.indexOfFirst {
                    it.id == shipping.packageSizeId
                }

                dispatchIntent(ViewIntent.OptionSelected(optionIndex))
            }
        }
    }

    /**
     * Back presses from the system and the toolbar, and the initial preselection, all go to the
     * model through this method.
     */
    fun dispatchIntent(viewIntent: ViewIntent) {
        mviDelegate.dispatch(viewIntent)
    }

    private fun renderViewState(renderState: ViewState) {
        // The title field holds a string resource id, which is resolved here.
        binding.privacyLabel.text = resources.getText(renderState.title)

        val currentChosenItem = binding.choices.selectedItem()
        val newChosenItem = renderState.selectedOptionIndex
        // Calls selectItem only when the widget's current selection differs from the state, so
        // re-rendering the same state does not repeat the selection.
        if (currentChosenItem == null || currentChosenItem != newChosenItem) {
            binding.choices.selectItem(renderState.selectedOptionIndex)
        }
    }

    private fun handleSideEffect(sideEffectEvent: Event<SideEffect>) {
        when (val effect = sideEffectEvent.content()) {
            // Confirm returns the shipping type and the chosen option id to the activity that
            // started this screen, then closes it.
            SideEffect.NavigateUp -> findNavController().navigateUp()
            is SideEffect.Confirm -> {
                activity?.let {
                    it.setResult(
                        Activity.RESULT_OK,
                        Intent().apply {
                            putExtra(
                                "EXTRA_SHIPPING_TYPE",
                                ShippingType.TUTTO_SUBITO.value
                            )
                            putExtra("EXTRA_SHIPPING_PACKAGE_SIZE", getOptionId(effect.index))
                        }
                    )
                }
                activity?.finish()
            }
            is SideEffect.SelectCarriers -> {
                // Passes the configuration, the chosen option id and any earlier carrier ids to
                // the carriers screen. Without earlier carrier ids it passes an empty array.
                findNavController().navigate(
                    ShippingCarriersDirections(
                        args.shippingConfiguration,
                        getOptionId(effect.index),
                        args.previousSelectedCarrierIds ?: emptyArray()
                    )
                )
            }
        }
    }

    /**
     * Walks through each nullable step and returns an empty id when the configuration or options
     * are missing or the index is out of range. For example, -1 from an unmatched preselection
     * gives an empty id.
     */
    private fun getOptionId(index: Int) =
        args.shippingConfiguration
            ?.options
            ?.getOrNull(index)
            ?.id.orEmpty()
}
