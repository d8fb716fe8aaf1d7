package it.subito.networking.retrofit;

import rx.Observable;

import it.subito.networking.model.ValueList;
import it.subito.networking.model.account.AdvertiserInfo;
import it.subito.networking.model.listing.ListingAds;

import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

/**
 * Service used to get listing data.
 */
public interface AnubiService {

    /**
     * Returns the value list found at the given path
     *
     * @param categoryId the path of the value list, not encoded
     * @return the ValueList at that path
     */
    @GET("/{path}")
    Observable<ValueList> valueList(@Path(value = "path", encode = false) String categoryId);

    /**
     * Performs a query against the listing of ads.
     *
     * @return An object with the results of the query
     */
    @GET("/v1/search/ads")
    Observable<ListingAds> search(@QueryMap Map<String, String> params);

    /**
     * Performs a query against the gallerized listing of ads.
     *
     * @return An object with the results of the query
     */
    @GET("/v1/search/ads/gallerized")
    Observable<ListingAds> gallery(@QueryMap Map<String, String> params);

    /**
     * Get data for an advertiser
     *
     * @param userId the userId
     * @return an AdvertiserInfo object
     */
    @GET("/v1/accounts/search/{user_id}/info")
    Observable<AdvertiserInfo> advertiserInfo(@Path(value = "user_id", encode = false) String userId);
}
