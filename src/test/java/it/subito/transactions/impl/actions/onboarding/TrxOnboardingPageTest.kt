/*
 * Tests the onboarding pages and the error page of the transactions screen, each opened by a
 * TrxFlowRouter call on a transaction the buyer has opened. start opens the transaction, signs the
 * user in and passes that session's state to parties.startPage, which shows the page the router
 * lambda picks. The tests then check button labels, the link a span opens, the page that follows a
 * tap, or whether the screen finishes. openings instead lets the screen route itself under
 * remote-config caps, once per opening and with an optional new tracking session before each, and
 * returns each opening's page class. The remote config defaults are cleared after every test.
 */
package it.subito.transactions.impl.actions.onboarding

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.adin.config.getPreferences
import app.messaging.factory.SessionInitializer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import it.subito.thread.impl.DefaultDispatcherProvider
import it.subito.common.ui.widget.CactusButton
import it.subito.transactions.api.IntegrationEntryPoint
import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.TrxPageTest
import it.subito.transactions.impl.actions.error.TransactionsErrorPageFragment
import it.subito.transactions.impl.common.routers.TrxFlowRouter
import it.subito.transactions.impl.actions.onboardingbuyerv2.consistentbuyer.ConsistentBuyerOnboardingFragment
import it.subito.transactions.impl.actions.onboardingbuyerv2.newbuyer.NewBuyerOnboardingFragment
import it.subito.transactions.impl.actions.onboardingbuyerv2.newbuynowbuyer.NewBuyNowBuyerOnboardingFragment
import it.subito.transactions.impl.actions.onboardingsellerv2.SellerOnboardingFragment
import it.subito.transactions.impl.actions.requestpurchase.BuyerPurchaseCreationFragment
import it.subito.transactions.impl.common.routers.TransactionsRouterImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.composeClick
import stubs.server.composeTexts
import stubs.server.waitUntil

/**
 * The transaction onboarding pages and the error page of the transactions screen, as its router opens
 * them for the flow's action: the buyer's onboarding (the buy-now one in a buy-now flow) leads on to the price offer
 * (from the ad) or back to the chat, the seller's opens its landing page, and the error page closes the screen.
 */
class TrxOnboardingPageTest : TrxPageTest() {

    /**
     * single() fails unless the toolbar has exactly one image button child, which is the button
     * this clicks.
     */
    private fun Fragment.toolbarClose() =
        requireView().requireViewById<Toolbar>(R.id.toolbar).children.filterIsInstance<ImageButton>().single().performClick()

    /** The link that the page's span text opens, as a tap on it opens it. */
    private fun TrxActivity.tapLink(page: Fragment): String {
        // The text must be a Spanned holding exactly one clickable span. Tapping that span is what
        // starts the link's activity.
        val text = page.requireView().requireViewById<TextView>(R.id.spanTextView)
        (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }.single().onClick(text)
        // Robolectric records the activity the span started. None would fail on the next line.
        val started = shadowOf(this).nextStartedActivity
        // The link is either the started intent's own data or the data of an intent wrapped in
        // EXTRA_INTENT. orEmpty turns no link into an empty string, so the contains check fails
        // rather than throwing.
        return (started.dataString ?: started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.dataString).orEmpty()
    }

    /** [user] signed in, on the page that [open] opens for [action] on a transaction the buyer opened. */
    private fun start(
        action: String, user: String, entryPoint: IntegrationEntryPoint = IntegrationEntryPoint.OUTSIDE_MESSAGING,
        open: TrxFlowRouter.() -> Unit,
    ): TrxActivity {
        // The transaction is opened before sign-in, as in every test here.
        val trxId = parties.open()
        val component = app.startLoggedIn("$user@example.org", "secret123")
        // The page is started with the signed-in session's state and the chosen entry point.
        return parties.startPage(action, trxId, component.sessionState.get(), entryPoint, open)
    }

    @Test
    fun theBuyerFromTheAdContinuesToThePriceOfferOrOpensTheLandingPage() {
        // false selects the plain buyer's onboarding instead of the buy-now one.
        val activity = start("onboarding_buyer_v2", "buyer") { openBuyerOnboardingV2(false) }
        val page = parties.page(activity) as NewBuyerOnboardingFragment
        val button = page.requireView().requireViewById<Button>(R.id.button)
        // Entered from outside messaging, the button carries the label that leads on to the price
        // offer.
        assertEquals(activity.getString(R.string.transaction_entry_point_new_buyer_intro_2_intro_button), button.text)
        // Only that part of the opened link's URL is checked.
        assertTrue(activity.tapLink(page).contains("360018096377"))

        button.performClick()
        // Reading the page may throw while the navigation is in progress, so runCatching treats a
        // failure as not there yet.
        waitUntil { runCatching { parties.page(activity) }.getOrNull() is BuyerPurchaseCreationFragment }
    }

