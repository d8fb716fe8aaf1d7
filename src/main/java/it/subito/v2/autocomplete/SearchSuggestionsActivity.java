/*
 * Suggestion screen with an editable search field: text that passes a length check is pushed into
 * queryChanges, each query is sent to the suggestions service, and each result list replaces the
 * list's adapter. Selecting a suggestion, by tapping it or by the keyboard search action, rebuilds
 * SearchRequestParams (query, category, filters, ad type), stores the suggestion and returns the
 * parameters through finishWithResult. Services are injected at the start of onCreate, before the
 * bindings use them. State is saved under "params" and "text" as in the base activity, and
 * onDestroy clears the subscriptions made in bindSearchInput.
 */
package it.subito.v2.autocomplete;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jakewharton.rxbinding.widget.RxTextView;

import rx.functions.Func1;
import rx.Subscription;

import it.subito.R;
import it.subito.Subito;
import it.subito.confs.ErrorReporter;
import it.subito.networking.model.autocomplete.SearchSuggestion;
import it.subito.networking.model.search.Category;
import it.subito.networking.model.search.SearchRequestParams;
import it.subito.networking.model.search.SingleSearchValue;
import it.subito.v2.autocomplete.model.AutocompleteItem;
import it.subito.v2.common.BaseActivity;
import it.subito.v2.services.CategoryService;
import it.subito.v2.services.SuggestionsService;
import it.subito.v2.tracking.Analytics;
import it.subito.v2.ui.widget.SubitoSearchViewLight;
import it.subito.v2.utils.IdGenerator;
import it.subito.v2.utils.SearchParamsUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;
import org.parceler.Parcels;

