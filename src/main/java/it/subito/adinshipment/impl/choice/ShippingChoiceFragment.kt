/*
 * Shows a screen where the user picks either a TuttoSubito shipping option or a private one, each
 * visible only when the configuration argument lists a matching shipping mode. The screen runs an
 * MVI loop. Taps become view intents sent through mviDelegate to the injected model. The model
 * answers with view states that sync the checked option, and with side effects that close the
 * activity or navigate to the private or TuttoSubito screen. The model is injected in onAttach,
 * which must happen before bindViewToModel uses it in onViewCreated. After the listeners are
 * wired, the screen dispatches one OptionSelected intent so the model starts with a preselected
 * index.
 */
package it.subito.adinshipment.impl.choice

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import databinding.ShippingChoiceFragmentBinding
import injection.FragmentInjector
import it.subito.adinshipment.impl.R
import it.subito.adinshipment.impl.domain.Shipping
import it.subito.common.ui.extensions.argument
import it.subito.common.ui.extensions.setVisible
import it.subito.common.ui.viewBinding
import it.subito.presentation.api.bindViewToModel
import it.subito.shipping.api.configuration.ShippingConfiguration
import mvi.MviDelegate
import mvi.MviView
import shipping.ShippingType
import shippingchoice.ShippingChoiceModel
import shippingchoice.ShippingChoiceViewState
import sideeffect.SideEffect

