package it.subito.search.impl

import ad.toggles.NoQueryLabelSearchSuggestionsToggle
import feature.toggles.NoOpToggleProvider
import it.subito.tracking.impl.performance.PerformanceTrackerImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import search.api.AutocompleteApi
import search3.AdSearch
import state.StateBuilder
import stubs.server.SignedInDevice
import toggles.listing.SearchSuggestionsAllowedTypologiesToggle
import toggles.listing.TiresiasNextExperimentToggle

/**
 * Suggestions for a typed query: the repository asks the replacement server to predict the
 * searches behind the prefix, from the live ads whose title holds it, and keeps the likely ones.
 */
@RunWith(RobolectricTestRunner::class)
class SearchSuggestionsTest {

    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    @After
    fun stop() = device.close()

    @Test
    fun aPrefixIsPredictedAsTheCategoryOfMostAdsThatHoldIt() = runBlocking {
        val userId = device.signUpAndLogIn("ada@example.org", "secret123")
        for ((title, category) in listOf("Red bike" to "41", "Mountain bike" to "41", "Bike rack" to "5", "Sofa" to "14")) {
            device.postAd(userId, """{"title":"$title","category":"$category","type":"sell"}""")
        }
        val repository = TiresiasSuggestionsRepositoryImpl(
            StateBuilder { filters ->
                AdSearch(categories = filters.filter { it.uri == "/category" }.mapNotNull { it.values?.firstOrNull()?.key })
            },
            device.retrofit.create(AutocompleteApi::class.java),
            SearchSuggestionsAllowedTypologiesToggle(NoOpToggleProvider, NoOpToggleProvider),
            TiresiasNextExperimentToggle(NoOpToggleProvider, NoOpToggleProvider),
            PerformanceTrackerImpl(emptySet()),
            NoQueryLabelSearchSuggestionsToggle(NoOpToggleProvider, NoOpToggleProvider),
        )

        val suggestions = repository.getSuggestions("bike", "/v1", 0.5f)

        // two of the three ads with "bike" in the title are bicycles; the bike rack is below 0.5
        assertEquals(listOf(listOf("41")), suggestions.map { it.adSearch.categories })
        assertEquals(2 / 3f, suggestions.single().probability, 0.001f)
        assertEquals("bike", suggestions.single().query)
    }
}