public class SearchSuggestionsActivity extends BaseActivity
		implements
			SuggestionsAdapter.SuggestionListener<SearchSuggestion>
{

	/**
	 * Filled by injection at the start of onCreate; null before that.
	 */
	SuggestionsService suggestionsService;
	CategoryService categoryService;
	private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
	/**
	 * Joins the text binding, which pushes qualifying text, to the binding that loads suggestions
	 * for it.
	 */
	private rx.subjects.PublishSubject<CharSequence> queryChanges = rx.subjects.PublishSubject.create();
	protected SearchRequestParams searchParams;
	protected RecyclerView recyclerView;
	protected SuggestionsAdapter<SearchSuggestion> adapter;
	/**
	 * Holds the text of the latest suggestion request; it is saved under "text" so recreation
	 * restores what was last queried.
	 */
	protected CharSequence currentText;
	protected SubitoSearchViewLight searchView;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		Subito.get(this).getComponent().inject(this);
		setContentView(R.layout.activity_edit_autocomplete);
		if (savedInstanceState == null)
		{
			searchParams = SearchParamsUtils.readParams(getIntent());
		}
		else
		{
			searchParams = Parcels.unwrap(savedInstanceState.getParcelable("params"));
		}
		setupToolbar();
		searchView = (SubitoSearchViewLight) findViewById(R.id.search_edit_view_autocomplete);
		String initialQuery = "";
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
		searchView.setText(initialQuery);
		recyclerView = (RecyclerView) findViewById(R.id.autocomplete_recyclerview);
		adapter = new SuggestionsAdapter<>();
		recyclerView.setAdapter(adapter);
		Subscription subscription = bindSearchInput(searchView.getEditText());
		subscriptions.add(subscription);
		// super.onCreate runs only after the layout, adapter and bindings are in place.
		super.onCreate(savedInstanceState);
	}

	protected String buildInitialQuery(SearchRequestParams searchRequestParams)
	{
		// Reads the field searchParams rather than the argument; they are the same object when
		// called from onCreate.
		SingleSearchValue query = searchParams.getQuery();
		return query != null ? query.getValue() : "";
	}

	protected g_2 bindSearchInput(EditText editView)
	{

		editView.setHint(getApplication().getApplicationContext().getString(R.string.autocomplete_searchview_hint));

		SingleSearchValue category = searchParams.getCategory();
		// With no category the id is 0, which onSuggestionSelected treats as no category.
		final int categoryId = searchParams.getCategory() != null ? Integer.parseInt(category.getValue()) : 0;

		rx.subscriptions.CompositeSubscription subscription = new rx.subscriptions.CompositeSubscription();

		// Loads the suggestions for the latest query text
		subscription.add(
				queryChanges
						.d(800L, TimeUnit.MILLISECONDS)
						.f()
						.a(new Func1<CharSequence, rx.Observable<List<AutocompleteItem<SearchSuggestion>>>>() {
							@Override
							public rx.Observable<List<AutocompleteItem<SearchSuggestion>>> a(final CharSequence charSequence) {
								// Records the text actually queried, which onSaveInstanceState
								// later saves.
								currentText = charSequence;
								// categoryId was captured once when binding, so every request uses
								// the category the screen opened with.
								return suggestionsService.getSuggestions(charSequence.toString(), categoryId);
							}
						})
						.b(rx.schedulers.Schedulers.io())
						.a(rx.android.schedulers.AndroidSchedulers.mainThread())
						.a(bindToLifecycle())
						.a(new rx.functions.Action1<List<AutocompleteItem<SearchSuggestion>>>() {
							@Override
							public void call(List<AutocompleteItem<SearchSuggestion>> autocompleteItems)
							{
								// Each result gets a new adapter with this activity as its
								// listener; swapAdapter with false keeps current item views for
								// reuse.
								adapter = new SuggestionsAdapter<>(SearchSuggestionsActivity.this, autocompleteItems);
								recyclerView.swapAdapter(adapter, false);
							}
						}, new rx.functions.Action1<Throwable>() {
							@Override
							public void call(Throwable throwable)
							{
								timber.log.Timber.d(throwable);
								// Failures are only logged and reported; the list keeps its
								// previous contents.
								ErrorReporter.getInstance().logException(new RuntimeException(throwable));
							}
						}));

		// The keyboard search action selects the typed text as a suggestion
		subscription.add(
				RxTextView.editorActions(searchView.getEditText())
						.b(new Func1<Integer, Boolean>()
						{
							@Override
							public Boolean a(Integer actionId)
							{
								// Only the search IME action passes; other editor actions are
								// ignored.
								return actionId == EditorInfo.IME_ACTION_SEARCH;
							}
						})
						.d(new Func1<Integer, String>() {
							@Override
							public String a(Integer integer)
							{
								return searchView.getText().toString().trim();
							}
						})
						.b(rx.android.schedulers.AndroidSchedulers.mainThread())
						.b(new rx.functions.Action1<String>() {
							@Override
							public void call(String query)
							{
								// The typed query becomes a suggestion in the screen's category
								// and goes through the same selection path as a tapped item.
								SearchSuggestion suggestion = new SearchSuggestion(query, categoryId);
								AutocompleteItem<SearchSuggestion> item = new AutocompleteItem<>(suggestion, query, "", false, false);
								onSuggestionSelected(item);
							}
						})
		);

		// Text changes are forwarded only when empty or at least 3 characters long
		subscription.add(
				RxTextView.b(searchView.getEditText())
						.d(new Func1<com.jakewharton.rxbinding.c.b_2, String>() {
							@Override
							public String a(com.jakewharton.rxbinding.c.b_2 textViewTextEvent)
							{
								return  textViewTextEvent.a().getText().toString();
							}
						})
						.d()
						.b(rx.android.schedulers.AndroidSchedulers.mainThread())
						.b(new Func1<String, Boolean>() {
							@Override
							public Boolean a(String s)
							{
								// Too-short text is dropped, e.g. "ab" is not forwarded while
								// "abc" is; empty text also passes, so clearing the field still
								// sends a request.
								return TextUtils.isEmpty(s) || s.length() >= 3;
							}
						})
						.b(new rx.functions.Action1<String>() {
							@Override
							public void call(String query)
							{
								queryChanges.a_(query);
							}
						})
		);

		// onCreate adds this composite to subscriptions, so onDestroy cancels all three bindings
		// together.
		return subscription;
	}

	@Override
	public void onSuggestionSelected(AutocompleteItem<SearchSuggestion> item)
	{
		final SearchRequestParams.Builder paramsBuilder = searchParams.newBuilder();
		final SearchSuggestion suggestion = item.getData();
		// An item without data clears both category and query, is tracked with category "0", and
		// returns without storing anything.
		if (suggestion == null)
		{
			paramsBuilder.clearCategory().clearQuery();
			searchParams = paramsBuilder.build();
			Analytics.trackSearch(null, "0");
			finishWithResult();
		}
		else
		{
			final String query = suggestion.getQuery();

			// An empty query removes any query already in the parameters.
			if (!TextUtils.isEmpty(query))
			{
				paramsBuilder.setQuery(new SingleSearchValue("/query", "q", query));
			}
			else
			{
				paramsBuilder.clearQuery();
			}
			final int categoryId = suggestion.getCategoryId();
			final String categoryIdText = String.valueOf(categoryId);
			Analytics.trackSearch(query, categoryIdText);
			// A non-zero category needs a lookup for its default ad type, and the builder is
			// finished in that callback.
			if (categoryId != 0)
			{
				categoryService
						.getCategory(categoryIdText)
						.b(rx.schedulers.Schedulers.io())
						.a(rx.android.schedulers.AndroidSchedulers.mainThread())
						.a(new rx.functions.Action1<Pair<String, Category>>() {
							@Override
							public void call(Pair<String, Category> pair)
							{
								final Category category = pair.second;
								final SingleSearchValue currentCategory = searchParams.getCategory();
								// Filters are cleared only when moving from a different category,
								// e.g. current "2" with suggestion 2 keeps them and suggestion 5
								// clears them; with no current category they are kept.
								if (currentCategory != null && !IdGenerator.areEqual(currentCategory.getValue(), categoryIdText))
								{
									paramsBuilder.clearFilters();
								}
								// Replaces any categories with just the suggested one.
								paramsBuilder.setCategories(new String[] { categoryIdText });
								if (category != null)
								{
									String defaultAdType = category.getDefaultAdType();
									// The ad type is set only when the lookup returned a category.
									paramsBuilder.setAdType(new SingleSearchValue("/type", "t", defaultAdType));
								}
								searchParams = paramsBuilder.build();
								saveSuggestion(suggestion);
							}
						}, new rx.functions.Action1<Throwable>() {
							@Override
							public void call(Throwable throwable)
							{
								timber.log.Timber.d(throwable);
								// On failure the error is only logged: the activity stays open and
								// searchParams is unchanged.
								ErrorReporter.getInstance().logException(new RuntimeException(throwable));
							}
						});
			}
			else
			{
				// Category 0 clears the category without a lookup.
				searchParams = paramsBuilder.clearCategory().build();
				saveSuggestion(suggestion);
			}
		}
	}

	private void saveSuggestion(SearchSuggestion suggestion)
	{
		// A missing or blank query is not stored, e.g. "   " finishes directly.
		if (suggestion == null || suggestion.getQuery() == null || suggestion.getQuery().trim().length() <= 0)
		{
			finishWithResult();
		}
		else
		{
			suggestionsService
					.storeSuggestion(suggestion)
					.b(rx.schedulers.Schedulers.io())
					.a(rx.android.schedulers.AndroidSchedulers.mainThread())
					.a(new rx.functions.Action1<Boolean>() {
						@Override
						public void call(Boolean success)
						{
							timber.log.Timber.d("save suggestion: " + success);
							// Success and failure both finish, so a failed store still returns the
							// parameters.
							finishWithResult();
						}
					}, new rx.functions.Action1<Throwable>() {
						@Override
						public void call(Throwable throwable)
						{
							timber.log.Timber.d(throwable);
							finishWithResult();
						}
					});
		}
	}

	@Override
	public void onSuggestionHighlighted(AutocompleteItem<SearchSuggestion> item)
	{
		// Highlighting only changes the field text; it neither selects the item nor finishes.
		searchView.setText(item.getText());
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
		// Cancels the bindings made in bindSearchInput.
		subscriptions.clear();
		super.onDestroy();
	}

	protected void finishWithResult()
	{
		Intent derIntenten = new Intent();
		// The result carries searchParams as last built by onSuggestionSelected, or as read in
		// onCreate.
		SearchParamsUtils.writeParams(derIntenten, searchParams);
		setResult(RESULT_OK, derIntenten);
		finish();
	}

}
