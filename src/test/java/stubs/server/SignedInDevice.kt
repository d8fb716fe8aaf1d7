package stubs.server

import android.content.Context
import app.billing.BillingInfo
import app.billing.PrivateInfo
import app.login2.Credentials as LoginCredentials
import app.login2.LoginApi
import app.search.network.DeeplinkApi
import app.search.network.SearchApi
import app.session.storage.CredentialStore
import feature.toggles.NoOpToggleProvider
import it.subito.search.impl.search.AdSearchParamsMapper
import it.subito.search.impl.search.SearchDataSourceImpl
import it.subito.session.api.secret.Credentials
import it.subito.settings.billinginfo.impl.domain.BillingInfoService
import it.subito.settings.billinginfo.impl.domain.DefaultBillingInfoRepository
import it.subito.settings.billinginfo.impl.domain.SessionBillingInfoGateway
import it.subito.thread.impl.DefaultDispatcherProvider
import java.io.Closeable
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import com.google.gson.JsonParser
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit.result.ResultCallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import session.SessionData
import session2.SessionManager
import state.StateBuilder
import toggles.addetail.PhoneNumberMaskEnabledToggle

/**
 * One device against a fresh replacement server: its cookie jar, the app's Retrofit services on
 * the server, and the app's session manager, which holds the user once [signUpAndLogIn] ran.
 */
class SignedInDevice(context: Context) : Closeable {

    val server = StubServer(0).apply { start() }

