/*
 * Synchronously searches the lij endpoint, sending fullad plus any caller-supplied query
 * parameters, and returns a parsed result.
 */
package it.subito.networking.retrofit;

import it.subito.networking.retrofit.response.SubitoSearchResult;

import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public interface SubitoService {

    @GET("/lij")
    SubitoSearchResult search(@Query("fullad") String fullAd, @QueryMap Map<String, String> params);

}
