/*
 * Fetches the deprecation endpoint's raw, unparsed Retrofit response as an Observable.
 */
package it.subito.networking.retrofit;

import rx.Observable;

import retrofit.client.Response;
import retrofit.http.GET;

public interface CerberoService {

    @GET("/deprecate")
    Observable<Response> deprecation();

}
