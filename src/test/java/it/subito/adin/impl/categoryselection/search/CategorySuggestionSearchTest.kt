package it.subito.adin.impl.categoryselection.search

import android.content.Context
import android.os.Looper
import app.config.ServerUrls
import app.event.OneShotValue
import app.tracking.event.TrackingEvent
import app.tracking.event.Tracker2
import app.provider.ResettableLabel
import app.session.storage.CredentialStore
import app.view.SuggestedCategoryAdapterItem
import categories.FlatCategoryRepository
import categories.RolloutCategoryFilter
import feature.toggles.NoOpToggleProvider
import it.subito.adin.impl.categoryselection.categorysuggestion.usecase.RetrieveCategorySuggestionsUseCaseImpl
import it.subito.adin.impl.networking.suggestions.CategorySuggestionDataSourceImpl
import it.subito.adin.impl.networking.suggestions.SuggestionsApi
import it.subito.adin.impl.threshold.IsOverCategoryAdsThresholdUseCaseImpl
import it.subito.adin.impl.threshold.ThresholdService
import it.subito.resources.impl.AppResourcesProvider
import it.subito.thread.impl.DefaultDispatcherProvider
import java.time.Duration
import kotlinx.serialization.json.Json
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
import org.robolectric.Shadows.shadowOf
import renravel.AdInRolloutNewFlowCategoriesToggle
import retrofit.result.ResultCallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import session2.SessionManager
import stubs.server.StubServer

/**
 * Choosing the category of a new ad by typing its title (job 23): the search screen's model asks the
 * suggestions use case, which asks the replacement server for the categories of the ads like it.
 */
@RunWith(RobolectricTestRunner::class)
class CategorySuggestionSearchTest {

    private val server = StubServer(0).apply { start() }
    private val context = RuntimeEnvironment.getApplication()
    private val json = Json { ignoreUnknownKeys = true }
    private val retrofit = Retrofit.Builder()
        .baseUrl(server.baseUrl())
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .build()
    private val tracked = mutableListOf<TrackingEvent>()

    @After
    fun stop() = server.stop()

    @Test
    fun typedTitleListsTheCategoriesOfSimilarAds() {
        publish("Red bike" to "41", "Mountain bike" to "41", "Bike rack" to "5", "Sofa" to "14")
        val model = AdInCategorySuggestionSearchModelImpl(
            DefaultDispatcherProvider(),
            RetrieveCategorySuggestionsUseCaseImpl(
                CategorySuggestionDataSourceImpl(retrofit.create(SuggestionsApi::class.java)),
                FlatCategoryRepository(),
                object : Tracker2 { override fun track(event: TrackingEvent) { tracked += event } },
                object : ResettableLabel { override fun getLabel() = "typing-1"; override fun reset() {} },
            ),
            IsOverCategoryAdsThresholdUseCaseImpl(retrofit.create(ThresholdService::class.java)),
            SessionManager(CredentialStore(context, context.getSharedPreferences("session", Context.MODE_PRIVATE), json)) {},
            object : Tracker2 { override fun track(event: TrackingEvent) { tracked += event } },
            object : ResettableLabel { override fun getLabel() = "typing-1"; override fun reset() {} },
            RolloutCategoryFilter(FlatCategoryRepository(), AdInRolloutNewFlowCategoriesToggle(NoOpToggleProvider, NoOpToggleProvider)),
            AppResourcesProvider(context),
        )

        model.viewIntentObserver.onChanged(OneShotValue(AdInCategorySuggestionSearchViewIntent.SetInputValue("bike")))
        val deadline = System.currentTimeMillis() + 10_000
        while (model.viewState.items.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        val items = model.viewState.items
        assertEquals(SuggestedCategoryAdapterItem.FooterItem, items.first())
        val suggestions = items.drop(1).map { (it as SuggestedCategoryAdapterItem.Suggestion).categorySuggestionListItem }
        // two of the three bike ads are bicycles, so bicycles come first
        assertEquals(listOf("41", "5"), suggestions.map { it.categoryId })
        assertEquals(listOf("SPORTS E HOBBY", "MOTORI"), suggestions.map { it.breadcrumb })
        assertEquals(1, tracked.size)
    }

    private fun publish(vararg ads: Pair<String, String>) {
        val http = OkHttpClient()
        val type = "application/json".toMediaType()
        http.newCall(Request.Builder().url(server.baseUrl() + "v1/users/signup")
            .post("""{"username":"ada@example.org","password":"secret123","name":"A"}""".toRequestBody(type)).build()).execute().close()
        val login = http.newCall(Request.Builder().url(server.baseUrl() + "v1/users/login")
            .post("""{"username":"ada@example.org","password":"secret123"}""".toRequestBody(type)).build()).execute()
        val cookie = login.header("Set-Cookie")!!.substringBefore(';')
        val userId = login.body!!.string().substringAfter("\"user_id\":\"").substringBefore('"')
        for ((title, category) in ads) {
            http.newCall(Request.Builder().url(server.baseUrl() + "v1/insertion/user/$userId/item").header("Cookie", cookie)
                .post("""{"ad":{"title":"$title","category":"$category","type":"sell"}}""".toRequestBody(type)).build())
                .execute().use { check(it.isSuccessful) { it.body!!.string() } }
        }
    }
}
