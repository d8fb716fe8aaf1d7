/*
 * Hosts the service point selection as a pager with a map tab and a list tab, and opens on the
 * list. View states from the presenter fill the search field and the retry button, and pass the
 * current mode to each tab's model. One-shot effects close the page, go back, open a point's
 * detail, launch the address search or hand the chosen point to the cart. Taps inside the tabs
 * arrive as shared effects on an activity-scoped model, and this fragment turns them into view
 * intents for the presenter.
 */
package it.subito.transactions.impl.proximity.servicepointsselection

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.event.OneShotValue
import app.mvi.MviBinder
import app.mvi.MviView2
import app.mvi.MviViewModel2 as MviViewDelegate
import com.google.android.material.tabs.TabLayoutMediator
import injection.FragmentInjector
import intents.IntentHelper
import it.subito.autocomplete.api.domain.AccessFineLocationState
import it.subito.autocomplete.impl.router.AutocompleteRouterImpl
import it.subito.common.ui.viewBinding
import it.subito.transactions.api.common.domain.ServicePoint
import it.subito.transactions.impl.R
import it.subito.transactions.impl.databinding.FragmentServicePointsSelectionBinding
import it.subito.transactions.impl.proximity.servicepointsselection.list.ServicePointsListFragment
import it.subito.transactions.impl.proximity.servicepointsselection.list.ServicePointsListModelImpl
import it.subito.transactions.impl.proximity.servicepointsselection.map.ServicePointsMapFragment
import it.subito.transactions.impl.proximity.servicepointsselection.map.ServicePointsMapModelImpl
import it.subito.transactions.impl.proximity.servicepointsselection.shared.ServicePointsSelectionSharedModelImpl
import it.subito.transactions.impl.proximity.servicepointsselection.shared.ServicePointsSelectionSharedState
import it.subito.transactions.impl.proximity.servicepointsselection.shared.ServicePointsSharedEffect
import kotlinx.coroutines.launch
import servicepoints.factory.ListFragmentFactory
import servicepoints.factory.MapFragmentFactory
import servicepoints.pager.ServicePointsPagerAdapter
import app.ui3.setVisibleOrGone

/**
 * The buyer's pickup service points page, written from its callers (its injector, the pager, the tab
 * configurator and the page's listeners): the searched place, a map tab and a list tab over the page's model.
 * The tabs report their clicks through the shared state; the page hands its mode on to them, opens the place
 * search and a point's detail, and gives the chosen point back to the cart.
 */
