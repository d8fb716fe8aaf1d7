/*
 * Starts a StubServer built with port 0, points the app's ServerUrls at it through a system
 * property, and then calls it through the app's real service interfaces. Each Device owns an
 * OkHttpClient with its own in-memory cookie jar, so the session set at login travels with that
 * device's later calls, and two devices keep two separate sessions. Endpoints that have no service
 * interface here are reached with raw JSON posts. Failures come back as Either.Left holding an
 * HttpError, and the code helper pulls out its status. The After hook clears the property and
 * stops the server.
 */
package stubs.server

import account.api.LogoutApi
import account.api.SessionApi
import app.config.ServerUrls
import app.core.Either
import app.login2.Credentials
import app.login2.LoginApi
import app.search.api.SearchesApi
import favorites.network2.FavoriteService
import it.subito.favorites.impl.network.FavoriteAd
import java.util.Date
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import network.HttpError
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit.result.ResultCallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import savedsearches.api.SavedSearch
import searchfilter.KeyLabel
import searchfilter.SearchFilter
import syvonex.delete.network.DeleteReasonsApi

/**
 * Drives the replacement server through the app's own Retrofit services and models, with the
 * host taken from ServerUrls' stub.server.url setting: sign up, log in with checked credentials,
 * session check, saved searches and favourites of the session's user only, log out; an ad deleted
 * by its owner only.
 */
class StubServerTest {

    /**
     * Built and started as a field initializer so the init block can read its base URL. JUnit 4
     * creates a new instance for each test method, so each test gets its own server.
     */
    private val server = StubServer(0).apply { start() }

    init {
        // Must run before any Device is constructed, because each Device reads
        // ServerUrls().baseUrl() at that moment.
        System.setProperty("stub.server.url", server.baseUrl())
    }

    /** One device: its own cookie jar, and the app's services on ServerUrls' gateway host. */
    private inner class Device {
        /**
         * Cookies are keyed by name only, so a later cookie with the same name replaces the
         * earlier one whatever its domain or path.
         */
        val http = OkHttpClient.Builder().cookieJar(object : CookieJar {
            private val cookies = mutableMapOf<String, Cookie>()
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) =
                cookies.forEach { this.cookies[it.name] = it }
            // Expired cookies are filtered out on each load but never removed from the map. Every
            // stored, unexpired cookie is sent to every URL.
            override fun loadForRequest(url: HttpUrl) = cookies.values.filter { it.expiresAt > System.currentTimeMillis() }
        }).build()

        /**
         * JSON is decoded with ignoreUnknownKeys, so fields that the models lack are skipped. The
         * call adapter yields Either values, which the tests unwrap with getRight or code.
         */
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(ServerUrls().baseUrl())
            .client(http)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .build()

        /**
         * Posts to the server's own base URL rather than ServerUrls' and returns the status with
         * the whole body. The body is read inside use so the response is closed afterwards, and a
         * null body throws.
         */
        fun post(path: String, json: String): Pair<Int, String> =
            http.newCall(Request.Builder().url(server.baseUrl() + path).post(json.toRequestBody()).build()).execute()
                .use { it.code to it.body!!.string() }

        /**
         * Signs up through the raw endpoint, checks that a wrong password gets 401, then logs in
         * with the right one. The cookie jar therefore holds the successful login's session, and
         * the user id comes from that answer.
         */
        suspend fun signUpAndLogIn(email: String): String {
            assertEquals(201, post("v1/users/signup", """{"username":"$email","password":"secret123","name":"A"}""").first)
            val login = retrofit.create(LoginApi::class.java)
            assertEquals(401, code(login.login(null, null, Credentials(email, "secret124"))))
            return login.login(null, null, Credentials(email, "secret123")).getRight()!!.userId!!
        }
    }

    /**
     * Only valid for failures: a Right result, or a Left whose value is not an HttpError, makes a
     * cast throw and fails the test.
     */
    private fun code(result: Either<*, *>) = ((result as Either.Left<*>).value as HttpError).code

    @After
    fun stop() {
        // Undoes the init block so the property does not outlive this test's server.
        System.clearProperty("stub.server.url")
        server.stop()
    }

    @Test
    fun logInThenSaveASearchAndAFavouriteThenLogOut() = runBlocking {
        val device = Device()
        val userId = device.signUpAndLogIn("ada@example.org")
        val retrofit = device.retrofit

        val session = retrofit.create(SessionApi::class.java)
        // Runs on the device that logged in, whose cookie jar carries the session.
        assertEquals(Either.Right(Unit), session.checkLoggedIn())

        val searches = retrofit.create(SearchesApi::class.java)
        val filter = SearchFilter(uri = "/category", values = listOf(KeyLabel(key = "2", label = "Bikes")))
        // createSearch answers with the saved search, and its searchId must be the only one listed
        // afterwards.
        val saved = searches.createSearch(userId, SavedSearch(sortOrder = "datedesc", filters = listOf(filter))).getRight()!!
        val list = searches.getSearches(userId).getRight()!!.savedSearchList!!
        assertEquals(listOf(saved.searchId), list.map { it.searchId })
        assertEquals(listOf(filter), list.single().filters)
        // Another user's id, asked with this device's session, is refused with 403.
        assertEquals(403, code(searches.getSearches("someone-else")))

        val favourites = retrofit.create(FavoriteService::class.java)
        // Its result is not checked; the listing on the next line shows whether the ad was stored.
        favourites.addFavoriteAd(userId, FavoriteAd("id:ad:1:list:2", Date()))
        assertEquals(listOf("id:ad:1:list:2"), favourites.getSearchItems(userId).getRight()!!.list.map { it.urn })

        // Logout takes an empty body, and after it the same session check answers 401.
        assertTrue(retrofit.create(LogoutApi::class.java).logout(userId, ByteArray(0).toRequestBody()) is Either.Right<*>)
        assertEquals(401, code(session.checkLoggedIn()))
    }

    @Test
    fun anAdIsDeletedByItsOwnerOnly() = runBlocking {
        // Two devices mean two cookie jars, so both users stay signed in at once.
        val owner = Device()
        val ownerId = owner.signUpAndLogIn("owner@example.org")
        val other = Device()
        val otherId = other.signUpAndLogIn("other@example.org")
        // Posted raw; the answer's JSON must hold ad.urn, which is read with non-null assertions
        // below.
        val (status, ad) = owner.post("v1/insertion/user/$ownerId/item", """{"ad":{"title":"Bike","category":"2","price":90}}""")
        assertEquals(200, status)
        val urn = Json.parseToJsonElement(ad).jsonObject["ad"]!!.jsonObject["urn"]!!.jsonPrimitive.content

        // The other user, with their own id and session, gets 403 for the owner's ad.
        assertEquals(403, code(other.retrofit.create(DeleteReasonsApi::class.java).deleteAd(otherId, urn, "sold_here")))
        val deletion = owner.retrofit.create(DeleteReasonsApi::class.java)
        assertEquals(Either.Right(Unit), deletion.deleteAd(ownerId, urn, "sold_here"))
        // A second deletion of the same urn gets 404, which shows the first one removed the ad.
        assertEquals(404, code(deletion.deleteAd(ownerId, urn, "sold_here")))
    }
}