    @Test
    fun theBuyerFromTheChatGoesBackToIt() {
        // Entered from a message, the same page's button leads back to the chat.
        val activity = start("onboarding_buyer_v2", "buyer", IntegrationEntryPoint.MESSAGE) { openBuyerOnboardingV2(false) }
        val button = parties.page(activity).requireView().requireViewById<Button>(R.id.button)
        assertEquals(activity.getString(R.string.transaction_contextual_buyer_button), button.text)

        button.performClick()
        // The click finishes the screen at once, so no wait is needed here.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theBuyNowBuyerContinuesToThePriceOffer() {
        // true selects the buy-now onboarding, whose button is composed UI and so is found through
        // compose texts.
        val activity = start("onboarding_buyer_v2", "buyer") { openBuyerOnboardingV2(true) }
        assertTrue(parties.page(activity) is NewBuyNowBuyerOnboardingFragment)
        val button = activity.getString(R.string.transaction_entry_point_new_buyer_intro_2_intro_button)
        waitUntil { button in activity.composeTexts() }

        // composeClick reports whether it found and clicked the label.
        assertTrue(activity.composeClick(button))
        waitUntil { runCatching { parties.page(activity) }.getOrNull() is BuyerPurchaseCreationFragment }
    }

    @Test
    fun theBuyNowBuyerFromTheChatGoesBackToIt() {
        val activity = start("onboarding_buyer_v2", "buyer", IntegrationEntryPoint.MESSAGE) { openBuyerOnboardingV2(true) }
        val button = activity.getString(R.string.transaction_contextual_buyer_button)
        waitUntil { button in activity.composeTexts() }

        assertTrue(activity.composeClick(button))
        // The composed button finishes the screen asynchronously, unlike the view-based one.
        waitUntil { activity.isFinishing }
    }

    @Test
    fun theSellersOnboardingOpensTheLandingPageAndCloses() {
        val activity = start("onboarding_seller_v2", "seller") { openSellerOnboardingV2() }
        val page = parties.page(activity) as SellerOnboardingFragment
        assertTrue(activity.tapLink(page).contains("360018231878"))
        // Opening the link starts another activity without closing the screen.
        assertTrue(!activity.isFinishing)

        page.toolbarClose()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theErrorPageShowsTheFlowsErrorAndItsButtonClosesTheScreen() {
        // showError opens the error page for the flow's error action.
        val activity = start("error_already_in_progress", "buyer") { showError() }
        val view = (parties.page(activity) as TransactionsErrorPageFragment).requireView()
        assertEquals(
            activity.getString(R.string.transactions_could_not_retrieve_data_title),
            view.requireViewById<TextView>(R.id.titleText).text.toString(),
        )
        val button = view.requireViewById<CactusButton>(R.id.actionButton)
        // The error page's button uses the outline style.
        assertEquals(CactusButton.ButtonStyle.OUTLINE, button.style)

        button.performClick()
        assertTrue(activity.isFinishing)
    }

    @After
    fun resetToggles() {
        // Remote config defaults live on a shared instance, so caps and toggles set by one test
        // are cleared before the next.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    /**
     * The signed-in buyer's transactions screen on the buyer onboarding's flow URL, routed by the screen itself with
     * the full-shipping flow native and the onboardings capped by [caps], opened once for each of [newSession] (a new
     * tracking session starts before it, as at the app's start, where it is true): the page each opening shows.
     */
    private fun openings(caps: String, vararg newSession: Boolean): List<Class<*>> {
        // Marks the full-shipping flow as native and sets the onboarding caps that the screen's
        // routing reads.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("TRANSACTIONS_ALLOWED_NATIVE_VERSION" to """["fullshipping"]""", "ONBOARDINGS_MAX_AMOUNT_CONFIG" to caps),
        )
        val trxId = parties.open()
        app.startLoggedIn("buyer@example.org", "secret123")
        val application = RuntimeEnvironment.getApplication()
        // The buyer onboarding's flow URL, entered from outside messaging; all openings share this
        // intent.
        val intent = TransactionsRouterImpl(application)
            .createIntent(parties.flowUrl("onboarding_buyer_v2", trxId), IntegrationEntryPoint.OUTSIDE_MESSAGING, false)
        return newSession.map { startsSession ->
            if (startsSession) SessionInitializer(DefaultDispatcherProvider(), application.getPreferences()).initialize()
            // setup creates the screen without saved state, so the screen routes to its page
            // itself.
            val screen = Robolectric.buildActivity(TrxActivity::class.java, intent).setup()
            val host = screen.get().supportFragmentManager.findFragmentById(R.id.res_0x7f0a06d4) as NavHostFragment
            // Each screen is torn down after its page is recorded, so only one screen is alive
            // during each opening.
            host.childFragmentManager.fragments.single().javaClass.also { screen.pause().stop().destroy() }
        }
    }

    @Test
    fun aReturningBuyerInANewSessionGetsTheConsistentBuyersOnboarding() {
        // With both caps at 1 and a new session before each opening, the first opening must show
        // the new buyer's page and the second the consistent buyer's.
        val pages = openings("""{"new_onboarding_amount":1,"consistent_onboarding_amount":1}""", true, true)
        assertEquals(listOf(NewBuyerOnboardingFragment::class.java, ConsistentBuyerOnboardingFragment::class.java), pages)
    }

    @Test
    fun theConsistentOnboardingShowsOnceASessionAndUpToItsCap() {
        // With the new cap at 0 and the consistent cap at 1, the first opening shows the
        // consistent page. The second opening, in the same session, and the third, in a new
        // session, both fall back to the new buyer's page.
        val pages = openings("""{"new_onboarding_amount":0,"consistent_onboarding_amount":1}""", true, false, true)
        assertEquals(
            listOf(
                ConsistentBuyerOnboardingFragment::class.java,
                NewBuyerOnboardingFragment::class.java,
                NewBuyerOnboardingFragment::class.java,
            ),
            pages,
        )
    }
}
