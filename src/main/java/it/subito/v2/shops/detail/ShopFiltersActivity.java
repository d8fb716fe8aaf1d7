/*
 * Edits a shop search's free-text query and category, then returns the edited SearchRequestParams
 * to the caller as an OK result. ShopFilterState holds the current params. The text watcher writes
 * the query into it, and a pick in ListingPickerDialogFragment replaces it with a new state built
 * from changed params. Params come from the intent on first creation and afterwards from the saved
 * state written by onSaveInstanceState. The category list comes from the "categories" intent
 * extra.
 */
package it.subito.v2.shops.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import kotlin.Unit;

import dagger.android.AndroidInjection;

import it.subito.R;
import it.subito.ad.api.ads.AdCategory;
import it.subito.common.ui.BaseActivity;
import it.subito.common.ui.widget.TextWatcherAdapter;
import it.subito.domain.category.Category;
import it.subito.domain.category.CategoryHelper;
import it.subito.domain.category.naming.CategoryNames;
import it.subito.networking.model.search.SearchRequestParams;
import it.subito.v2.search.SearchParamsBundler;
import it.subito.v2.params.filters.widget.ListItem;
import it.subito.v2.shops.detail.filters.ShopFilterState;

import java.util.ArrayList;

public class ShopFiltersActivity extends BaseActivity implements ListingPickerDialogFragment.ListingPickerListener {

	private EditText queryInput;
	private Button applyButton;
	private ListItem categoryItem;
	private Toolbar toolbar;
	private ShopFilterState presenter;
	/**
	 * Picker rows map one-to-one onto this list, so a picked index is looked up here.
	 */
	private ArrayList<String> categories;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection runs before super.onCreate, as AndroidInjection expects.
		AndroidInjection.inject(this);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_shop_filters);
		categoryItem = (ListItem) findViewById(R.id.category);
		applyButton = (Button) findViewById(R.id.apply_filters);
		toolbar = (Toolbar) findViewById(it.subito.adv.di.R.id.toolbar);
		queryInput = (EditText) findViewById(R.id.query);

		SearchRequestParams params = savedInstanceState==null?
				SearchParamsBundler.getParams(getIntent()):
				SearchParamsBundler.getParams(savedInstanceState);

		// Copied so the all-categories entry can be inserted without touching the intent's list.
		categories = new ArrayList<>(getIntent().getStringArrayListExtra("categories"));

		// With one category or none there is nothing to choose, so the row is hidden and no
		// all-categories entry is added. Otherwise that entry becomes index 0.
		if (categories.size() <= 1) {
			categoryItem.setVisibility(View.GONE);
		} else {
			categories.add(0, AdCategory.TUTTE_LE_CATEGORIE.getId());
		}

		presenter = new ShopFilterState(params);
		// Runs before the text watcher is attached, so filling in the saved query does not write
		// back into the state.
		showState(presenter);

		queryInput.addTextChangedListener(new TextWatcherAdapter(this::onQueryChanged));

		setupToolbar();
		setupCategoryClick();
		setupApplyButton();

	}

	/**
	 * Returns Unit.INSTANCE because the adapter takes a Kotlin function.
	 */
	private Unit onQueryChanged(Editable editable) {
		presenter.setQuery(editable.toString());
		return Unit.INSTANCE;
	}

	private void showState(ShopFilterState presenter) {
		queryInput.setText(presenter.getQuery());
		categoryItem.setText(presenter.getCategoryLabel());
	}

	private void setupApplyButton() {
		applyButton.setOnClickListener(this::onApplyClick);
	}

	private void onApplyClick(View view) {
		Intent i = new Intent();
		SearchParamsBundler.putParams(i, presenter.getParams());
		setResult(RESULT_OK, i);
		finish();
	}

	private void setupCategoryClick() {
		categoryItem.setOnClickListener(this::showCategoryPicker);
	}

	private void showCategoryPicker(View view) {
		SearchRequestParams r = presenter.getParams();
		String categoryId = r.getCategory().getValue();

		String[] categoryNames = new String[categories.size()];
		// Falls back to the first row when the current category is not in the list. For categories
		// ["all","2","5"] and a current category "5", row 2 is preselected.
		int selected = 0;
		for(int i=0; i<categories.size(); i++) {
			final String category = categories.get(i);
			if (category.equals(categoryId)) {
				selected = i;
			}
			categoryNames[i] = CategoryNames.getName(category);
		}

		ListingPickerDialogFragment dialog = ListingPickerDialogFragment.newInstance(categoryNames, selected);
		dialog.show(getSupportFragmentManager(), "category_picker");
	}

	@Override
	public void onItemPicked(final int selectedIndex) {
		// An id that resolves to no Category clears the category filter; any other id becomes the
		// only category. Both paths reset the page.
		Category cat = CategoryHelper.findById(categories.get(selectedIndex));

		SearchRequestParams params = cat == null
				? presenter.getParams().newBuilder().clearCategories().resetPage().build()
				: presenter.getParams().newBuilder().setCategories(new String[]{cat.getId()}).resetPage().build();

		this.presenter = new ShopFilterState(params);
		// The watcher is attached by now, so setting the query text writes the same query into the
		// new state.
		showState(presenter);
	}

	private void setupToolbar() {
		setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(this::onBackClick);
	}

	private void onBackClick(View view) {
		onBackPressed();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		SearchParamsBundler.putParams(outState, presenter.getParams());
		super.onSaveInstanceState(outState);
	}
}
