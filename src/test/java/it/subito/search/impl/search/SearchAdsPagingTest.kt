/*
 * Runs a real SearchAdsPagingImpl against the signed-in device's Retrofit client and checks the
 * first page of a keyword search, then a load-more. The test posts three ads, builds the paging
 * with every advertising toggle on NoOpToggleProvider, and calls process twice with the same
 * AdSearch: first with DEFAULT_SEARCH, then with LOAD_MORE. The order matters, because the
 * load-more is expected to fail only once the first page's answer has carried no next page token.
 */
package it.subito.search.impl.search

import adinfo.labels.AdInfoLabelMapper
import ads.listing.AdInserter
import adv.toggles.ListingAboveTheFoldAdvToggle
import adv.toggles.ListingAdvFrequencyToggle
import adv.toggles.ListingBottom2BannerAdvToggle
import adv.toggles.ListingBottomBannerAdvToggle
import adv.toggles.ListingMiddleBannerAdvToggle
import adv.toggles.ListingSearchBannerAdvToggle
import adv.toggles.ListingTopBannerAdvToggle
import adv.toggles.NativeAdInListingToggle
import adv.toggles.ReplaceAdsenseToggle
import app.core.Either
import app.feed.item.AdItem
import app.provider2.ListingAdvExperiment
import app.search.network.SearchApi
import feature.toggles.NoOpToggleProvider
import it.subito.resources.impl.AppResourcesProvider
import it.subito.search.api.listing.SearchSource
import it.subito.thread.impl.DefaultDispatcherProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import search.listing.LoadResult
import search.listing.SearchSourceUseCase
import search3.AdSearch
import stubs.server.SignedInDevice
import stubs.server.onMainLooper
import toggles.addetail.PhoneNumberMaskEnabledToggle
import toggles.listing.GeoBoostToggle
import vertical.VerticalInteractor

/**
 * Browsing search results: the results paging asks the replacement server for the first
 * page of the search and turns its ads into list items; with no next page token, more is no more.
 */
@RunWith(RobolectricTestRunner::class)
class SearchAdsPagingTest {

    /**
     * A new device is made for each test instance and closed in stop, so each test gets its own
     * users and ads.
     */
    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    /**
     * Runs after every test, even one that fails, so a device never outlives its test.
     */
    @After
    fun stop() = device.close()

    @Test
    fun theFirstPageHoldsTheMatchingAdsAndThereIsNoMore() {
        // The ads below are posted under this user, so they exist before the first search is sent.
        val userId = device.signUpAndLogIn("ada@example.org", "secret123")
        // Two titles contain "bike", both in category "41". The sofa in "14" is the control that
        // the keyword must leave out, so a total of 2 shows that filtering happened.
        for ((title, category) in listOf("Red bike" to "41", "Mountain bike" to "41", "Sofa" to "14")) {
            device.postAd(userId, """{"title":"$title","category":"$category","type":"sell"}""")
        }
        // Every toggle below is built on this one provider, which is passed as both constructor
        // arguments.
        val toggles = NoOpToggleProvider
        // The constructor takes its collaborators by position, so their order here must match the
        // declaration.
        val paging = SearchAdsPagingImpl(
            device.retrofit.create(SearchApi::class.java),
            DefaultDispatcherProvider(),
            AdSearchParamsMapper(),
            AdInfoLabelMapper(AppResourcesProvider(RuntimeEnvironment.getApplication())),
            AdInserter(
                ListingAboveTheFoldAdvToggle(toggles, toggles),
                ListingTopBannerAdvToggle(toggles, toggles),
                ListingMiddleBannerAdvToggle(toggles, toggles),
                ListingBottomBannerAdvToggle(toggles, toggles),
                ListingBottom2BannerAdvToggle(toggles, toggles),
                ListingSearchBannerAdvToggle(toggles, toggles),
                NativeAdInListingToggle(toggles, toggles),
                ListingAdvFrequencyToggle(toggles, toggles, ListingAdvExperiment(toggles, toggles)),
                ReplaceAdsenseToggle(toggles, toggles),
            ),
            PhoneNumberMaskEnabledToggle(toggles, toggles),
            VerticalInteractor(),
            GeoBoostToggle(toggles, toggles),
        )
        // Only a keyword is set, with no category or location, so all three posted ads are
        // candidates.
        val search = AdSearch(keyword = "bike")

        // The suspend call runs through onMainLooper, and its Either result is returned here for
        // checking.
        val first = onMainLooper { paging.process(SearchSourceUseCase.Input(search, SearchSource.DEFAULT_SEARCH)) }

        // If the page comes back as Left, the cast throws and the test fails at this point.
        val response = (first as Either.Right).value
        // The count is 2 because "Red bike" and "Mountain bike" match and "Sofa" does not.
        assertEquals(2, response.metadata.totalCount)
        // Titles are compared as a set, so the server's ordering does not matter. The cast to
        // AdItem also requires every item on the page to be an ad item.
        assertEquals(setOf("Red bike", "Mountain bike"), response.page.items.map { (it as AdItem).listingAd.title }.toSet())
        // The same search sent as LOAD_MORE returns Left(NoMoreItems) rather than an empty page.
        assertEquals(
            Either.Left(LoadResult.NoMoreItems),
            onMainLooper { paging.process(SearchSourceUseCase.Input(search, SearchSource.LOAD_MORE)) },
        )
    }
}
