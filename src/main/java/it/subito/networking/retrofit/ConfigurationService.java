/*
 * Fetches configuration scripts for autocomplete, search box types and categories.
 */
package it.subito.networking.retrofit;

import rx.Observable;

import it.subito.networking.model.autocomplete.SearchSuggestions;
import it.subito.networking.retrofit.response.CategoriesConfiguration;
import it.subito.networking.retrofit.response.SearchBoxTypesConfiguration;

import retrofit.http.GET;

public interface ConfigurationService {

    @GET("/templates/api/confautocomplete.js")
    Observable<SearchSuggestions> retrieveAutocompleteConfiguration();

    /**
     * Unlike the autocomplete call, these two return plain objects, so Retrofit runs them
     * synchronously on the calling thread.
     */
    @GET("/templates/api/confsearchbox_types.js")
    SearchBoxTypesConfiguration getConfSearchBoxTypes();

    @GET("/templates/api/confcategories.js")
    CategoriesConfiguration getCategories();

}
