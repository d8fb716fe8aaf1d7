package it.subito.networking.retrofit;

import rx.Observable;

import it.subito.networking.model.threshold.ThresholdStatus;

import retrofit.http.GET;
import retrofit.http.Path;

/**
 * Both ids are ordinary path segments, so Retrofit URL-encodes them, unlike the unencoded paths
 * used elsewhere.
 */
public interface AcheronService {

    /**
     * Gets the threshold status of a specific user in a specific category
     *
     * @param userId the userId
     * @param categoryId the categoryId
     * @return the threshold status for that user and category
     */
    @GET("/v1/thresholds/users/{user_id}/categories/{category_id}")
    Observable<ThresholdStatus> thresholdStatus(@Path("user_id") String userId,
                                        @Path("category_id") String categoryId);

}
