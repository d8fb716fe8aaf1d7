/*
 * Fetches search suggestions for a typed term, sent as the "term" query parameter to the service
 * root.
 */
package it.subito.networking.retrofit;

import rx.Observable;

import it.subito.networking.model.autocomplete.SearchSuggestions;

import retrofit.http.GET;
import retrofit.http.Query;

public interface AutocompleteService {

    @GET("/")
    Observable<SearchSuggestions> retrieveSuggestions(@Query("term") String term);

}
