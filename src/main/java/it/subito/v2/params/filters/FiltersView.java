/*
 * Builds a vertical list of filter widgets for the category and ad type held in a
 * SearchRequestParams, and passes requests and results between those widgets and the picker
 * dialogs. setSearchParams rebuilds the widgets only when category, ad type, search filters or geo
 * change. It looks up the filter groups, appends a zone group when the town has zones, and
 * inflates one FilterView per group through FilterViewFactory. Each filter URI is mapped to the
 * view that owns it, so picker results arriving through setFilterValues or setFilterRange reach
 * the right widget, and collectSearchValues can read every filter back. setFilterValuePickListener
 * must be called before any picker opens or done is pressed, because those calls are forwarded
 * straight to the listener.
 */
package it.subito.v2.params.filters;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import it.subito.R;
import it.subito.domain.filters.Category;
import it.subito.domain.filters.CategoryHelper;
import it.subito.domain.filters.FilterDefinition;
import it.subito.domain.filters.FilterGroup;
import it.subito.domain.filters.FilterItem;
import it.subito.domain.filters.FilterLookup;
import it.subito.domain.filters.RangeFilter;
import it.subito.domain.filters.labels.FilterLabels;
import it.subito.legacy.ad.DataValue;
import it.subito.networking.models.geo.Geo;
import it.subito.networking.models.geo.Town;
import it.subito.legacy.android.SparseArrayMap;
import it.subito.networking.model.search.SearchRequestParams;
import it.subito.networking.model.search.SearchValue;
import it.subito.networking.model.search.SingleSearchValue;
import it.subito.v2.util.ObjectEquality;
import it.subito.v2.params.filters.pickers.ListDialogFragment;
import it.subito.v2.params.filters.pickers.RangePickerDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FiltersView extends LinearLayout implements FilterView.ActionListener {

    /**
     * Callback to the host, which receives the picker dialogs to show and the signal that the user
     * is done with the filters.
     */
    public interface PickListener {
        void showPicker(DialogFragment dialogFragment);
        void onFiltersDone();
    }

    /**
     * Assigned only when setSearchParams reaches a displayable, non-default category; on the other
     * paths it keeps the value from an earlier call.
     */
    private Category categoryConfig;
    private String adType;
    /**
     * Maps each filter URI to the FilterView that renders it. A view whose group holds several
     * filters appears here once per URI.
     */
    private SparseArrayMap<String, FilterView> filterViews = new SparseArrayMap<>();
    private SearchRequestParams searchParams;
    private PickListener vpickListener;

    public FiltersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSearchParams(SearchRequestParams searchParams) {
        // On the first call the stored params are null, so the views are always built. When the
        // four compared parts match, the stored instance is kept and the new one is not stored.
        if (this.searchParams != null &&
                ObjectEquality.areEqual(this.searchParams.getCategory(), searchParams.getCategory()) &&
                ObjectEquality.areEqual(this.searchParams.getAdType(), searchParams.getAdType()) &&
                ObjectEquality.areEqual(this.searchParams.getSearchFilters(), searchParams.getSearchFilters()) &&
                ObjectEquality.areEqual(this.searchParams.getGeo(), searchParams.getGeo())) {
            // do not refresh filters if unnecessary
            return;
        }

        // Cleared before the rebuild so URIs from the previous category cannot route results to
        // views that are about to be removed.
        filterViews.clear();
        this.searchParams = searchParams;

        final SingleSearchValue category = searchParams.getCategory();
        final SingleSearchValue adType = searchParams.getAdType();

        final String categoryValue = category.getValue();
        final boolean categoryIsNotDisplayable = CategoryHelper.isNotDisplayable(categoryValue);
        // For the default or a non-displayable category, passing an empty list only removes the
        // existing views. adType and categoryConfig are left as they were.
        if (category.equals(SearchRequestParams.DEFAULT_CATEGORY) || categoryIsNotDisplayable) {
            createFilterViews(Collections.<FilterGroup>emptyList());
            return;
        }

        this.adType = adType.getValue();
        this.categoryConfig = CategoryHelper.getCategory(categoryValue);
        // If the category has no configuration, no views are rebuilt, and the lookup table stays
        // empty from the clear above.
        if (categoryConfig != null) {
            List<FilterGroup> filterGroupList =
                    FilterLookup.getFilterGroups(categoryValue, this.adType);

            if (filterGroupList != null) {
                // create a copy to be able to modify the instance ...
                filterGroupList = new ArrayList<>(filterGroupList);
                // ... since the following call takes care of adding zone filter
                addZoneFilter(filterGroupList);

                createFilterViews(filterGroupList);
            } else {
                // No filter groups for this category and ad type: a short error toast is shown and
                // the views are not rebuilt.
                Toast.makeText(getContext(),
                        R.string.error_advanced_search, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Requires a non-null geo. The zone group is appended last, and only when the category
     * supports zones and the town exists and has zones.
     */
    private void addZoneFilter(List<FilterGroup> filterGroupList) {
        final Geo geo = searchParams.getGeo();
        final Town town = geo.getTown();
        if (categoryConfig.supportsZoneFilter() && town != null && town.hasZone()) {
            final FilterGroup zoneFilter = buildZoneFilter(geo);
            filterGroupList.add(zoneFilter);
        }
    }

    /**
     * The path is formatted from the region, city and town keys through R.string.zone_path, so all
     * three must be non-null. The returned group holds this single filter.
     */
    private FilterGroup buildZoneFilter(final Geo geo) {
        final Resources res = getResources();
        final String path = res.getString(R.string.zone_path, geo.getRegion().getKey(),
                geo.getCity().getKey(), geo.getTown().getKey());

        final FilterDefinition zoneFilter = new FilterDefinition(
                "/geo/zone", path, "z", false
        );
        return new FilterGroup(Collections.singletonList(zoneFilter));
    }

    /**
     * Each view returned by the factory must be a FilterView, or the cast below throws. Views are
     * added in the order of the group list, and each one is registered in the lookup table before
     * it is attached.
     */
    private void createFilterViews(List<FilterGroup> filterGroupList) {
        // remove all the views already inflated
        this.removeAllViews();

        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final FilterViewFactory factory = new FilterViewFactory(
            categoryConfig, adType, searchParams.getSearchFilters()
        );
        for (FilterGroup group : filterGroupList) {
            final View newView = factory.createView(inflater, this, group);
            final FilterView filterView = (FilterView) newView;
            filterView.setActionListener(this);
            setupLookupTable(filterView);

            addView(newView);
        }
    }

    private void setupLookupTable(final FilterView filterView) {
        for (String filterUri : filterView.getFilterUris()) {
            filterViews.put(filterUri, filterView);
        }
    }

    /**
     * A view registered under several URIs is asked once for each URI, with that URI passed in, so
     * the results of those calls are concatenated in map order.
     */
    public List<SearchValue> collectSearchValues() {
        final ArrayList<SearchValue> values = new ArrayList<>();
        final int viewCount = filterViews.size();
        for (int i = 0; i < viewCount; i++) {
            final String filterName = filterViews.keyAt(i);
            final FilterView filterView = filterViews.get(filterName);
            values.addAll(filterView.getSearchValues(filterName));
        }
        return values;
    }

    /**
     * The dialog's title comes from FilterLabels for the current category, ad type and filter URI.
     * The chosen values go back through the fragment context's ListSelectionListener, from where
     * they can be routed into setFilterValues.
     */
    @Override
    public void openListPicker(final FilterView filterView, final FilterDefinition filterDefinition, final List<DataValue> selectedValues) {
        final DialogFragment newFragment = ListDialogFragment.newInstance(
            FilterLabels.getTitle(categoryConfig.getId(), adType, filterDefinition.getUri()),
            filterDefinition,
            selectedValues
        );
        vpickListener.showPicker(newFragment);
    }

    @Override
    public void openRangePicker(final FilterView filterView, final RangeFilter filterDefinition, final DataValue selectedMin, final DataValue selectedMax) {
        // Only the category id, ad type and URI are passed, because RangePickerDialogFragment
        // looks the RangeFilter up again from these three values.
        final DialogFragment dialogFragment = RangePickerDialogFragment.newInstance(
                FilterLabels.getTitle(categoryConfig.getId(), adType, filterDefinition.getUri()),
                categoryConfig.getId(), adType, filterDefinition.getUri(), selectedMin, selectedMax);
        vpickListener.showPicker(dialogFragment);
    }

    /**
     * Does nothing when no view owns the URI, for example after the views were rebuilt for another
     * category.
     */
    public void setFilterValues(FilterItem filterItem, List<DataValue> values) {
        final String filterUri = filterItem.getUri();
        final FilterView filterView = filterViews.get(filterUri);
        if (filterView != null) {
            filterView.setValues(filterUri, values);
        }
    }

    public void setFilterRange(FilterItem filterItem, DataValue min, DataValue max) {
        final String filterUri = filterItem.getUri();
        final FilterView filterView = filterViews.get(filterUri);
        if (filterView != null) {
            filterView.setRange(filterUri, min, max);
        }
    }

    @Override
    public void onDoneClicked() {
        vpickListener.onFiltersDone();
    }

    public void setFilterValuePickListener(PickListener pickListener) {
        vpickListener = pickListener;
    }

}
