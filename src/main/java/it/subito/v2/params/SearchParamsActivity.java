/*
 * Screen for editing search parameters before a search runs. It holds one SearchRequestParams
 * value, and the ad type picker, the filters view, the category and location rows, the picker
 * dialogs and child activity results each replace it through its builder. After most changes
 * publishParams pushes the current value into paramsSubject, and the pipeline built in
 * subscribeToSearch asks ValueListRepository for a result count and shows it in the counter. The
 * newFiltersUi extra picks one of two modes: hidden rows, a back icon and a reset of ad type and
 * filters, or visible rows, a close icon and a reset of category and location. Apply returns the
 * params with RESULT_OK, while back and home cancel.
 */
package it.subito.v2.params;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import dagger.android.AndroidInjection;

import io.reactivex.SingleSource;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import it.subito.R;
import it.subito.common.ui.BaseActivity;
import it.subito.common.ui.util.ViewVisibility;
import it.subito.domain.filters.FilterDefinition;
import it.subito.domain.filters.RangeFilter;
import it.subito.domain.filters.categories.CategoryNames;
import it.subito.legacy.ad.DataValue;
import it.subito.networking.models.geo.Geo;
import it.subito.log.core.Logger;
import it.subito.networking.repository.ValueListRepository;
import it.subito.networking.model.search.CategorySearchValue;
import it.subito.networking.model.search.SearchRequestParams;
import it.subito.networking.model.search.SearchValue;
import it.subito.networking.model.search.SingleSearchValue;
import it.subito.search.impl.CategoriesActivity;
import it.subito.v2.helpers.SearchParamsBundler;
import it.subito.v2.params.category.CategoryPickerDialog;
import it.subito.v2.params.filters.FiltersView;
import it.subito.v2.params.filters.pickers.ListDialogFragment;
import it.subito.v2.params.filters.pickers.RangePickerDialogFragment;
import it.subito.v2.params.filters.widget.AdTypePickerView;
import it.subito.v2.params.filters.widget.ListItem;
import it.subito.v2.params.location.autocomplete.GeoAutocompleteActivity;
import it.subito.v2.ui.ParamLabels;
import it.subito.vertical.api.Vertical;
import it.subito.vertical.api.VerticalChangeSource;
import it.subito.vertical.api.VerticalDelegate;
import it.subito.vertical.api.VerticalProvider;
import it.subito.vertical.api.VerticalResolver;
import it.subito.widget.CounterTextView;

import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * Serves as the listener for the list and range picker dialogs and the category dialog, and as
 * vertical source and provider, with the vertical derived from the category in searchParams.
 */
