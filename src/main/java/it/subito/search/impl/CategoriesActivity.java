/*
 * Lets the user pick a search category and ad type, then hands the choice back to the calling
 * activity as a result. The caller starts it through start or createIntent with the current
 * category. onCreate unwraps that category, shows it as selected in the CategoryPickerView and
 * refreshes the vertical presenter, whose source depends on the selected category. When the picker
 * reports a pick, saveResult normalises it, refreshes the presenter, sets RESULT_OK with both
 * values wrapped as parcels and finishes. Back and the home button set RESULT_CANCELED instead.
 */
package it.subito.search.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import it.subito.ad.api.ads.AdCategory;
import it.subito.common.ui.BaseActivity;
import it.subito.networking.model.search.CategorySearchValue;
import it.subito.networking.model.search.SearchRequestParams;
import it.subito.networking.model.search.SingleSearchValue;
import it.subito.vertical.api.Vertical;
import it.subito.vertical.api.VerticalApi;
import it.subito.vertical.api.VerticalPresenter;
import app.vertical.VerticalProvider;

import org.parceler.Parcels;

public class CategoriesActivity extends BaseActivity implements VerticalProvider {

    @Inject VerticalApi verticalApi;
    /**
     * Observers reach this presenter through observeVertical, and refresh makes it pull a new
     * Vertical from getVertical.
     */
    private final VerticalPresenter presenter = new VerticalPresenter();

    private CategoryPickerView pickerView;

    private CategorySearchValue selectedCategory;
    private SingleSearchValue selectedAdType;

    /**
     * The caller receives the pick in onActivityResult under requestCode; a null category means
     * nothing is preselected.
     */
    public static void start(@NonNull Activity activity, @Nullable CategorySearchValue category,
                             int requestCode) {
        activity.startActivityForResult(createIntent(activity, category), requestCode);
    }

    public static Intent createIntent(@NonNull Activity activity, @Nullable CategorySearchValue category) {
        final Intent intent = new Intent(activity, CategoriesActivity.class);
        intent.putExtra("category", Parcels.wrap(category));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that verticalApi is set before any lifecycle
        // work uses it.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);

        selectedCategory = Parcels.unwrap(getIntent().getParcelableExtra("category"));

        // The source must be set before the first refresh below, because refresh makes the
        // presenter read the vertical through getVertical.
        presenter.setVerticalSource(this::getVertical);

        pickerView = (CategoryPickerView) findViewById(R.id.categories);
        pickerView.setSelectedCategory(selectedCategory);

        refresh();

        pickerView.setOnCategoryPickListener(this::saveResult);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Falls back to the all-categories id when no category was passed in, so the presenter always
     * has a category to resolve.
     */
    private Vertical getVertical() {
        final CategorySearchValue category = selectedCategory != null ? selectedCategory
                : CategorySearchValue.newInstance(AdCategory.TUTTE_LE_CATEGORIE.getId());
        return verticalApi.getVertical(category.getValue());
    }

    private void saveResult(CategorySearchValue category, SingleSearchValue adType) {
        // The default category is replaced by an explicit all-categories value and the ad type is
        // reset to the default, so callers never get the default category constant back.
        if (category.equals(SearchRequestParams.DEFAULT_CATEGORY)) {
            selectedCategory = CategorySearchValue.newInstance(AdCategory.TUTTE_LE_CATEGORIE.getId());
            selectedAdType = SearchRequestParams.DEFAULT_AD_TYPE;
        } else {
            selectedCategory = category;
            selectedAdType = adType;
        }

        // Reload vertical
        refresh();

        // Both extras are wrapped with Parceler, so the caller must unwrap result_category and
        // result_adtype with Parcels.unwrap.
        Intent data = new Intent();
        data.putExtra("result_category", Parcels.wrap(selectedCategory));
        data.putExtra("result_adtype", Parcels.wrap(selectedAdType));

        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is routed through onBackPressed so that it also reports RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @NonNull
    @Override
    public Observable<Vertical> observeVertical() {
        return presenter.observe();
    }

    @Override
    public void refresh() {
        presenter.refresh();
    }
}
