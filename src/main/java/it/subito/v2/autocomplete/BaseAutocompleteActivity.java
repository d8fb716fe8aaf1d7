/*
 * Base for suggestion screens: it reads search parameters from the launching intent or from saved
 * state, fills a SearchView with an initial query and attaches an empty SuggestionsAdapter to the
 * list. Subclasses supply the initial query and the search view binding, whose return value is
 * held in a composite that onDestroy clears. State is saved under the keys "params" and "text",
 * and finishWithResult returns the current parameters to the caller with RESULT_OK.
 */
package it.subito.v2.autocomplete;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import rx.Subscription;

import it.subito.R;
import it.subito.networking.model.search.SearchRequestParams;
import it.subito.v2.common.BaseActivity;
import it.subito.v2.utils.SearchParamsUtils;

import org.jetbrains.annotations.Nullable;
import org.parceler.Parcels;

public abstract class BaseAutocompleteActivity<T> extends BaseActivity implements SuggestionsAdapter.SuggestionListener<T>
{

	/**
	 * Holds the binding's subscription so onDestroy can cancel it.
	 */
	private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
	protected SearchRequestParams searchParams;
	protected RecyclerView recyclerView;
	protected SuggestionsAdapter<T> adapter;
	/**
	 * Saved under "text" only when non-null; nothing in this class assigns it, so any value comes
	 * from a subclass.
	 */
	protected CharSequence currentText;
	protected SearchView searchView;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_autocomplete);
		if (savedInstanceState == null)
		{
			// First launch reads the intent; recreation reads the bundle written by
			// onSaveInstanceState.
			searchParams = SearchParamsUtils.readParams(getIntent());
		}
		else
		{
			searchParams = Parcels.unwrap(savedInstanceState.getParcelable("params"));
		}
		setupToolbar();
		searchView = (SearchView) findViewById(R.id.search_view_autocomplete);
		String initialQuery = "";
		// On recreation the saved text replaces the initial query, and when no text was saved the
		// field starts empty.
		if (savedInstanceState == null)
		{
			initialQuery = buildInitialQuery(searchParams);
		}
		else
		{
			if (savedInstanceState.containsKey("text"))
			{
				initialQuery = savedInstanceState.getString("text");
			}
		}
		// false sets the text without submitting the query.
		searchView.setQuery(initialQuery, false);
		recyclerView = (RecyclerView) findViewById(R.id.autocomplete_recyclerview);
		adapter = new SuggestionsAdapter<>();
		recyclerView.setAdapter(adapter);
		// The binding is made last, after the list and its adapter exist.
		Subscription subscription = bindSearchView(searchView);
		subscriptions.add(subscription);
	}

	private void setupToolbar()
	{
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_autocomplete);
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_action_back_gray);
		toolbar.setNavigationOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// The parameters are written every time, so the "params" read in onCreate finds them after
		// recreation.
		outState.putParcelable("params", Parcels.wrap(searchParams));
		if (currentText != null)
		{
			outState.putString("text", currentText.toString());
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy()
	{
		subscriptions.clear();
		super.onDestroy();
	}

	protected void finishWithResult()
	{
		Intent derIntenten = new Intent();
		// The result intent carries searchParams as they stand now, including changes made by a
		// subclass.
		SearchParamsUtils.writeParams(derIntenten, searchParams);
		setResult(RESULT_OK, derIntenten);
		finish();
	}

	protected abstract String buildInitialQuery(SearchRequestParams searchRequestParams);
	/**
	 * Its return value is added to subscriptions in onCreate and so is cleared in onDestroy.
	 */
	protected abstract g_2 bindSearchView(SearchView searchView);

}
