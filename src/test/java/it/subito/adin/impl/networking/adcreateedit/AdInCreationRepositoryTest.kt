/*
 * Starts a server on a free port and points the app's server address at it through a system
 * property, then builds a retrofit client with an in-memory cookie jar. The test signs up with a
 * raw request, logs in through the login API, and uses the returned user id for every call after
 * that. It creates an ad through the creation repository and edits it at version "1". It then
 * tries the same edit at version "1" again, and finally loads the ad through the loaded-ad
 * repository to check that the edit stuck.
 */
package it.subito.adin.impl.networking.adcreateedit

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.config.ServerUrls
import app.core.Either
import app.login2.Credentials
import app.login2.LoginApi
import category.data.CategoryDataRepository
import it.subito.thread.impl.DefaultDispatcherProvider
import it.subito.threatmetrix.impl.TmxSessionIdProviderImpl
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit.result.ResultCallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import stubs.server.StubServer

/**
 * Publishing an ad, editing it and loading it back for a second edit, through the
 * insertion repositories and the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class AdInCreationRepositoryTest {

    /**
     * Port 0 lets the server pick a free port; start runs it before any request.
     */
    private val server = StubServer(0).apply { start() }

    /**
     * Kotlin runs property initializers and init blocks in the order written, so this property is
     * set before ServerUrls() is called in retrofit's initializer below.
     */
    init {
        System.setProperty("stub.server.url", server.baseUrl())
    }

    /**
     * Keeps cookies by name, so a newer cookie replaces an older one, and sends all of them with
     * every request; whatever the server sets, for example at login, goes back with the later ad
     * calls.
     */
    private val http = OkHttpClient.Builder().cookieJar(object : CookieJar {
        private val cookies = mutableMapOf<String, Cookie>()
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) = cookies.forEach { this.cookies[it.name] = it }
        override fun loadForRequest(url: HttpUrl) = cookies.values.toList()
    }).build()

    /**
     * ignoreUnknownKeys keeps decoding from failing when the server returns fields the models do
     * not declare.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(ServerUrls().baseUrl())
        .client(http)
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .build()

    @After
    fun stop() {
        System.clearProperty("stub.server.url")
        server.stop()
    }

    @Test
    fun publishThenEditThenLoadAnAd() = runBlocking {
        val signUp = """{"username":"ada@example.org","password":"secret123","name":"A"}""".toRequestBody()
        // The sign-up response is closed unread; its result is not checked here, only the login
        // that follows.
        http.newCall(Request.Builder().url(server.baseUrl() + "v1/users/signup").post(signUp).build()).execute().close()
        // Both non-null assertions throw if the login fails or returns no user id.
        val userId = retrofit.create(LoginApi::class.java)
            .login(null, null, Credentials("ada@example.org", "secret123")).getRight()!!.userId!!
        val context = RuntimeEnvironment.getApplication()
        // The TMX session id provider keeps its data in a DataStore file under the app's files
        // dir.
        val repository = AdInCreationRepositoryImpl(
            retrofit.create(AdInCreationApi::class.java),
            TmxSessionIdProviderImpl(PreferenceDataStoreFactory.create { File(context.filesDir, "tmx.preferences_pb") }),
            CategoryDataRepository(),
        )
        // A sell ad in category 2 at price 90 in town "015146", with no images and item_shippable
        // set to "0".
        val ad = AdNetworkRequestModel(
            title = "Bike",
            description = "A red bike",
            type = AdTypeRequest.SELL,
            price = 90,
            category = 2,
            location = AdLocationRequest(townId = "015146"),
            images = emptyList(),
            company = false,
            contactPhone = "",
            hidePhone = true,
            features = mapOf("item_shippable" to "0"),
        )

        // The cast throws if creation returns a Left, which fails the test there.
        val adId = (repository.createAd(userId, AdRequest(ad)) as Either.Right).value
        // "1" is the version being edited; the edit returns the same ad id, and the ad moves to
        // version 2, as the load below checks.
        assertEquals(Either.Right(adId), repository.editAd(userId, adId, "1", AdRequest(ad.copy(title = "Red bike"))))
        // the first version is gone: an edit of it is refused
        assertEquals(Either.Left(CreateAdError.UnknownHttpError.INSTANCE), repository.editAd(userId, adId, "1", AdRequest(ad)))

        // fetchAd with a null last argument; the cast throws if it returns a Left.
        val loaded = LoadedAdRepositoryImpl(retrofit.create(LoadedAdService::class.java), DefaultDispatcherProvider())
            .fetchAd(adId, userId, null) as Either.Right
        assertEquals("Red bike", loaded.value.adTitle)
        // Version 2: version 1 at creation, plus the one edit that was accepted.
        assertEquals(2, loaded.value.adVersion)
        assertEquals(90, loaded.value.price)
        assertEquals("015146", loaded.value.location.townId)
    }
}
