/*
 * Runs the real main screen under Robolectric, with the app started by the StartedApp rule, and
 * checks the rows of the home list by their view class names. Each test first seeds remote-config
 * defaults or server data, then opens MainActivity from the start-launch intent of the main
 * router. It then polls with waitUntil until the list has the expected number of rows, because
 * rows arrive asynchronously. The tall screen qualifier lets the whole list lay out at once, so
 * every row is a child view. The After hook clears the defaults, so one test's config does not
 * carry into the next.
 */
package it.subito.home.impl

import ads2.UrnUtils
import androidx.core.os.bundleOf
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.descendants
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.launch.IntentFactory.LaunchRequest
import it.subito.R
import it.subito.ad.ui.adshorizontal.AdsHorizontalView
import it.subito.ad.ui.baseview.AdCellMainTinyView
import it.subito.adevintarecommender.impl.FenleliaRecommenderViewImpl
import it.subito.common.ui.widget.CactusTextView
import it.subito.lastseenads.impl.SeenAdRepositoryImpl
import it.subito.lastseenads.impl.database.SeenAdEntity
import it.subito.lastseenads.impl.widget.LastSeenAdsView
import it.subito.home.impl.widgets.advbottom.AdvBottomModelImpl
import it.subito.home.impl.widgets.carousel.CarouselViewImpl
import it.subito.home.impl.widgets.wellanix.WellaNixModelImpl
import it.subito.home.impl.widgets.login.LoginWidget
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselViewImpl
import it.subito.login.impl.LoginActivity
import it.subito.main.impl.MainActivity
import it.subito.promote.impl.PromoteActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * The home feed's widgets: the main screen opens on the home tab, whose list shows a guest's widgets as the
 * component's delegates build them, and the login widget opens the login screen; a signed-in user's list shows the
 * recommended ads and the ads the user opened (a seen ad the search no longer gives goes); where the remote config
 * lists it, the promote carousel offers the user's own ads and a tap opens the promotion, and the ad slots (WellaNix at
 * the top, AdvBottom) show with the banners of the component's ad slots; the carousel's banner opens its landing page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class HomeWidgetsTest {

    @get:Rule
    val app = StartedApp()

    @After
    fun resetToggles() {
        // An empty map clears every default that a test set, so the next test reads the config's
        // normal values.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    private fun openGuestHome(): MainActivity {
        // Calls the component's startup observer as the process lifecycle would on creation,
        // before the main screen is built.
        app.component.appStartupObserver.onCreate(ProcessLifecycleOwner.get())
        // The start-launch request carries an empty bundle, so the main screen opens on its
        // default tab.
        val intent = app.component.mainRouter.get().toIntent(LaunchRequest.StartLaunch(bundleOf()))
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()
    }

    /**
     * Gives null until the home fragment has a view, which is why callers use orEmpty() or !!.
     */
    private fun MainActivity.homeList() =
        supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.view?.findViewById<RecyclerView>(R.id.recycler_view)

    /** The home list's widgets, by their views' class names. */
    private fun MainActivity.homeWidgets() = homeList()?.children?.map { it.javaClass.simpleName }?.toList()

    @Test
    fun theGuestsHomeShowsItsWidgetsAndTheLoginWidgetOpensTheLogin() {
        val activity = openGuestHome()

        // A guest's list settles at five rows; only the rows that are laid out count as children.
        waitUntil { activity.homeWidgets().orEmpty().size == 5 }
        assertEquals(
            listOf("VerticalsWidgetViewImpl", "LoginWidget", "LastSearchViewImpl", "TuttoSubitoViewImpl", "SellerWidgetViewImpl"),
            activity.homeWidgets(),
        )

        // The login widget's row is found by type; its click must start the login screen for a
        // result, which nextStartedActivityForResult consumes.
        activity.homeList()!!.children.first { it is LoginWidget }.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
    }

    @Test
    fun theTuttoSubitoWidgetIsHiddenWhenItsConfigIsOff() {
        // With is_enabled false, the row stays in the list (five rows still); only its visibility
        // is waited on.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("it.subito.android.home.tuttosubito-widget" to """{"is_enabled":false}"""))
        val activity = openGuestHome()

        waitUntil { activity.homeWidgets().orEmpty().size == 5 }
        val widget = activity.homeList()!!.children.first { it.javaClass.simpleName == "TuttoSubitoViewImpl" }
        waitUntil { widget.visibility == android.view.View.GONE }
    }

    @Test
    fun theAdSlotShowsInTheFeedWhereTheConfigListsIt() {
        // The guest list becomes exactly the not_logged entries in their order, so three rows: the
        // top slot, the verticals, and the bottom slot.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("it.subito.android.home.items-config" to """{"logged":[],"not_logged":["ADV_TOP","VERTICALS","ADV_BOTTOM"]}"""),
        )
        val activity = openGuestHome()

        waitUntil { activity.homeWidgets().orEmpty().size == 3 }
        assertEquals(listOf("WellaNixViewImpl", "VerticalsWidgetViewImpl", "AdvBottomViewImpl"), activity.homeWidgets())
        // each slot's model took its banner (home top, home bottom) from the component's ad slots (the stand-in SDK fills none)
        val home = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        // Reads the models already stored in the home fragment's ViewModelStore; the factory is
        // used only if no model of that class is there.
        val models = ViewModelProvider(home, ViewModelProvider.NewInstanceFactory())
        assertNotNull(models[WellaNixModelImpl::class.java].viewStateSource.value?.banner)
        assertNotNull(models[AdvBottomModelImpl::class.java].viewStateSource.value?.adView)
    }

    @Test
    fun theCarouselsBannerOpensItsLandingPage() {
        // One carousel banner with its own landing URL; the list for guests holds only the
        // carousel.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(
                "it.subito.android.home.items-config" to """{"logged":[],"not_logged":["CAROUSEL"]}""",
                "it.subito.android.home.carousel" to
                    """{"enabled":true,"banners":[{"image_url":"http://localhost/b.png","id":"Bikes","landing":"https://example.org/bikes"}]}""",
            ),
        )
        val activity = openGuestHome()
        // The carousel row must be the only one of its type, and single() throws unless it holds
        // exactly one inner RecyclerView; singleOrNull gives null until the row appears.
        fun banners() = activity.homeList()?.children?.filterIsInstance<CarouselViewImpl>()?.singleOrNull()
            ?.descendants?.filterIsInstance<RecyclerView>()?.single()

        waitUntil { banners()?.childCount == 1 }
        banners()!!.getChildAt(0).performClick()
        // Peeking does not consume the started intent, so nextStartedActivity below still returns
        // it.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // no browser is installed: the link goes to the system's browser chooser
        val chooser = shadowOf(activity).nextStartedActivity
        // Only the URL inside the chooser's wrapped intent is checked.
        assertEquals("https://example.org/bikes", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.dataString)
    }

    @Test
    fun theSignedInHomeShowsTheRecommendedAndTheLastSeenAds() {
        // The first part of the seller, ad and buyer triple is not needed; the ad's urn and the
        // buyer's id are.
        val (_, urn, buyerId) = app.device.sellerAdAndBuyer()
        val component = app.startLoggedIn("buyer@example.org", "secret123")
        // the buyer has seen an ad that is gone since, then opens the seller's ad (the ad page hands it to its listeners)
        val seen = (component.seenAdRepository as SeenAdRepositoryImpl).dao
        // Written straight into the seen-ads table under an ad id that the server does not know,
        // ahead of the real ad.
        runBlocking { seen.insertSeenAd(SeenAdEntity("id:ad:gone:list:999999", buyerId, 1), buyerId) }
        // listOfNotNull drops a null list id, and single() requires the batch to give back exactly
        // one ad.
        val ad = runBlocking { component.syncScheduler.get().processBatch(listOfNotNull(UrnUtils.getListId(urn))) }.single()
        // Each registered listener receives the ad, as when the ad page opens it.
        component.adDetailOpenedListeners.forEach { it.onResult(ad) }
        val intent = component.mainRouter.get().toIntent(LaunchRequest.StartLaunch(bundleOf()))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()
        fun adsOf(widget: Class<*>) = activity.homeList()?.children?.firstOrNull { widget.isInstance(it) }
            ?.let { (it as ViewGroup).descendants.filterIsInstance<AdsHorizontalView>().single().adapter?.itemCount }

        // Signed in, the list settles at six rows: LoginWidget is gone, and the recommender and
        // last-seen rows join.
        waitUntil { activity.homeWidgets().orEmpty().size == 6 }
        assertEquals(
            listOf(
                "VerticalsWidgetViewImpl", "LastSearchViewImpl", "TuttoSubitoViewImpl", "FenleliaRecommenderViewImpl",
                "LastSeenAdsView", "SellerWidgetViewImpl",
            ),
            activity.homeWidgets(),
        )
        // Each of the two rows holds a single horizontal strip, and each strip's adapter must
        // reach one ad.
        waitUntil { adsOf(FenleliaRecommenderViewImpl::class.java) == 1 && adsOf(LastSeenAdsView::class.java) == 1 }
        // After the refresh the seen-ads store holds only the seller's ad; the entry with the
        // unknown id was dropped.
        assertEquals(listOf(urn), runBlocking { seen.observeSeenAds(buyerId).first() }.map { it.urn })
        // the seen ad has no price: its cell shows the title in the title view and hides the price view
        fun seenCell() = activity.homeList()?.children?.filterIsInstance<LastSeenAdsView>()?.single()
            ?.descendants?.filterIsInstance<AdCellMainTinyView>()?.singleOrNull()
        waitUntil { seenCell() != null }
        // Comparing one pair checks the title text and the price view's visibility in a single
        // assertion.
        assertEquals("Red bike" to View.GONE, seenCell()!!.binding.descriptionText.text.toString() to seenCell()!!.binding.priceText.visibility)
    }

    @Test
    fun theSignedInUsersAdToPromoteShowsInTheCarouselAndItsTapOpensThePromotion() {
        // For a signed-in user the list holds the verticals and then the promote carousel; guests
        // get nothing.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("it.subito.android.home.items-config" to """{"logged":["VERTICALS","PROMOTE_CAROUSEL"],"not_logged":[]}"""),
        )
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        // The user's own ad, titled Bike and priced 90, is what the carousel is expected to offer.
        app.device.postAd(userId, """{"title":"Bike","category":"2","type":"sell","price":90}""")
        val component = app.startLoggedIn("ada@example.org", "secret123")
        val intent = component.mainRouter.get().toIntent(LaunchRequest.StartLaunch(bundleOf()))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()
        // Walks from the home list to the promote carousel's row (which must be alone) and then to
        // its inner RecyclerView.
        fun carousel() = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
            ?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.children?.filterIsInstance<PromoteCarouselViewImpl>()
            ?.singleOrNull()?.descendants?.filterIsInstance<RecyclerView>()?.single()

        waitUntil { carousel()?.childCount == 1 }
        val card = carousel()!!.getChildAt(0)
        // Only text views reading "Bike" are kept, so the assertion checks that exactly one
        // appears on the card and ignores its other texts.
        assertEquals(listOf("Bike"), (card as ViewGroup).descendants.filterIsInstance<CactusTextView>().map { it.text.toString() }.filter { it == "Bike" }.toList())
        card.performClick()
        // The promotion is started with a plain start, not for a result.
        val promote = shadowOf(activity).nextStartedActivity
        assertEquals(PromoteActivity::class.java.name, promote.component?.className)
    }
}