class ShippingChoiceFragment :
    Fragment(R.layout.adinshipment_fragment_choice),
    MviView<ShippingChoiceViewState, ShippingChoiceSideEffect, ShippingChoiceViewIntent> {

    /**
     * Set by FragmentInjector.inject in onAttach; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: ShippingChoiceModel

    /**
     * The three arguments are read from the fragment arguments under these keys and may be null,
     * so every use goes through ?. or as?.
     */
    private val shippingArgument by argument<Shipping>("EXTRA_SHIPPING")
    private val shippingConfigurationArgument by argument<ShippingConfiguration>("EXTRA_SHIPPING_CONFIGURATION")
    private val selectedCarriersArgument by argument<ArrayList<String>>("EXTRA_SHIPPING_CARRIERS_SELECTED")

    private val binding by viewBinding(ShippingChoiceFragmentBinding::bind)

    private val mviDelegate =
        MviDelegate<ShippingChoiceViewState, ShippingChoiceSideEffect, ShippingChoiceViewIntent>(false)
    /**
     * Every intent from listeners and the back handler goes through dispatchIntent into this
     * delegate, which is what viewIntents exposes to the model.
     */
    override fun viewIntents(): MutableLiveData<ShippingChoiceViewIntent> = mviDelegate.intents()
    fun dispatchIntent(viewIntent: ShippingChoiceViewIntent) = mviDelegate.send(viewIntent)

    /**
     * The toolbar navigation click calls this handler directly, so a back action becomes a Back
     * intent and the model decides the outcome.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = dispatchIntent(ShippingChoiceViewIntent.Back)
    }

    override val viewStateObserver: Observer<ShippingChoiceViewState> = Observer { viewState ->
        if (binding.shippingChoiceGroup.checkedIndex() != viewState.selectedIndex) {
            binding.shippingChoiceGroup.check(viewState.selectedIndex)
        }
    }

    override val sideEffectObserver = Observer<SideEffect<ShippingChoiceSideEffect>> { sideEffect ->
        when (sideEffect.content) {
            // Finishing the activity closes the whole flow, not just this fragment.
            ShippingChoiceSideEffect.Close -> {
                activity?.finish()
            }

            ShippingChoiceSideEffect.OpenPrivateShipping -> {
                // The current shipping is passed only when it is a Shipping.Private; any other
                // value arrives as null.
                findNavController().navigate(
                    PrivateShippingDirections(
                        shippingConfigurationArgument,
                        shippingArgument as? Shipping.Private
                    )
                )
            }

            ShippingChoiceSideEffect.OpenTuttoSubitoShipping -> {
                // A missing carriers argument becomes a null array, not an empty one.
                findNavController().navigate(
                    TuttoSubitoShippingDirections(
                        shippingConfigurationArgument,
                        selectedCarriersArgument?.toTypedArray(),
                        shippingArgument as? Shipping.TuttoSubito
                    )
                )
            }

            else -> return@Observer
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the model is set before any later lifecycle step
        // reads it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewToModel(model, viewLifecycleOwner)

        with(binding) {
            toolbar.apply {
                title = getString(R.string.adin_choose_shippimg_text)
                setNavigationIcon(R.drawable.ic_back)
                setNavigationOnClickListener { backPressedCallback.handleOnBackPressed() }
            }

            // With no configuration, both flags are false and both options stay hidden. The
            // default is the first mode flagged isDefault.
            val tsOption = shippingConfigurationArgument?.shippingModes
            val defaultOption = tsOption?.firstOrNull { it.isDefault }
            val shouldShowTsGroup = tsOption?.any { it.type == ShippingType.TUTTO_SUBITO } ?: false
            val shouldShowPrivateGroup =
                tsOption?.any { it.type == ShippingType.PRIVATE } ?: false

            listOf(tuttoSubitoOption).forEach { group ->
                group.setVisible(shouldShowTsGroup, false)
                group.setTexts(
                    R.string.adin_choose_shippimg_ts_title,
                    R.string.adin_choose_shippimg_ts_subtitle
                )

                // Only the option matching the default mode gets the badge, so at most one of the
                // two groups shows it.
                if (defaultOption?.type == ShippingType.TUTTO_SUBITO) {
                    group.setBadgeText(getString(R.string.adinshipment_ts))
                    group.setBadgeColors(
                        ContextCompat.getColor(group.context, R.color.cactus_blue_500),
                        ContextCompat.getColor(group.context, R.color.cactus_blue_300)
                    )
                }
            }

            listOf(privateOption).forEach { group ->
                group.setVisible(shouldShowPrivateGroup, false)
                group.setTexts(
                    R.string.adin_choose_shippimg_p_title,
                    R.string.adin_choose_shippimg_p_subtitle
                )

                // Without the TuttoSubito option above, the private option needs no top margin
                if (!shouldShowTsGroup) {
                    (group.layoutParams as? LinearLayout.LayoutParams)?.let {
                        it.topMargin = 0
                        // The params are assigned back so the changed margin takes effect on the
                        // view.
                        group.layoutParams = it
                    }
                }

                if (defaultOption?.type == ShippingType.PRIVATE) {
                    group.setBadgeText(getString(R.string.adinshipment_ts))
                    group.setBadgeColors(
                        ContextCompat.getColor(group.context, R.color.cactus_blue_500),
                        ContextCompat.getColor(group.context, R.color.cactus_blue_300)
                    )
                }
            }

            // The group's index goes to the model unchanged, and the model returns it as
            // selectedIndex.
            shippingChoiceGroup.setOnCheckedListener { index ->
                dispatchIntent(ShippingChoiceViewIntent.OptionSelected(index))
            }
            confirmButton.setOnClickListener {
                dispatchIntent(ShippingChoiceViewIntent.Confirm)
            }

            // Example: with no shipping argument and a PRIVATE default, the result is true and
            // index 1 is sent. With a Shipping.TuttoSubito argument, the result is false and index
            // 0 is sent whatever the default is.
            val isGroupPreselected =
                shippingArgument !is Shipping.TuttoSubito &&
                    (shippingArgument is Shipping.Private || defaultOption?.type == ShippingType.PRIVATE)
            // 1 preselects the private option, 0 the TuttoSubito one
            dispatchIntent(ShippingChoiceViewIntent.OptionSelected(if (isGroupPreselected) 1 else 0))
        }
    }
}
