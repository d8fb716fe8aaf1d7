/*
 * Shows service points on a child map screen with a button bar and a selected-point card, and
 * relays user actions to an activity-scoped shared model. Clicks, map callbacks and location
 * updates become view intents on the MVI delegate, which the injected model turns into states and
 * side effects. States redraw the overlay and push points to the map. Each side effect is
 * forwarded unchanged in meaning as a shared intent, so other screens in the same activity can
 * react. The map child is looked up on every use rather than held, so each call tolerates its
 * absence.
 */
package it.subito.transactions.impl.proximity.servicepointsselection.map

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.event.OneShotValue
import injection.FragmentInjector
import it.subito.transactions.api.common.domain.ServicePoint
import it.subito.transactions.impl.R
import it.subito.transactions.impl.databinding.FragmentServicePointsMapBinding
import it.subito.transactions.impl.proximity.servicepointsselection.UiModeState
import it.subito.transactions.impl.proximity.servicepointsselection.servicePoint
import it.subito.transactions.impl.proximity.servicepointsselection.hasNoResults
import it.subito.transactions.impl.proximity.servicepointsselection.list.ServicePointViewHolder
import it.subito.transactions.impl.proximity.servicepointsselection.shared.ServicePointsSelectionSharedModelImpl
import it.subito.transactions.impl.proximity.servicepointsselection.shared.ServicePointsSelectionSharedState
import it.subito.transactions.impl.proximity.servicepointsselection.shared.ServicePointsSelectionSharedViewIntent
import javax.inject.Inject
import app.mvi.MviBinder
import mvi.MviComponent
import app.mvi.MviView
import app.mvi.MviViewModel2
import transactions.toggles.ServicePointListToDetailNavigationToggle
import it.subito.common.ui.viewBinding
import app.ui3.hide
import app.ui3.setVisibleOrGone
import app.ui3.show

