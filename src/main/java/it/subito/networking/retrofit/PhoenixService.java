/*
 * Declares a user-scoped REST API for Retrofit covering login, signup, profile, terms, logout, ad
 * listing and deletion, payment methods, purchases, ad promotion and replies to ads. Most calls
 * return a raw Response, which Retrofit runs synchronously and leaves for the caller to read and
 * parse; deleteAd, userAds and both reply forms return Observables instead. User, ad and method
 * identifiers are put into paths with encode set to false, so callers must pass values that are
 * already valid inside a URL path.
 */
package it.subito.networking.retrofit;

import rx.Observable;

import it.subito.networking.model.account.Login;
import it.subito.networking.model.account.NewUser;
import it.subito.networking.model.account.Profile;
import it.subito.networking.model.account.Terms;
import it.subito.networking.model.account.UserAds;
import it.subito.networking.model.buy.Purchase;
import it.subito.networking.model.replyad.ReplyAd;
import it.subito.networking.utils.ReplyRequest;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedOutput;

/**
 * Service for the account APIs
 */
public interface PhoenixService {

    /**
     * Only login sets the content type header explicitly on its request.
     */
    @Headers("Content-type: application/json")
    @POST("/v1/users/login")
    Response login(@Body Login login);

    @DELETE("/v1/users/{user}/info/password")
    Response resetPassword(@Path(value = "user", encode = false) String user);

    @POST("/v1/users/signup")
    Response signUp(@Body NewUser newUser);

    /**
     * The delete reason travels in the query string, since this DELETE request carries no body.
     */
    @DELETE("/v1/users/{user}/ads/{ad_urn}")
    Observable<Void> deleteAd(@Path(value = "user", encode = false) String user,
                      @Path(value = "ad_urn", encode = false) String adUrn,
                      @Query("delete_reason") String reason);

    /**
     * Profile and info request the same path and return the same raw response, differing only in
     * name.
     */
    @GET("/v1/users/{user}/info")
    Response profile(@Path(value = "user", encode = false) String user);

    @GET("/v1/users/{user}/info")
    Response info(@Path(value = "user", encode = false) String user);

    @PUT("/v1/users/{user}/info/profile")
    Response updateProfile(@Body Profile profile,
                          @Path(value = "user", encode = false) String user);

    /**
     * The caller supplies the raw body, and with it the content and MIME type sent on logout.
     */
    @POST("/v1/users/{user}/logout")
    Response logout(@Path(value = "user", encode = false) String user, @Body TypedOutput body);

    @GET("/v1/users/{user}/payment_methods")
    Response paymentMethods(@Path(value = "user", encode = false) String user);

    @GET("/v1/users/{user}/stored_payments")
    Response storedPaymentMethods(@Path(value = "user", encode = false) String user);

    @DELETE("/v1/users/{user}/stored_payments/{method_urn}")
    Response removePaymentMethod(@Path(value = "user", encode = false) String user,
                                 @Path(value = "method_urn", encode = false) String methodUrn);

    /**
     * Find the delete_reason object to perform the deletion of an ad
     *
     * @param user the user id
     * @return a Response object with the raw content encoded in json or an error
     */
    @GET("/v1/users/{user}/ads/delete-reasons")
    Response deleteReasons(@Path(value = "user", encode = false) String user);

    /**
     * Paged listing starting at the given offset, with the page size sent as the limit parameter.
     */
    @GET("/v1/users/{user}/ads")
    Observable<UserAds> userAds(@Path(value = "user", encode = false) String user,
                        @Query("start") int start,
                        @Query("limit") int limit,
                        @Query("pin") String pin);

    /**
     * Overload with no limit parameter, so no limit is sent and the page size is left to the
     * server.
     */
    @GET("/v1/users/{user}/ads")
    Observable<UserAds> userAds(@Path(value = "user", encode = false) String user,
                        @Query("start") int start,
                        @Query("pin") String pin);

    @POST("/v1/users/{user}/purchase")
    Response purchase(@Path(value = "user", encode = false) String user, @Body Purchase purchase);

    @PUT("/v1/users/{user}/info/tos")
    Response updateTerms(@Body Terms terms, @Path(value = "user", encode = false) String user);

    /**
     * The selling_point value is fixed inside the path string and sent as a query parameter on
     * every call.
     */
    @GET("/v1/users/{user}/ads/{ad_urn}/paid-options?selling_point=adpromote")
    Response promoteTalviTec(@Path(value = "user", encode = false) String user,
                                @Path(value = "ad_urn", encode = false) String adUrn);

    /**
     * Reply sent as a plain body converted by Retrofit's converter.
     */
    @POST("/v1/reply/{ad_urn}")
    Observable<Void> reply(@Path(value = "ad_urn", encode = false) String adUrn, @Body ReplyAd data);

    /**
     * Multipart form of the reply, sending the request data as the "request" part and a file as
     * the "attach" part.
     */
    @Multipart
    @POST("/v1/reply/{ad_urn}")
    Observable<Void> reply(@Path(value = "ad_urn", encode = false) String adUrn,
                   @Part("request") ReplyRequest replyData,
                   @Part("attach") TypedFile file);
}