class ServicePointsSelectionFragment :
    Fragment(R.layout.fragment_service_points_selection),
    MviView2<ServicePointsSelectionViewState, ServicePointsSelectionEffect, ServicePointsSelectionViewIntent> by
    MviViewDelegate<ServicePointsSelectionViewState, ServicePointsSelectionEffect, ServicePointsSelectionViewIntent>() {

    /**
     * FragmentInjector.inject sets this in onAttach, along with the router and both factories
     * below. Reading any of them before onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ServicePointsSelectionPresenter

    internal lateinit var autocompleteRouter: AutocompleteRouterImpl

    lateinit var mapFragmentFactory: MapFragmentFactory

    lateinit var listFragmentFactory: ListFragmentFactory

    private val binding by viewBinding(FragmentServicePointsSelectionBinding::bind)

    /** Scoped to the activity, as the tabs' own references to it are. */
    private val sharedState: ServicePointsSelectionSharedState by activityViewModels<ServicePointsSelectionSharedModelImpl>(
        factoryProducer = { SharedStateFactory().invoke() as ViewModelProvider.Factory }
    )

    /**
     * This is registered as a field initializer because the Activity Result API requires
     * registration before the fragment is created. Results go to an AutocompleteResultCallback
     * holding this fragment.
     */
    private val autocompleteLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AutocompleteResultCallback(this))

    /**
     * The granted flag becomes AccessFineLocationState.Granted or Rejected and goes to a new
     * GeolocationPermissionCallback. The request itself is launched from the
     * LocationPermissionSharedEffect branch of onSharedEffect.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        GeolocationPermissionCallback(this)(
            if (granted) AccessFineLocationState.Granted else AccessFineLocationState.Rejected
        )
    }

    override val viewStateObserver: Observer<ServicePointsSelectionViewState> = Observer { render(it) }

    /**
     * Effects arrive wrapped in OneShotValue. A null from consume is dropped, and onEffect is not
     * called for it.
     */
    override val sideEffectObserver: Observer<OneShotValue<ServicePointsSelectionEffect>> =
        Observer { effect -> effect.consume()?.let { onEffect(it) } }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are set before anything
        // later in the lifecycle reads them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is bound to the view's lifecycle owner rather than the fragment's, so the
        // binding follows this view, which is created again when the fragment comes back from the
        // back stack.
        MviBinder.bind(this, presenter, viewLifecycleOwner)
        with(binding) {
            toolbar.setNavigationOnClickListener(ServicePointsToolbarClickListener(this@ServicePointsSelectionFragment))
            searchField.setOnClickListener(SearchFieldClickListener(this@ServicePointsSelectionFragment))
            retryButton.setOnClickListener(ServicePointsRetryClickListener(this@ServicePointsSelectionFragment))
            // The adapter must be set before setCurrentItem and before TabLayoutMediator.attach,
            // which throws if the pager has no adapter.
            servicePointsPager.adapter =
                ServicePointsPagerAdapter(this@ServicePointsSelectionFragment, mapFragmentFactory, listFragmentFactory)
            // The checkout's action opens the list tab.
            servicePointsPager.setCurrentItem(LIST_TAB, false)
            servicePointsTabs.addOnTabSelectedListener(TabSelectionListener(this@ServicePointsSelectionFragment))
            TabLayoutMediator(servicePointsTabs, servicePointsPager, TabConfigurator(this@ServicePointsSelectionFragment)).attach()
        }
        // The shared state is collected only while the view is at least STARTED. Collection stops
        // on onStop, starts again on onStart and ends with the view, so tab events are not handled
        // while the page is in the background.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                sharedState.state.collect { onSharedEffect(it) }
            }
        }
    }

    private fun render(viewState: ServicePointsSelectionViewState) {
        // Only a saved address with a place fills the search field. Any other address state leaves
        // the field empty.
        binding.searchField.text = (viewState.userAddressState as? UserAddressState.Saved)?.place?.placeAddress.orEmpty()
        binding.retryButton.setVisibleOrGone(viewState.uiModeState.isNavigationState, false)
        // Only tab fragments that already exist in childFragmentManager get the mode here. A tab
        // created later receives it when it reports ListShownSharedEffect or
        // MapLoadedSharedEffect, which calls render again with the presenter's current state.
        childFragmentManager.fragments.filterIsInstance<ServicePointsListFragment>().forEach {
            (it.model as ServicePointsListModelImpl).showUiModeState(viewState.uiModeState)
        }
        childFragmentManager.fragments.filterIsInstance<ServicePointsMapFragment>().forEach {
            (it.model as ServicePointsMapModelImpl).showUiModeState(viewState.uiModeState)
        }
    }

    private fun onEffect(effect: ServicePointsSelectionEffect) {
        when (effect) {
            ServicePointsSelectionEffect.Close -> activity?.finish()
            // popBackStack returns false when there is no earlier destination. In that case the
            // whole activity finishes instead.
            ServicePointsSelectionEffect.NavigateBack -> if (!findNavController().popBackStack()) activity?.finish()
            is ServicePointsSelectionEffect.NavigateToDetail ->
                findNavController().navigate(ToServicePointDetailDirections(effect.servicePoint))
            is ServicePointsSelectionEffect.OpenSearch ->
                autocompleteLauncher.launch(autocompleteRouter.createAutocompleteIntent(effect.prefilledAddress))
            is ServicePointsSelectionEffect.ReturnToCart -> returnToCart(effect.servicePoint)
        }
    }

    /** As the detail page does: the point is kept on the cart's entry, then the cart shows again. */
    private fun returnToCart(servicePoint: ServicePoint) {
        // The point is written to the cart entry's savedStateHandle before popping, so it is
        // already there when the cart resumes. getBackStackEntry throws IllegalArgumentException
        // if the cart is not on the back stack.
        findNavController().getBackStackEntry(R.id.cartFragment).savedStateHandle["KEY_UPDATED_SERVICE_POINT"] = servicePoint
        // With inclusive false, every destination above the cart is popped and the cart itself
        // stays.
        findNavController().popBackStack(R.id.cartFragment, false)
    }

    /**
     * Each event from the tabs becomes a view intent. A list row click and a map card click both
     * become the same OnServicePointClick.
     */
    private fun onSharedEffect(effect: ServicePointsSharedEffect) {
        when (effect) {
            is ServicePointsSharedEffect.ListElementClickSharedEffect ->
                dispatchViewIntent(ServicePointsSelectionViewIntent.OnServicePointClick(effect.servicePoint))
            is ServicePointsSharedEffect.MapElementClickSharedEffect ->
                dispatchViewIntent(ServicePointsSelectionViewIntent.OnServicePointClick(effect.servicePoint))
            is ServicePointsSharedEffect.MapMarkerSelectedSharedEffect ->
                dispatchViewIntent(ServicePointsSelectionViewIntent.OnMapMarkerSelected(effect.servicePoint))
            is ServicePointsSharedEffect.SearchInMapButtonClickSharedEffect ->
                dispatchViewIntent(ServicePointsSelectionViewIntent.OnSearchInMapButtonClick(effect.latitude, effect.longitude))
            ServicePointsSharedEffect.MapMarkerClearedSharedEffect ->
                dispatchViewIntent(ServicePointsSelectionViewIntent.OnMapMarkerCleared)
            ServicePointsSharedEffect.MapDetailClickedSharedEffect ->
                dispatchViewIntent(ServicePointsSelectionViewIntent.OnMapDetailClicked)
            ServicePointsSharedEffect.LocationRequestSharedEffect ->
                dispatchViewIntent(ServicePointsSelectionViewIntent.OnLocateButtonClick)
            // The onboarding intent is dispatched first, then the system permission dialog opens.
            // The answer comes back through permissionLauncher.
            ServicePointsSharedEffect.LocationPermissionSharedEffect -> {
                dispatchViewIntent(ServicePointsSelectionViewIntent.OnOnboardingButtonClick)
                permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            // No dialog is requested here; the user is sent to the app's system settings screen
            // instead.
            ServicePointsSharedEffect.ReboardingButtonClickSharedEffect -> {
                dispatchViewIntent(ServicePointsSelectionViewIntent.OnOnboardingButtonClick)
                startActivity(
                    IntentHelper.createAppSettingsIntent(requireContext())
                )
            }
            ServicePointsSharedEffect.RetrySharedEffect -> dispatchViewIntent(ServicePointsSelectionViewIntent.OnRetryButtonClick)
            ServicePointsSharedEffect.CloseSharedEffect -> dispatchViewIntent(ServicePointsSelectionViewIntent.OnBackButtonClick)
            // A tab that shows gets the page's mode.
            ServicePointsSharedEffect.ListShownSharedEffect, ServicePointsSharedEffect.MapLoadedSharedEffect ->
                presenter.viewStateSource.value?.let { render(it) }
            else -> Unit
        }
    }

    private companion object {
        /** The pager's list tab (ServicePointsPagerAdapter: 0 the map, 1 the list). */
        const val LIST_TAB = 1
    }
}
