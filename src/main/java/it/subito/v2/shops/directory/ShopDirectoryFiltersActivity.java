/*
 * Edits a ShopRequestParams (location, shop type and free-text query) and returns it to the caller
 * as an activity result. The params arrive in the launch intent, or in the saved state after
 * recreation. Picking a location or shop type opens a picker for a result, and each picked value
 * replaces the matching field through the params builder before the label is refreshed. Apply
 * stores the typed query, marks the filters as applied and finishes with RESULT_OK carrying the
 * new params; the home button finishes with RESULT_CANCELED.
 */
package it.subito.v2.shops.directory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import org.parceler.Parcels;

import it.subito.R;
import it.subito.common.ui.BaseActivity;
import it.subito.common.ui.widget.SubitoEditText;
import it.subito.networking.models.geo.Geo;
import it.subito.networking.model.search.LocationRequestParams;
import it.subito.networking.model.shops.ShopRequestParams;
import it.subito.networking.model.shops.ShopType;
import it.subito.v2.params.filters.widget.ListItem;
import it.subito.v2.params.location.autocomplete.GeoAutocompleteActivity;
import it.subito.v2.shops.ShopParamsBundles;
import it.subito.v2.shops.directory.shop_type.ShopTypeActivity;
import it.subito.v2.ui.ParamLabels;

public class ShopDirectoryFiltersActivity extends BaseActivity {

    /**
     * The two picker request codes differ so onActivityResult can tell which picker answered.
     */
    private static final int REQUEST_CODE_LOCATION = 1;
    private static final int REQUEST_CODE_CATEGORY = 0;

    /**
     * Replaced with a new instance from newBuilder on every edit rather than changed in place.
     */
    private ShopRequestParams params;

    private SubitoEditText searchEditText;

    private ListItem locationItem;
    private ListItem categoryItem;
    private Button applyButton;

    /**
     * Puts the params in the intent and starts this screen for a result; the caller gets the
     * edited params back under requestCode.
     */
    public static void start(final Activity activity,
                            final ShopRequestParams params,
                            final int requestCode) {
        Intent intent = new Intent(activity, ShopDirectoryFiltersActivity.class);
        ShopParamsBundles.toIntent(intent, params);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_directory_filters);
        Toolbar toolbar = (Toolbar)findViewById(it.subito.adv.di.R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close);

        locationItem = (ListItem)findViewById(R.id.location);
        categoryItem = (ListItem)findViewById(R.id.category);
        applyButton = (Button)findViewById(R.id.apply);
        searchEditText = (SubitoEditText)findViewById(R.id.search);

        locationItem.setOnClickListener(this::onLocationClicked);
        categoryItem.setOnClickListener(this::onCategoryClicked);
        applyButton.setOnClickListener(this::onApplyClicked);

        // updateQueryText at the end of onCreate then replaces this text with the query from
        // params.
        searchEditText.setText(getString(R.string.search_label));
        searchEditText.setHint(getString(R.string.search_hint));

        // On recreation the saved bundle wins over the intent, so edits made before recreation are
        // kept.
        if (savedInstanceState == null) {
            params = ShopParamsBundles.fromIntent(getIntent());
        } else {
            params = ShopParamsBundles.fromBundle(savedInstanceState);
        }

        updateLocationLabel();
        updateCategoryLabel();
        updateQueryText();
    }

    private void onLocationClicked(View view) {
        openLocationPicker();
    }

    private void onCategoryClicked(View view) {
        openShopTypePicker();
    }

    private void onApplyClicked(View view) {
        applyFilters();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        ShopParamsBundles.toBundle(outState, params);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode,
            int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that were cancelled or have no data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_CATEGORY:
                    // Reads the shop type from the picker's extra and unwraps it with Parceler.
                    ShopType shopType =
                            Parcels.unwrap(data.getParcelableExtra(
                                    "selected_shop_type"));
                    params = params.newBuilder()
                            .shopType(shopType)
                            .build();
                    updateCategoryLabel();
                    break;
                case REQUEST_CODE_LOCATION:
                    Parcelable geoParcelable =
                            data.getParcelableExtra("geo_result");
                    Parcelable locationParcelable =
                            data.getParcelableExtra("location_result");
                    Geo geo = Parcels.unwrap(geoParcelable);
                    LocationRequestParams locationRequestParams =
                            Parcels.unwrap(locationParcelable);
                    // Location request params take priority over a plain geo. If neither extra is
                    // present, params stay the same and only the label is redrawn.
                    if (locationParcelable != null) {
                        params = params.newBuilder()
                                .locationRequestParams(locationRequestParams)
                                .build();
                    } else if (geo != null) {
                        params = params.newBuilder()
                                .geo(geo)
                                .build();
                    }
                    updateLocationLabel();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar navigation counts as a cancel, so the caller keeps its current search.
        if (item.getItemId() == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED);
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void openLocationPicker() {
        GeoAutocompleteActivity.launch(this, REQUEST_CODE_LOCATION);
    }

    private void openShopTypePicker() {
        ShopTypeActivity.startForResult(
                this,
                params.getShopType(),
                REQUEST_CODE_CATEGORY);
    }

    private void applyFilters() {
        String query = searchEditText.getText()
                .toString();

        // The query is taken from the text field only here, so typed text is lost unless Apply is
        // pressed.
        params = params.newBuilder()
                .query(query)
                .filtersApplied(true)
                .build();

        // Writes the final params back into this screen's own launch intent and returns that
        // intent as the result data.
        setResult(Activity.RESULT_OK,
                ShopParamsBundles.toIntent(getIntent(), params));
        finish();
    }

    private void updateLocationLabel() {
        locationItem.setText(ParamLabels.getLocationLabel(this,
                params.getGeo(),
                params.getLocationRequestParams()));
    }

    private void updateCategoryLabel() {
        categoryItem.setText(ParamLabels.getShopTypeLabel(this,
                params.getShopType()));
    }

    private void updateQueryText() {
        searchEditText.setText(params.getQuery());
    }
}
