/*
 * Checks that the device's search data source returns the ads whose title holds the keyword. It
 * also checks that updateItem, given a category and a keyword, answers with the number of matches.
 */
package it.subito.search.impl.search

import app.core.Either
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import search3.AdSearch
import stubs.server.SignedInDevice
import stubs.server.onMainLooper

/**
 * Browsing search results: the search data source turns the search into the listing
 * parameters and asks the replacement server, which answers with the live ads that match.
 */
@RunWith(RobolectricTestRunner::class)
class SearchDataSourceTest {

    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    @After
    fun stop() = device.close()

    @Test
    fun aQueryFindsThePublishedAdsThatHoldIt() {
        val userId = device.signUpAndLogIn("ada@example.org", "secret123")
        for ((title, category) in listOf("Red bike" to "41", "Mountain bike" to "41", "Sofa" to "14")) {
            device.postAd(userId, """{"title":"$title","category":"$category","type":"sell"}""")
        }
        // The data source comes from the device, so its requests go to that device's server.
        val dataSource = device.searchDataSource()

        // insertItem receives the search, a null second argument and 20. Its Right value carries
        // the ads found.
        val found = onMainLooper { dataSource.insertItem(AdSearch(keyword = "bike"), null, 20) }

        // orEmpty turns a null ads list into an empty one, so a missing list fails the set
        // assertion instead of throwing.
        val ads = (found as Either.Right).value.ads.orEmpty()
        assertEquals(setOf("Red bike", "Mountain bike"), ads.map { it.subject }.toSet())
        // With category "41" and keyword "red", only "Red bike" matches, so the answer is
        // Right(1).
        assertEquals(Either.Right(1), onMainLooper { dataSource.updateItem(AdSearch(categories = listOf("41"), keyword = "red")) })
    }
}
