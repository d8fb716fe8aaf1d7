/*
 * Town search screen built on BaseAutocompleteActivity. Text typed into the search view is
 * trimmed, checked against a minimum length, and sent to the suggestions service, whose results
 * replace the list's adapter. Each query sent also stores its text in currentText. Picking a
 * suggestion saves that town through the same service, then sets it as the search params' geo and
 * finishes with the result, whatever Boolean the save delivers.
 */
package it.subito.v2.params;

import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;

import rx.functions.Func1;
import rx.Subscription;

import it.subito.R;
import it.subito.Subito;
import it.subito.networking.model.Geo;
import it.subito.networking.model.geo.Town;
import it.subito.networking.model.search.SearchRequestParams;
import it.subito.v2.autocomplete.BaseAutocompleteActivity;
import it.subito.v2.autocomplete.SuggestionsAdapter;
import it.subito.v2.autocomplete.model.AutocompleteItem;
import it.subito.v2.services.SuggestionsService;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;

public class TownsAutocompleteActivity extends BaseAutocompleteActivity<Geo> {

    /**
     * Set by the injection in onCreate. The search pipeline and onTownSelected both call it.
     */
    SuggestionsService townService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so townService is already set while the base
        // class's onCreate runs.
        Subito.get(this).autocompleteComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected g_2 bindSearchView(SearchView searchView) {
        searchView.setQueryHint(
                getApplication().getApplicationContext().getString(R.string.autocomplete_searchview_hint_town));

        return com.jakewharton.rxbinding.a.a.a.a_2.a(searchView)
                .b(rx.android.schedulers.AndroidSchedulers.mainThread())
                .d(new Func1<CharSequence, CharSequence>() {
                    @Override
                    public CharSequence a(CharSequence newText) {
                        // Empty or null text is passed on as is, because calling toString().trim()
                        // on null would throw.
                        if (!TextUtils.isEmpty(newText)) {
                            // Trims
                            newText = newText.toString().trim();
                        }
                        return newText;
                    }
                })
                .d()
                .b(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean a(CharSequence newText) {
                        // Accepts empty text, so clearing the field still yields a query, and any
                        // text of two or more characters. For example, "r" gives false and "ro"
                        // gives true.
                        return (TextUtils.isEmpty(newText) || newText.length() >= 2);
                    }
                })
                .d(200L, TimeUnit.MILLISECONDS)
                .b(500L, TimeUnit.MILLISECONDS)
                .f()
                .a(new Func1<CharSequence, rx.Observable<List<AutocompleteItem<Geo>>>>() {
                    @Override
                    public rx.Observable<List<AutocompleteItem<Geo>>> a(CharSequence newText) {
                        // Records the query text actually sent to the service in the inherited
                        // currentText field.
                        currentText = newText;
                        return townService.search(newText.toString());
                    }
                })
                .c(rx.Observable.just((Object) Collections.emptyList()))
                .b(rx.schedulers.Schedulers.io())
                .a(rx.android.schedulers.AndroidSchedulers.mainThread())
                .b(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onSuggestionsLoaded((List) o);
                    }

                    public void onSuggestionsLoaded(final List<AutocompleteItem<Geo>> townItems) {
                        // Each result list gets a fresh SuggestionsAdapter, stored in the
                        // inherited adapter field and swapped into the list.
                        adapter = new SuggestionsAdapter<>(TownsAutocompleteActivity.this, townItems);
                        recyclerView.swapAdapter(adapter, false);
                    }
                });
    }

    @Override
    protected String buildInitialQuery(SearchRequestParams params) {
        Geo geo = params.getGeo();
        if (geo != null) {
            Town town = geo.getTown();
            // Prefills the search with the current town's value, or with an empty string when the
            // params have no geo or the geo has no town.
            return town != null? town.getValue() : "";
        }
        return "";
    }

    @Override
    public void onTownSelected(final AutocompleteItem<Geo> townItem) {
        final Geo town = townItem.getValue();
        townService.save(town)
                .c(rx.Observable.just(Boolean.FALSE))
                .b(rx.schedulers.Schedulers.io())
                .a(rx.android.schedulers.AndroidSchedulers.mainThread())
                .b(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onTownSaved((Boolean) o);
                    }

                    // The saved flag is ignored, so the town becomes the search geo whatever
                    // Boolean arrives here.
                    public void onTownSaved(Boolean saved) {
                        // The picked Geo replaces the whole geo in the params, and
                        // finishWithResult then hands searchParams back.
                        searchParams = searchParams.newBuilder().geo(town).build();
                        finishWithResult();
                    }
                });
    }

    @Override
    public void onTownDeselected(AutocompleteItem<Geo> town) {
        // nothing to do
    }
}