    val http: OkHttpClient = OkHttpClient.Builder().cookieJar(object : CookieJar {
        private val cookies = mutableMapOf<String, Cookie>()
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) = cookies.forEach { this.cookies[it.name] = it }
        override fun loadForRequest(url: HttpUrl) = cookies.values.toList()
    }).build()

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(server.baseUrl())
        .client(http)
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .build()

    val session = SessionManager(
        CredentialStore(context, context.getSharedPreferences("session", Context.MODE_PRIVATE), Json),
    ) {}

    /** Signs up [email] (with the [extra] JSON members of the sign-up), logs in and keeps the session; the user id. */
    fun signUpAndLogIn(email: String, password: String, extra: String = ""): String {
        val signUp = Request.Builder().url(server.baseUrl() + "v1/users/signup")
            .post("""{"username":"$email","password":"$password","name":"Ada"$extra}""".toRequestBody()).build()
        http.newCall(signUp).execute().close()
        val userId = logIn(email, password)
        session.handleCredentials(Credentials.UserPwd(email, password), SessionData(userId, "t"), true)
        return userId
    }

    /** The public name that the server holds for [userId]. */
    fun publicName(userId: String): String {
        val request = Request.Builder().url(server.baseUrl() + "v1/users/$userId/info/profile").build()
        val body = http.newCall(request).execute().use { it.body!!.string() }
        return JsonParser.parseString(body).asJsonObject.get("name").asString
    }

    /** Logs the device's HTTP client in as [email] (signed up before), so that the calls below act as that user; the user id. */
    fun logIn(email: String, password: String): String = runBlocking {
        retrofit.create(LoginApi::class.java).login(null, null, LoginCredentials(email, password))
    }.getRight()!!.userId!!

    /**
     * A seller (seller@example.org) with an ad, "Red bike", and a buyer (buyer@example.org, logged in last), both with the
     * password secret123: the seller's id, the ad's urn and the buyer's id.
     */
    fun sellerAdAndBuyer(): Triple<String, String, String> {
        val sellerId = signUpAndLogIn("seller@example.org", "secret123")
        val urn = postAd(sellerId, """{"title":"Red bike","category":"41","type":"sell"}""")
        return Triple(sellerId, urn, signUpAndLogIn("buyer@example.org", "secret123"))
    }

    /** Publishes an ad of [userId] ([ad] is the request's `ad` JSON object) through the stub gateway; its URN. */
    fun postAd(userId: String, ad: String): String =
        http.newCall(Request.Builder().url(server.baseUrl() + "v1/insertion/user/$userId/item")
            .post("""{"ad":$ad}""".toRequestBody()).build())
            .execute().use {
                check(it.isSuccessful) { it.body!!.string() }
                Json.parseToJsonElement(it.body!!.string()).jsonObject["ad"]!!.jsonObject["urn"]!!.jsonPrimitive.content
            }

    /** Opens, as [userId] (the user logged in last), a conversation with [partnerId] about the ad [urn] with the message [text]; its id. */
    fun startConversation(userId: String, partnerId: String, urn: String, text: String): String =
        http.newCall(Request.Builder().url(server.baseUrl() + "v1/mcproxy/api/hal/$userId/conversations")
            .post("""{"itemId":"$urn","itemType":"ad","partnerId":"$partnerId","message":{"text":"$text"}}""".toRequestBody()).build())
            .execute().use {
                check(it.isSuccessful) { it.body!!.string() }
                Json.parseToJsonElement(it.body!!.string()).jsonObject["conversationId"]!!.jsonPrimitive.content
            }

    /** The texts of a conversation's messages, oldest first, as [userId] (the user logged in last) reads them. */
    fun messageTexts(userId: String, conversationId: String): List<String> =
        messages(userId, conversationId).map { it["text"]!!.jsonPrimitive.content }

    /** The same messages as the server's JSON objects. */
    fun messages(userId: String, conversationId: String) =
        http.newCall(Request.Builder().url(server.baseUrl() + "v1/mcproxy/api/hal/$userId/conversations/$conversationId/messages").build())
            .execute().use { response ->
                Json.parseToJsonElement(response.body!!.string()).jsonObject["_embedded"]!!.jsonObject["messages"]!!.jsonArray
                    .map { it.jsonObject }
            }

    /** The app's ad search on the stub gateway, with no filters to read and the phone mask toggle off. */
    fun searchDataSource() = SearchDataSourceImpl(
        retrofit.create(SearchApi::class.java),
        retrofit.create(DeeplinkApi::class.java),
        AdSearchParamsMapper(),
        DefaultDispatcherProvider(),
        StateBuilder { error("no filters to read") },
        PhoneNumberMaskEnabledToggle(NoOpToggleProvider, NoOpToggleProvider),
    )

    /** The one ad that a search for [keyword] lists, loaded by its list urn as the ad detail's loader loads it. */
    fun detailOf(keyword: String) = searchDataSource().let { search ->
        val listed = onMainLooper { search.insertItem(search3.AdSearch(keyword = keyword), null, 20) }
        val listId = ads2.UrnUtils.getListId((listed as app.core.Either.Right).value.ads!!.single().urn!!)!!
        (onMainLooper { search.deleteItem(ads2.UrnUtils.toListUrn(listId)) } as app.core.Either.Right).value
    }

    /** Logs the app's own component in as [email] (an account signed up before): its cookies and its session. */
    fun logInApp(component: app.injection.AppComponentImpl, email: String, password: String): String {
        val api = component.serviceFactory.createService(LoginApi::class.java, component.environment.baseUrl(), okhttp3.Authenticator.NONE)
        val userId = onMainLooper { api.login(null, null, LoginCredentials(email, password)) }.getRight()!!.userId!!
        component.credentialsHandler.handleCredentials(Credentials.UserPwd(email, password), SessionData(userId, "t"), true)
        return userId
    }

    /** The features (whether and how the item ships among them) of [userId]'s live ads in [category], as the server holds them. */
    fun adFeatures(userId: String, category: String): List<Map<String, String>> =
        server.listings.liveAdsOf(userId, category).map { it.features() }

    /** Saves valid private billing details (Ada Lovelace's, in Milano) for the signed-in user, through the app's gateway. */
    fun savePrivateBillingInfo() = runBlocking {
        val info = BillingInfo(
            isCompany = false, address = "Via Roma 1", town = "Milano", city = "MI", postcode = "20100", isValid = true,
            fax = null, phone = "0212345678", companyInfo = null,
            privateInfo = PrivateInfo(invoice = true, name = "Ada", surname = "Lovelace", fiscalCode = "LVLDAA15T50Z100X"),
        )
        SessionBillingInfoGateway(session, DefaultBillingInfoRepository(retrofit.create(BillingInfoService::class.java)))
            .saveBillingInfo(info)
    }

    override fun close() = server.stop()
}
