/*
 * Shows a category picker preselected with the category from the incoming search params, and
 * returns updated params when a category is picked. Picking the default category clears both
 * category and filters. Any other pick sets the category and ad type and clears filters. Back and
 * the up arrow both finish with RESULT_CANCELED.
 */
package it.subito.v2.params;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import it.subito.R;
import it.subito.networking.model.search.CategorySearchValue;
import it.subito.networking.model.search.SearchRequestParams;
import it.subito.networking.model.search.SingleSearchValue;
import it.subito.v2.common.BaseActivity;
import it.subito.v2.params.category.CategoryPickerView;
import it.subito.v2.utils.SearchParamsUtils;

/**
 * Search "categories" screen.
 */
public class CategoriesActivity extends BaseActivity {

    private SearchRequestParams searchParams;
    private CategoryPickerView categoryPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        searchParams = SearchParamsUtils.fromIntent(getIntent());
        categoryPicker = (CategoryPickerView) findViewById(R.id.categories);
        categoryPicker.setSelectedCategory(searchParams.getCategory());
        categoryPicker.setOnCategoryPickListener(new CategoryPickerView.CategoryPickListener() {
            @Override
            public void onCategoryPicked(CategorySearchValue category, SingleSearchValue templateType) {
                // Filters are dropped in both branches, so the returned params never carry filters
                // chosen under the previous category.
                if(category.equals(SearchRequestParams.DEFAULT_CATEGORY)){
                    searchParams = searchParams.newBuilder().clearCategory().clearFilters().build();
                } else {
                    searchParams = searchParams.newBuilder().category(category).adType(templateType).clearFilters().build();
                }
                // The new params go back in a fresh Intent written by SearchParamsUtils, which is
                // the same helper that read them in onCreate.
                setResult(Activity.RESULT_OK, SearchParamsUtils.writeToIntent(new Intent(), searchParams));
                finish();
            }
        });

        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // The cancel result is set before super finishes the activity, so the caller receives it.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow is routed through onBackPressed so that it also reports
            // RESULT_CANCELED.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
