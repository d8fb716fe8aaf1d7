/*
 * Shows a list of service points together with the empty, loading and permission views around it,
 * and turns taps into view intents for a local MVI pipeline. Taps on list items and buttons go
 * through dispatchViewIntent into mviViewModel, and bind in onViewCreated hands the injected model
 * and the view lifecycle owner to the MVI host. The view-state observer maps each UiModeState onto
 * which views are visible. The side-effect observer forwards each side effect to an
 * activity-scoped shared model as a shared intent. Injection in onAttach must come before the
 * adapter or either observer reads model or toggle.
 */
package it.subito.transactions.impl.proximity.servicepointsselection.list

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decor.SpacingItemDecoration
import it.subito.common.ui.viewBinding
import app.event.OneShotValue
import app.adin.navigation.IndexedServicePointsProvider
import transactions.toggles.ServicePointListToDetailNavigationToggle
import injection.FragmentInjector
import it.subito.transactions.impl.R
import it.subito.transactions.impl.databinding.FragmentServicePointsListBinding
import it.subito.transactions.impl.proximity.servicepointsselection.UiModeState
import it.subito.transactions.impl.proximity.servicepointsselection.hasNoResults
import it.subito.transactions.impl.proximity.servicepointsselection.isTerminalState
import it.subito.transactions.impl.proximity.servicepointsselection.shared.ServicePointsSelectionSharedModelImpl
import it.subito.transactions.impl.proximity.servicepointsselection.shared.ServicePointsSelectionSharedState
import it.subito.transactions.impl.proximity.servicepointsselection.shared.ServicePointsSelectionSharedViewIntent
import javax.inject.Inject
import app.mvi.MviHost
import app.mvi.MviView
import app.mvi.MviViewModel2
import app.mvi.bind
import cactus.tokens.toSpacings
import app.ui3.lazyNone
import app.ui3.setVisibleOrGone

