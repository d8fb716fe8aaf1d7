/*
 * Shows a list of regions that can open into their cities, fetching both through the injected
 * service and feeding the results into a RegionsAdapter. Every constructor runs initialize, which
 * injects dependencies, attaches the adapter and a divider, and starts the region request at once.
 * The package-visible loadCities fills the adapter with one region's cities. The adapter reports
 * expansions and city picks back through the Listener callbacks. The expanded region id is tracked
 * from those callbacks and saved and restored with the view state. Each request's subscription
 * goes into one composite that is cleared on detach, and results and errors reach the
 * RegionListener only when one is set.
 */
package it.subito.v2.params.location;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import rx.functions.Func1;
import rx.schedulers.Schedulers;

import it.subito.R;
import it.subito.Subito;
import it.subito.networking.model.geo.City;
import it.subito.networking.model.geo.GeoReferenceList;
import it.subito.networking.model.geo.Region;
import it.subito.v2.services.CategoryService;
import it.subito.v2.ui.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RegionsRecyclerView extends RecyclerView implements RegionsAdapter.Listener {

    @Inject
    CategoryService geoService;

    private RegionsAdapter adapter;
    /**
     * Id of the region currently open in the adapter. It is updated by onRegionExpanded, cleared
     * when a city request fails, and carried across recreation through the saved state.
     */
    private String expandedRegionId;
    /**
     * May be null. Every use checks for it, so a result delivered before setActionListener runs
     * reaches no one.
     */
    private RegionListener actionListener;
    /**
     * Holds every request subscription so that onDetachedFromWindow can end them all together.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public RegionsRecyclerView(Context context) {
        super(context);
        initialize();
    }

    public RegionsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public RegionsRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    @NonNull
    @Override
    protected Parcelable onSaveInstanceState() {
        // The parent's state is wrapped in a Bundle beside the expanded id. onRestoreInstanceState
        // relies on this exact shape and on these two keys.
        final Bundle bundle = new Bundle();

        bundle.putString("key_expanded_region_id", expandedRegionId);
        bundle.putParcelable("key_reclycler_parcelable", super.onSaveInstanceState());

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        final Bundle bundle = (Bundle) state;

        expandedRegionId = bundle.getString("key_expanded_region_id");
        Parcelable superState = bundle.getParcelable("key_reclycler_parcelable");
        // The adapter already exists here because every constructor runs initialize, so it can be
        // told which region was open before the parent restores its own state.
        adapter.setExpandedRegionId(expandedRegionId);

        super.onRestoreInstanceState(superState);
    }

    private void initialize() {
        // Injection has to run first, since loadRegions below uses the injected service.
        Subito.get(getContext())
                .getComponent()
                .inject(this);

        adapter = new RegionsAdapter(this, getContext(), this);
        setAdapter(adapter);
        addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.divider_line));
        // The request starts during construction. A listener must therefore be set before the
        // response is delivered if it is to hear onRegionsLoaded.
        loadRegions();
    }

    /**
     * Can be called again to reload. Each call adds one more subscription to the composite.
     */
    public void loadRegions() {
        rx.Subscription regionsCitiesGroup = geoService.getRegions()
                .b(Schedulers.io())
                .a(rx.android.schedulers.AndroidSchedulers.mainThread())
                .d(new Func1<GeoReferenceList<Region>, List<RegionsAdapter.Item>>() {
                    @Override
                    public List<RegionsAdapter.Item> a(GeoReferenceList<Region> geoReferenceList) {
                        List<Region> regions = geoReferenceList.getItems();
                        List<RegionsAdapter.Item> regionsInfixItem = new ArrayList<>(regions.size());

                        // The header always comes first, so N regions give N + 1 items, and an
                        // empty response still yields the header alone.
                        regionsInfixItem.add(RegionsAdapter.Item.createHeaderItem(getContext()));

                        for (Region region : regions)
                            regionsInfixItem.add(RegionsAdapter.Item.createRegionItem(region));

                        return regionsInfixItem;
                    }
                })
                .a(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onItemsLoaded((List) o);
                    }

                    public void onItemsLoaded(List<RegionsAdapter.Item> regionsInfixItem) {
                        // The adapter gets the whole list before the listener is told, so the
                        // listener sees the regions already in place.
                        adapter.setRegions(regionsInfixItem);

                        if (actionListener != null) {
                            actionListener.onRegionsLoaded();
                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        // A region failure is only forwarded, with no snackbar, unlike a city
                        // failure.
                        if (actionListener != null) {
                            actionListener.onError(throwable);
                        }
                    }
                });

        subscriptions.add(regionsCitiesGroup);
    }

    /**
     * The cities are stored under the region carried in the response, not under regionId. The
     * callback is optional and runs only on failure.
     */
    void loadCities(final String regionId, final LoadFailureCallback callback) {
        rx.Subscription citiesGroup = geoService.getCities(regionId)
                .b(Schedulers.io())
                .a(rx.android.schedulers.AndroidSchedulers.mainThread())
                .a(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onCitiesLoaded((GeoReferenceList) o);
                    }

                    public void onCitiesLoaded(GeoReferenceList<City> geoReferenceList) {
                        Region region = geoReferenceList.getRegion();
                        List<City> cities = geoReferenceList.getItems();
                        List<RegionsAdapter.Item> citiesInfixItem = new ArrayList<>(cities.size());

                        // Items are ordered as the region header, then the extra item when
                        // createRegionExtraItem returns non-null, then one item per city. For 5
                        // cities that gives 6 or 7 items.
                        citiesInfixItem.add(RegionsAdapter.Item.createRegionHeaderItem(getContext(), region));

                        RegionsAdapter.Item filterCitiesItem = RegionsAdapter.Item.createRegionExtraItem(getContext(), region);

                        if (filterCitiesItem != null) {
                            citiesInfixItem.add(filterCitiesItem);
                        }

                        for (City city : cities)
                            citiesInfixItem.add(RegionsAdapter.Item.createCityItem(region, city));

                        adapter.setCities(region, citiesInfixItem);
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        // The expansion is forgotten so that a later save does not restore a
                        // region whose cities never arrived. The caller is then told through the
                        // callback, and a short snackbar is shown.
                        expandedRegionId = null;

                        if (callback != null)
                            callback.onFailure();

                        showNetworkError();
                    }
                });

        subscriptions.add(citiesGroup);
    }

    private void showNetworkError() {
        Snackbar.make(this, getContext().getString(R.string.error_no_network), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onDetachedFromWindow() {
        // Pending requests are ended so that no callback touches the adapter or the listener after
        // detach. The composite stays usable, but the regions are not reloaded on their own if the
        // view is attached again.
        subscriptions.clear();
        super.onDetachedFromWindow();
    }

    public void setActionListener(RegionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onCitySelected(Region region, City city) {
        if (actionListener != null)
            actionListener.onCitySelected(region, city);
    }

    @Override
    public void onRegionExpanded(String expandedGroupId) {
        this.expandedRegionId = expandedGroupId;
    }

    public interface LoadFailureCallback {

        void onFailure();
    }

    public interface RegionListener {

        void onRegionsLoaded();

        void onCitySelected(Region region, City city);

        void onError(Throwable throwable);
    }
}
