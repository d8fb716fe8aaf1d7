package it.subito.networking.retrofit;

import rx.Observable;

import it.subito.networking.model.shops.Shop;
import it.subito.networking.model.shops.ShopContact;
import it.subito.networking.model.shops.Shops;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * The service that allows clients to contact a shop and get shops information.
 */
public interface HephaestusService {

    /**
     * Retrieve a list of shops
     * <p>
     * The shops are retrieved for a specific User ID
     *
     * @param userId the user ID.
     * @return the shops list.
     */
    @GET("/v1/shops-q")
    Observable<Shops> searchShops(@Query("uid") String userId);

    /**
     * Get a shop by id.
     *
     * @param shopId the shop ID.
     * @return the shop.
     */
    @GET("/v1/shops-q/{shop_id}")
    Observable<Shop> shop(@Path("shop_id") String shopId);

    /**
     * Contact a shop.
     *
     * @param shopId the shop ID.
     * @param shopContact the contact data.
     * @param forwardedFor the IP address
     * @return an empty {@link b_2}.
     */
    @POST("/v1/shops-c/{shop_id}/contact")
    Observable<Void> contactShop(@Path("shop_id") String shopId,
                         @Body ShopContact shopContact,
                         @Header("X-Forwarded-For") String forwardedFor);
}
