package it.subito.networking.retrofit;

import rx.Observable;

import it.subito.networking.model.geo.City;
import it.subito.networking.model.geo.GeoReferenceList;
import it.subito.networking.model.geo.GeoReferenceValue;
import it.subito.networking.model.geo.Region;
import it.subito.networking.model.geo.TownsSuggestions;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Service used to get geographical location information.
 */
public interface GeoGosService {

    /**
     * Performs a query and gets the list of results
     */
    @GET("/v1/geo/search/towns?lim=20")
    Observable<TownsSuggestions> autocompleteTown(@Query("key") String name);

    /**
     * Get a list of regions
     */
    @GET("/v1/geo/regions")
    Observable<GeoReferenceList<Region>> regions();

    /**
     * Get a list of cities within a specific region
     */
    @GET("/v1/geo/regions/{region_id}/cities")
    Observable<GeoReferenceList<City>> cities(@Path("region_id") String regionId);

    /**
     * Gets the information for a specific region and city
     */
    @GET("/v1/geo/regions/{region_id}/cities/{city_id}")
    Observable<GeoReferenceValue<City>> geoCity(@Path("region_id") String regionId, @Path("city_id")
    String cityId);
}
