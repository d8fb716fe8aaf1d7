/*
 * Checks that tapping a category in the selection screen opens the listing filtered by it. The
 * router builds the start intent and the activity is launched from it. The test waits for the
 * category's Compose text and clicks it. It then reads the started intent and decodes its
 * ad_search bytes.
 */
package it.subito.categoryselection.impl

import it.subito.categoryselection.api.CategoriesConfig
import it.subito.listing.ui.home.ListingActivity
import it.subito.vertical.api.Vertical
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import search3.fromBytes
import stubs.server.StartedApp
import stubs.server.composeClick
import stubs.server.composeTexts
import stubs.server.waitUntil

/**
 * The category selection, started as the home's verticals widget starts it and injected by the app's
 * component: it lists the catalogue's categories, and the one tapped opens its listing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h6000dp")
class CategorySelectionActivityTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own StartedApp.
     */
    @get:Rule
    val app = StartedApp()

    @Test
    fun theTappedCategoryOpensItsListing() {
        // Building the intent through the router, rather than by hand, keeps the extras' keys the
        // same as the ones the activity reads.
        val start = CategorySelectionRouterImpl(RuntimeEnvironment.getApplication()).createIntent(CategoriesConfig(), Vertical.Market)
        // setup() runs create, start and resume. visible() attaches the window so the Compose
        // content is laid out and its texts can be found.
        val activity = Robolectric.buildActivity(CategorySelectionActivity::class.java, start).setup().visible().get()
        // The categories appear some time after setup, so the click waits until the text is
        // composed.
        waitUntil { "Arredamento e Casalinghi" in activity.composeTexts() }
        assert(activity.composeClick("Arredamento e Casalinghi"))

        // The listing is started after the click is handled. The test polls with peek so that
        // nextStartedActivity is not used up early.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val listing = shadowOf(activity).nextStartedActivity
        assertEquals(ListingActivity::class.java.name, listing.component!!.className)
        // The search travels as a byte array under ad_search. Its decoded categories must be
        // exactly the one id "14".
        assertEquals(listOf("14"), listing.getByteArrayExtra("ad_search")!!.fromBytes().categories)
    }
}