class ServicePointsMapFragment :
    Fragment(R.layout.fragment_service_points_map),
    MviComponent,
    MapLocationListener,
    ServicePointsMapEvents,
    MviView<ServicePointsMapViewState, ServicePointsMapSideEffect, ServicePointsMapViewIntent> {

    /**
     * Holds the intent stream that MviBinder connects to the model; both dispatchViewIntent and
     * viewIntentLiveData delegate here.
     */
    private val mviDelegate =
        MviViewModel2<ServicePointsMapViewState, ServicePointsMapSideEffect, ServicePointsMapViewIntent>()

    @Inject
    lateinit var model: ServicePointsMapViewModel

    @Inject
    internal lateinit var detailNavigationEnabled: ServicePointListToDetailNavigationToggle

    /**
     * Scoped to the activity, so every fragment using the same class there sees one instance;
     * NewInstanceFactory builds it through a no-argument constructor.
     */
    private val viewModel: ServicePointsSelectionSharedState by activityViewModels<ServicePointsSelectionSharedModelImpl>(
        factoryProducer = { ViewModelProvider.NewInstanceFactory() }
    )

    private val binding: FragmentServicePointsMapBinding by viewBinding(FragmentServicePointsMapBinding::bind)

    override val viewStateObserver = Observer<ServicePointsMapViewState> {
        it.render()
    }
    /**
     * consume() yields null once a value has been handled, so a redelivered side effect is
     * forwarded at most once.
     */
    override val sideEffectObserver = Observer<OneShotValue<ServicePointsMapSideEffect>> {
        it.consume()?.run {
            when (this) {
                is ServicePointsMapSideEffect.ShareSearchInMapButtonClick -> {
                    viewModel.sendIntent(
                        ServicePointsSelectionSharedViewIntent.SearchInMapButtonClickSharedIntent(latitude, longitude)
                    )
                }
                ServicePointsMapSideEffect.ShareMapLocateInMapClick -> {
                    viewModel.sendIntent(ServicePointsSelectionSharedViewIntent.LocateInMapButtonClickSharedIntent)
                }
                is ServicePointsMapSideEffect.ShareMapMarkerSelected -> {
                    viewModel.sendIntent(ServicePointsSelectionSharedViewIntent.MapMarkerSelectedSharedIntent(servicePoint))
                }
                ServicePointsMapSideEffect.ShareMapMarkerCleared -> {
                    viewModel.sendIntent(ServicePointsSelectionSharedViewIntent.MapMarkerClearedSharedIntent)
                }
                ServicePointsMapSideEffect.ShareMapDetailClicked -> {
                    viewModel.sendIntent(ServicePointsSelectionSharedViewIntent.MapDetailClickedSharedIntent)
                }
                ServicePointsMapSideEffect.ShareMapBackButtonClick -> {
                    viewModel.sendIntent(ServicePointsSelectionSharedViewIntent.BackButtonClickSharedIntent)
                }
                is ServicePointsMapSideEffect.ShareMapElementClick -> {
                    viewModel.sendIntent(ServicePointsSelectionSharedViewIntent.MapElementClickSharedIntent(servicePoint))
                }
            }
        }
    }

    private fun ServicePointsMapViewState.render() {
        // The initial state carries nothing to draw, and a null uiModeState likewise leaves the
        // views untouched.
        if (isInitialState) return
        uiModeState?.let { uiModeState ->
            with(binding) {
                // The locate button stays disabled while a load is in progress and is enabled in
                // every other mode.
                thirdButton.isEnabled = uiModeState !is UiModeState.Loading
                searchInMapCta.hide(false)
                // The message is visible only for an empty result; its text is still picked from
                // the same flag, choosing between the no-results and error strings.
                message.setVisibleOrGone(
                    uiModeState.hasNoResults,
                    false
                )
                message.text = resources.getString(
                    if (uiModeState.hasNoResults) {
                        R.string.service_points_selection_no_results
                    } else {
                        R.string.service_point_selection_list_error
                    }
                )
                // A new view holder wraps the card binding on each render with a no-op click
                // callback, and the detail toggle is read at that moment, so a changed toggle
                // shows on the next state.
                uiModeState.servicePoint?.let {
                    val viewHolder = ServicePointViewHolder(selectedServicePoint)
                    viewHolder.bind(
                        detailNavigationEnabled.evaluate(),
                        {},
                        it
                    )
                    selectedServicePoint.separator.hide(false)
                }
                // The card and the second button both depend on a point being selected: with none,
                // the card is gone and the button disabled.
                selectedServicePoint.root.setVisibleOrGone(uiModeState.servicePoint != null, false)
                secondButton.isEnabled = uiModeState.servicePoint != null

                // Padding is reapplied after visibility changes so the map's bottom inset tracks
                // the overlay's current height; it reads the height as laid out so far.
                findMapFragment()?.setMapBottomPadding(contentLayout.height)

                // Points are pushed to the map only in Content mode; a null list is sent as empty,
                // clearing the markers, and the selected point lets the map mark it.
                if (uiModeState is UiModeState.Content) {
                    findMapFragment()?.showServicePoints(
                        currentLatitude,
                        currentLongitude,
                        uiModeState.servicePoints ?: emptyList(),
                        uiModeState.servicePoint
                    )
                }
            }
        }
    }

    override fun dispatchViewIntent(viewIntent: ServicePointsMapViewIntent) {
        mviDelegate.dispatchViewIntent(viewIntent)
    }

    override val viewIntentLiveData
        get() = mviDelegate.viewIntentLiveData

    /**
     * Returns the first MapViewFragment among the children, or null before the commit in
     * onViewCreated has run, since commit() is asynchronous.
     */
    private fun findMapFragment(): MapViewFragment? {
        return childFragmentManager.fragments
            .filterIsInstance<MapViewFragment>()
            .firstOrNull()
    }

    /**
     * Uses the map's current center as the search location; with no map or no center the click is
     * ignored.
     */
    private fun emitSearchInMapClick() {
        findMapFragment()?.center?.let { center ->
            dispatchViewIntent(
                ServicePointsMapViewIntent.SearchInMapButtonClick(
                    center.latitude,
                    center.longitude
                )
            )
        }
    }

    override fun onServicePointClicked(servicePoint: ServicePoint) {
        dispatchViewIntent(ServicePointsMapViewIntent.MapMarkerSelected(servicePoint))
    }

    /**
     * Dispatches only when the map reports a selected point; otherwise the click does nothing.
     */
    private fun emitMapElementClick() {
        findMapFragment()?.selectedPoint?.let {
            dispatchViewIntent(ServicePointsMapViewIntent.MapElementClick(it))
        }
    }

    /**
     * Shows the search CTA and, when GPS is unavailable, the location-unavailable message, then
     * refreshes the map padding for the new overlay height.
     */
    override fun setLocationEnabled(isGpsUnavailable: Boolean) {
        with(binding) {
            searchInMapCta.show(false)
            message.setVisibleOrGone(isGpsUnavailable, false)
            message.text = message.resources.getString(R.string.service_points_selection_location_unavailable)
        }
        findMapFragment()?.setMapBottomPadding(binding.contentLayout.height)
    }

    /**
     * Once the map is ready, any previous marker selection is cleared through the model.
     */
    override fun onMapReady() {
        dispatchViewIntent(ServicePointsMapViewIntent.MapMarkerCleared)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so model and the toggle are set before any later
        // lifecycle step reads them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so observers stop when the view is destroyed and rebind
        // when it is recreated.
        MviBinder.bind(this, model, viewLifecycleOwner)

        // The child is created only when absent; after a configuration change the restored map
        // fragment is kept instead of being replaced.
        if (findMapFragment() == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.search_result_map_fragment_container,
                    MapViewFragment().apply {
                        // The map starts at these fixed default coordinates until states supply
                        // the current position.
                        arguments = bundleOf(
                            "EXTRA_LATITUDE" to DEFAULT_LATITUDE,
                            "EXTRA_LONGITUDE" to DEFAULT_LONGITUDE
                        )
                    },
                    MapViewFragment.TAG
                )
                .commit()
        }

        with(binding) {
            searchInMapCta.setOnClickListener { emitSearchInMapClick() }
            thirdButton.setOnClickListener {
                dispatchViewIntent(
                    ServicePointsMapViewIntent.LocateInMapButtonClick
                )
            }
            firstButton.setOnClickListener {
                dispatchViewIntent(ServicePointsMapViewIntent.BackButtonClick)
            }
            secondButton.setOnClickListener { emitMapElementClick() }

            selectedServicePoint.detailButton.setOnClickListener {
                dispatchViewIntent(ServicePointsMapViewIntent.MapDetailClicked)
            }

            // Sent after all listeners are set, telling the shared model that this screen's view
            // is ready.
            viewModel.sendIntent(ServicePointsSelectionSharedViewIntent.OnMapReady)
        }
    }

    companion object {
        private const val DEFAULT_LATITUDE = 42.5070689
        private const val DEFAULT_LONGITUDE = 12.5340431
    }

}