public class SearchParamsActivity extends BaseActivity
        implements CategoryPickerDialog.CategorySelectionListener,
                   ListDialogFragment.ListSelectionListener,
                   RangePickerDialogFragment.RangeSelectionListener,
                   VerticalChangeSource,
                   VerticalProvider {

    /**
     * Working copy of the search. Each change shown here replaces it with a value built from
     * newBuilder(), and it is saved under "params" across recreation.
     */
    private SearchRequestParams searchParams;
    /**
     * Read once from the "key_new_filters_ui" extra in onCreate, and false when the extra is
     * absent.
     */
    private boolean newFiltersUi;
    private CounterTextView resultsCounter;
    private ListItem categoryItem;
    private ListItem locationItem;
    private FiltersView filtersView;
    private AdTypePickerView adTypePicker;
    private String selectedAdType;
    /**
     * Input of the result-count pipeline, fed by publishParams.
     */
    private BehaviorSubject<SearchRequestParams> paramsSubject = BehaviorSubject.create();
    /**
     * Holds the ad type and count subscriptions so onDestroy can dispose them together.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Inject VerticalResolver verticalResolver;
    @Inject ValueListRepository searchService;

    /**
     * Attached in onCreate; verticalObservable and refreshVertical delegate to it.
     */
    private final VerticalDelegate verticalHelper = new VerticalDelegate();

    /**
     * The params go through SearchParamsBundler and are read back by onCreate only on a fresh
     * launch.
     */
    public static Intent createIntent(Context context, SearchRequestParams params, boolean newFiltersUi) {
        Intent intent = new Intent(context, SearchParamsActivity.class);
        SearchParamsBundler.putParams(intent, params);
        intent.putExtra("key_new_filters_ui", newFiltersUi);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so verticalResolver and searchService are set
        // before any later step of creation uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_params);
        newFiltersUi = getIntent().getBooleanExtra("key_new_filters_ui", false);
        verticalHelper.attach(this);

        // A null bundle means a fresh launch, so params come from the intent; after recreation the
        // copy from onSaveInstanceState is used, keeping edits made before the restart.
        if (savedInstanceState == null) {
            // Get search params from the intent
            searchParams = SearchParamsBundler.getParams(getIntent());
        } else {
            // Get the current search params
            searchParams = Parcels.unwrap(savedInstanceState.getParcelable("params"));
        }

        // Init and show Toolbar
        setupToolbar();

        // Initialize the adtype picker
        adTypePicker = (AdTypePickerView) findViewById(R.id.adtype_picker);
        adTypePicker.setSearchParams(searchParams);
        disposables.add(adTypePicker.adTypeSelections().subscribe(newAdType -> {
            selectedAdType = newAdType.getValue();
            // Clear filters set by the user and set the new adtype
            searchParams = searchParams.newBuilder().clearFilters().adType(selectedAdType).build();
            // Update filters view
            filtersView.setSearchParams(searchParams);
            // Publish new search params to the search service
            publishParams();
        }, error -> {
            // After an error the ad type stream delivers nothing more, so the screen shows a
            // toast, logs the error and finishes.
            Toast.makeText(this, R.string.error_advanced_search, Toast.LENGTH_SHORT).show();
            Logger.logException(error);
            finish();
        }));

        // Initialize the filter view
        filtersView = findViewById(R.id.filters_view);
        filtersView.setSearchParams(searchParams);
        // The filters view opens its pickers through this listener, which shows each one as a
        // dialog on the activity's fragment manager under the tag "dialog".
        filtersView.setFilterValuePickListener(new FiltersView.PickListener() {
            @Override
            public void showPicker(DialogFragment pickerDialog) {
                pickerDialog.show(getSupportFragmentManager(), "dialog");
            }

            @Override
            public void onFiltersDone() {
                // Filters are read back from the view and replace those in searchParams; the view
                // then gets the new params so it matches what is counted.
                List<SearchValue> filters = getSelectedFilters();
                searchParams = searchParams.newBuilder().filters(filters).build();
                publishParams();
                filtersView.setSearchParams(searchParams);
            }
        });

        categoryItem = findViewById(R.id.category);
        locationItem = findViewById(R.id.location);
        // In the new UI the rows stay hidden, and updateCategoryLabel and updateLocationLabel
        // return early, so the rows are never filled.
        if ( newFiltersUi ) {
            ViewVisibility.setVisible(categoryItem, false);
            ViewVisibility.setVisible(locationItem, false);
        } else {
            // Initialize the category widget
            ViewVisibility.setVisible(categoryItem, true);
            ViewVisibility.setVisible(locationItem, true);
            categoryItem.setLabel( getString( R.string.category_label ) );
            updateCategoryLabel();
            // Request code 0 ties the category result to the first branch of onActivityResult.
            categoryItem.setOnClickListener(this::openCategories);

            // Initialize the location widget
            locationItem.setLabel(getString(R.string.location_label));
            updateLocationLabel();
            // Request code 1 ties the location result to the second branch of onActivityResult.
            locationItem.setOnClickListener(this::openLocation);
        }

        // Initialize the Apply button listener
        Button applyButton = (Button) findViewById(R.id.search_apply_param_button);
        applyButton.setOnClickListener(this::onApplyClick);

        // Init the results counter view
        resultsCounter = (CounterTextView) findViewById(R.id.results_counter);

        // Subscribed after resultsCounter is found, since showResultsCount writes to it.
        subscribeToSearch();

        // The saved filters visibility status is read but not applied
        if (savedInstanceState != null) {
            savedInstanceState.getBoolean("key_filter_visibility", false);
        }
    }

    private void openCategories(View v) {
        CategoriesActivity.start(this, searchParams.getCategory(), 0);
    }

    private void openLocation(View v) {
        GeoAutocompleteActivity.launchWithShowCurrentLocation(this, 1, false);
    }

    private void onApplyClick(View view) {
        applyFilters();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops pending counts and ad type updates from calling back into a destroyed
        // activity.
        if( disposables != null) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    private void subscribeToSearch() {
        // Each params value from paramsSubject is turned into a count by searchAds under the
        // LATEST backpressure strategy, so only the newest params wait while a count is pending,
        // and each count goes to showResultsCount.
        disposables.a(
                paramsSubject
                .toFlowable( BackpressureStrategy.LATEST)
                .c(this::searchAds)
                .b( Schedulers.io() )
                .a( AndroidSchedulers.mainThread() )
                .subscribe( this::showResultsCount, e -> {
                    // Errors while counting results are ignored
                })
        );
    }

    /**
     * The pipeline in subscribeToSearch calls this once per published params.
     */
    private SingleSource<Integer> searchAds(SearchRequestParams searchRequestParams) throws Exception {
        return searchService.countResults(searchRequestParams);
    }

    private void showResultsCount(Integer resultsCount) throws Exception {
        resultsCounter.setCount(resultsCount);
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(it.subito.adv.di.R.id.toolbar);

        // Both icons act as android.R.id.home, which cancels the screen.
        if (newFiltersUi) {
            toolbar.setNavigationIcon(R.drawable.ic_back);
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_close);
        }

        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_search_params_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_reset_filters:
                // The new UI resets only ad type and filters. The old UI resets category and
                // location, with location set to Geo.UNKNOWN, and it refreshes both labels.
                if (newFiltersUi) {
                    // Reset the adtype to the default one and clear filters set by the user
                    searchParams = searchParams.newBuilder().adType(SearchRequestParams.DEFAULT_AD_TYPE)
                            .clearFilters().build();
                } else {
                    searchParams = searchParams.newBuilder().resetCategory().geo(Geo.UNKNOWN).build();
                    updateCategoryLabel();
                    updateLocationLabel();
                }

                // Update filters view
                filtersView.setSearchParams(searchParams);
                // Update the adtype picker
                adTypePicker.setSearchParams(searchParams);
                // Publish new search params to the search service
                publishParams();

                return true;

            case android.R.id.home:
                // Finishes with RESULT_CANCELED and no data intent.
                cancelFilterSearch();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void cancelFilterSearch() {
        setResult(RESULT_CANCELED);
        Toast.makeText(this, getResources().getString(R.string.action_cancel_filter_search), Toast.LENGTH_SHORT).show();
        finish();
    }

    private void applyFilters() {
        Intent result = new Intent();
        // Uses the same bundler as createIntent, so the params travel in the result the way they
        // arrived.
        SearchParamsBundler.putParams(result, searchParams);
        setResult(RESULT_OK, result);
        Toast.makeText(this, getResources().getString(R.string.action_apply_filter_search), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back only adds a toast; super.onBackPressed finishes with the default result,
        // RESULT_CANCELED unless one was set earlier.
        Toast.makeText(this, getResources().getString(R.string.action_cancel_filter_search), Toast.LENGTH_SHORT).show();
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // True only when no filters are set and the filters view is visible; with two filters set
        // it is false, whatever the visibility.
        outState.putBoolean("key_filter_visibility",
                hasNoSearchFilters() && filtersView.getVisibility() == View.VISIBLE);
        // Wrapped with Parceler to match the unwrap of "params" in onCreate.
        outState.putParcelable("params", Parcels.wrap(searchParams));
        super.onSaveInstanceState(outState);
    }

    /**
     * Handle result from the CategoriesActivity and from the GeoAutocomplete activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Cancelled or empty results leave the params as they are and trigger no refresh or count.
        if (resultCode != RESULT_OK || result == null) {
            return;
        }

        // The codes match openCategories (0) and openLocation (1). Any other code with RESULT_OK
        // skips the switch and still refreshes the views and republishes unchanged params.
        switch ( requestCode ) {
            case 0:
                // The category screen returns both a category and an ad type; the builder resets
                // fields tied to the old category and drops all filters.
                Parcelable category = result.getParcelableExtra( "result_category" );
                Parcelable adType = result.getParcelableExtra( "result_adtype" );
                searchParams = searchParams.newBuilder()
                        .category( (CategorySearchValue) Parcels.unwrap( category ))
                        .adType( (SingleSearchValue) Parcels.unwrap( adType ))
                        .resetForNewCategory()
                        .clearFilters()
                        .build()
                ;
                updateCategoryLabel();
                break;
            case 1:
                Geo geo = Parcels.unwrap( result.getParcelableExtra( "geo_result" ) );
                // Only the geo changes; category, ad type and filters are kept.
                searchParams = searchParams.newBuilder().geo( geo  ).build();
                updateLocationLabel();
                break;
        }

        // Update filters view
        filtersView.setSearchParams(searchParams);
        // Update the adtype picker
        adTypePicker.setSearchParams(searchParams);
        // Publish new search params to the search service
        publishParams();
    }

    private boolean hasNoSearchFilters() {
        // A null filter list counts the same as an empty one.
        return searchParams.getSearchFilters() == null || searchParams.getSearchFilters().isEmpty();
    }

    private void updateCategoryLabel() {
        if (newFiltersUi) return;

        final String code = searchParams.getCategory().getValue();
        String label = CategoryNames.getLabel( code );
        categoryItem.setText( label );

        // getVertical derives the vertical from the category code, so observers are refreshed
        // after each category change.
        refreshVertical();
    }

    private void updateLocationLabel() {
        if (newFiltersUi) return;

        final Geo geo = searchParams.getGeo();
        String label = ParamLabels.getGeoLabel( this, geo );
        locationItem.setText( label );
    }

    @Override
    public void onValuesSelected(FilterDefinition definition, List<DataValue> values) {
        // List picks are passed to the filters view, where collectSearchValues later reads them in
        // onFiltersDone.
        filtersView.openListPicker(definition, values);
    }

    @Override
    public void onRangeSelected(RangeFilter definition, DataValue minValue, DataValue maxValue) {
        filtersView.openRangePicker(definition, minValue, maxValue);
    }

    @Override
    public void onParamsSelected(SearchRequestParams params) {
        // Only stores the params from the category dialog; labels, filters view and count are not
        // refreshed here.
        searchParams = params;
    }

    /**
     * Each change path above ends here so that the result counter follows the latest params.
     */
    private void publishParams() {
        if( paramsSubject.b() ) {
            paramsSubject = BehaviorSubject.create();
        }
        paramsSubject.onNext( searchParams );
    }
    /**
     * Get the list of search filters set by the user
     */
    private List<SearchValue> getSelectedFilters() {
        // Returns null when the filters view has not been looked up yet.
        return filtersView != null ? filtersView.collectSearchValues() : null;
    }

    @Override
    public Observable<Vertical> verticalObservable() {
        return verticalHelper.verticalObservable();
    }

    @Override
    public void refreshVertical() {
        verticalHelper.refreshVertical();
    }

    @Override
    public Vertical getVertical() {
        // Before params exist the vertical is Unknown; afterwards it is resolved from the category
        // code, so a new category followed by refreshVertical yields the vertical for the new
        // code.
        if ( searchParams != null ) {
            return verticalResolver.resolve( searchParams.getCategory().getValue() );
        }
        return Vertical.Unknown.INSTANCE;
    }
}