internal class ServicePointsListFragment :
    Fragment(R.layout.fragment_service_points_list),
    MviHost,
    MviView<ServicePointsListViewState, ServicePointsListSideEffect, ServicePointsListViewIntent> {

    @Inject
    lateinit var model: ServicePointsListViewModel

    @Inject
    lateinit var toggle: ServicePointListToDetailNavigationToggle

    /**
     * Created as a plain field for each fragment instance rather than through a ViewModelProvider.
     * dispatchViewIntent and viewIntentLiveData both delegate to it.
     */
    private val mviViewModel: MviViewModel2<ServicePointsListViewState, ServicePointsListSideEffect, ServicePointsListViewIntent> =
        MviViewModel2()
    /**
     * Scoped to the activity, so every fragment of that activity using the same factory reads the
     * same shared instance. The provider's result is cast to ViewModelProvider.Factory.
     */
    private val sharedViewModel: ServicePointsSelectionSharedState by activityViewModels<ServicePointsSelectionSharedModelImpl>(
        factoryProducer = { IndexedServicePointsProvider(1).invoke() as ViewModelProvider.Factory }
    )

    override fun onAttach(context: Context) {
        // Runs before super.onAttach so the lateinit fields are set before anything reads them.
        // Reading them earlier throws UninitializedPropertyAccessException.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    /**
     * Built lazily, so toggle.evaluate() runs on first use, after injection. The indicator setting
     * is then fixed for the adapter's whole lifetime.
     */
    private val adapter by lazyNone {
        ServicePointsListAdapter(
            showIndicator = toggle.evaluate(),
            onItemClickListener = {
                dispatchViewIntent(
                    ServicePointsListViewIntent.ListElementClick(
                        servicePoint = it
                    )
                )
            }
        )
    }

    private val binding: FragmentServicePointsListBinding by viewBinding(FragmentServicePointsListBinding::bind)

    override val viewStateObserver: Observer<ServicePointsListViewState> =
        Observer( { viewState ->
            // A hidden view state leaves the screen untouched
            viewState.takeUnless { it.isInitialState }?.uiModeState?.let { state ->
                adapter.submitList((state as? UiModeState.Content)?.servicePoints.orEmpty())

                // For example, Content with zero service points hides the list, and whether the
                // header shows then depends only on hasNoResults.
                binding.list.setVisibleOrGone(
                    visible = state is UiModeState.Content && state.servicePoints.isNotEmpty(),
                    animated = false
                )

                binding.headerBinding.root.setVisibleOrGone(
                    visible = state.hasNoResults,
                    animated = false
                )
                binding.footerBinding.root.setVisibleOrGone(
                    visible = state is UiModeState.Loading,
                    animated = false
                )
                // The image and the body share the same condition, so they appear and disappear
                // together.
                binding.noPermissionsImage.setVisibleOrGone(
                    visible = state.isTerminalState,
                    animated = false
                )
                binding.noPermissionsBody.setVisibleOrGone(
                    visible = state.isTerminalState,
                    animated = false
                )
                binding.onboardingButton.setVisibleOrGone(
                    visible = state is UiModeState.PermissionState.OnBoardPermission,
                    animated = false
                )
                binding.reboardingButton.setVisibleOrGone(
                    visible = state is UiModeState.PermissionState.ReBoardPermission,
                    animated = false
                )
            }
        },)

    override val sideEffectObserver: Observer<OneShotValue<ServicePointsListSideEffect>> =
        Observer({
            // A null from consume skips forwarding, so a side effect is passed on at most once
            // through this path.
            it.consume()?.let { sideEffect ->
                sharedViewModel.sendIntent(
                    when (sideEffect) {
                        is ServicePointsListSideEffect.ShareListElementClick -> {
                            ServicePointsSelectionSharedViewIntent.ListElementClickSharedIntent(sideEffect.servicePoint)
                        }
                        ServicePointsListSideEffect.OnboardingButton -> {
                            ServicePointsSelectionSharedViewIntent.OnboardingButtonClickSharedIntent
                        }
                        ServicePointsListSideEffect.ReboardingButton -> {
                            ServicePointsSelectionSharedViewIntent.ReboardingButtonClickSharedIntent
                        }
                        ServicePointsListSideEffect.LocateButton -> {
                            ServicePointsSelectionSharedViewIntent.LocateButtonClickSharedIntent
                        }
                    }
                )
            }
        })

    override fun dispatchViewIntent(viewIntent: ServicePointsListViewIntent) {
        mviViewModel.dispatchViewIntent(viewIntent)
    }

    override val viewIntentLiveData: MutableLiveData<OneShotValue<ServicePointsListViewIntent>>
        get() = mviViewModel.viewIntentLiveData

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding comes before the click listeners are attached, so intents dispatched from any
        // tap already reach a bound pipeline.
        bind(model, viewLifecycleOwner)

        binding.list.run {
            // With no item animator, submitting a new list redraws items without change
            // animations.
            itemAnimator = null
            adapter = this@ServicePointsListFragment.adapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

            // Adds the token item spacing between vertical items, with zero as the second spacing
            // value.
            addItemDecoration(
                SpacingItemDecoration(
                    resources.toSpacings.itemSpacing,
                    0
                )
            )
        }

        binding.onboardingButton.setOnClickListener {
            dispatchViewIntent(ServicePointsListViewIntent.OnboardingButtonClick)
        }
        binding.reboardingButton.setOnClickListener {
            dispatchViewIntent(ServicePointsListViewIntent.ReboardingButtonClick)
        }

        binding.headerBinding.locateButton.setOnClickListener {
            dispatchViewIntent(ServicePointsListViewIntent.LocateButtonClick)
        }
        // Sent last, once the binding, adapter and listeners are all set up for this view.
        sharedViewModel.sendIntent(ServicePointsSelectionSharedViewIntent.OnListReady)
    }

    /**
     * Empty; it holds no members.
     */
    companion object
}
