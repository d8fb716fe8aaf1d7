/*
 * Calls the shops repositories directly over the signed-in device's Retrofit API. A private user
 * with one ordinary ad and a shop with three company ads are created. The directory search must
 * return only the shop. The detail repository is checked for the shop built from the user id, for
 * the same shop fetched by id, for an error on the private user and for contacting both.
 */
package it.subito.shops.impl.domain

import app.core.Either
import it.subito.networking.models.geo.Geo
import it.subito.shops.api.models.ShopType
import it.subito.shops.impl.models.ShopRequestParams
import it.subito.thread.impl.DefaultDispatcherProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import shop.contact.ShopContact
import shop.mapper.ShopContactMapper
import shop.mapper.ShopResponseMapper
import shops.api.ShopsApi
import stubs.server.SignedInDevice

/**
 * Shops: the directory lists the advertisers of company ads, the shop page loads the shop
 * of a user with the categories of its ads, and a shop can be contacted.
 */
@RunWith(RobolectricTestRunner::class)
class ShopsDirectoryTest {

    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    @After
    fun stop() = device.close()

    @Test
    fun aShopIsListedItsPageLoadsAndItCanBeContacted() = runBlocking {
        val privateUser = device.signUpAndLogIn("bo@example.org", "secret123")
        device.postAd(privateUser, """{"title":"Old chair","category":"14","type":"sell"}""")
        val shopId = device.signUpAndLogIn("shop@example.org", "secret123")
        device.postAd(shopId, """{"title":"Red bike","category":"2","type":"sell","company_ad":true}""")
        device.postAd(shopId, """{"title":"Blue bike","category":"2","type":"sell","company_ad":true}""")
        device.postAd(shopId, """{"title":"Helmet","category":"41","type":"sell","company_ad":true}""")
        val api = device.retrofit.create(ShopsApi::class.java)

        // A request over all categories, with empty geo and sorted by ad count descending.
        val params = ShopRequestParams.Builder(Geo.EMPTY, null, ShopType.ALL_CATEGORIES, ShopRequestParams.SortOrder.ADSDESC, null, null, true).build()
        // Searched with an empty keyword, so no name filter applies.
        val directory = ShopsDirectoryRepositoryImpl(api, ShopResponseMapper(), DefaultDispatcherProvider()).searchShops(params, "").blockingGet()
        // Only the shop counts; the private user's ad has no company_ad flag.
        assertEquals(1, directory.totalCount)
        assertEquals(listOf(shopId), directory.shops.map { it.id })

        val repository = ShopDetailRepositoryImpl(api, ShopResponseMapper(), ShopContactMapper())
        val shop = (repository.getShopFromUserId(shopId) as Either.Right).value
        // Equal to the name the test server gives the account, since sign-up passed no name here.
        assertEquals("Ada", shop.name)
        // The three ads cover two distinct categories, because both bikes share one, and sorting
        // makes the comparison independent of order.
        assertEquals(listOf("2", "41"), shop.proCategories.sorted())
        assertEquals(shopId, repository.getShop(shopId).blockingGet().userId)
        // A user without company ads yields a Left rather than a shop.
        assertTrue(repository.getShopFromUserId(privateUser) is Either.Left)

        // blockingAwait throws if sending the contact fails, so reaching the next line means it
        // succeeded.
        repository.contactShop(shopId, ShopContact(email = "bo@example.org", name = "Bo", body = "Is the red bike still there?")).blockingAwait()
        // blockingGet on a Completable returns the error instead of throwing it; here it is the
        // HttpException for the private user.
        val refused = repository.contactShop(privateUser, ShopContact(email = "bo@example.org", body = "Hello")).blockingGet()
        assertEquals(404, (refused as HttpException).code())
    }
}
