package it.subito.networking.retrofit;

import rx.Observable;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Service used to get data about the current Place
 */
public interface PlaceService {

    /**
     * Coordinates travel as query parameters; the response body is left untyped as Object.
     */
    @GET("/api/v4/config/geo.js")
    Observable<Object> getPlace(@Query("lat") double latitude, @Query("lon") double longitude);
}
