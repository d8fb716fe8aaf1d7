package it.subito.addetail.impl.ui

import android.content.ClipboardManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.webkit.WebView
import android.widget.TextView
import ads2.UrnUtils
import app.core.Either
import it.subito.R
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.router.AdDetailRouterImpl
import it.subito.addetail.impl.ui.blocks.promote.AdPromoteView
import it.subito.addetail.impl.ui.blocks.reply.ZalroRenView
import it.subito.addetail.impl.ui.webview.AdDetailWebViewBottomSheet
import it.subito.addetailpaymentmethods.impl.discovertuttosubito.DiscoverTuttoSubitoViewImpl
import it.subito.lastseenads.impl.SeenAdRepositoryImpl
import it.subito.listing.ui.home.ListingActivity
import it.subito.search.impl.SearchSuggestionsActivity
import it.subito.zalroren.impl.messaging.ZalroRenActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import it.subito.common.ui.widget.CactusPriceTextField
import it.subito.common.ui.widget.layout.CactusFieldLayout
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.onboardingbuyerv2.newbuynowbuyer.NewBuyNowBuyerOnboardingFragment
import it.subito.transactions.impl.actions.requestpurchase.BuyerPurchaseCreationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import search3.AdSearch
import stubs.server.StartedApp
import stubs.server.composeClick
import stubs.server.composeTexts
import stubs.server.find
import stubs.server.goOnline
import stubs.server.onMainLooper
import stubs.server.viewTexts
import stubs.server.waitFor
import stubs.server.waitUntil
import toggles.addetail.SafetyTipUrlConfigToggle

/**
 * Viewing an ad: the ad page that a tap on a search result opens (from the home's search bar) shows the served ad's
 * title, price and town, and its opened-ad source hands the ad to the component's listeners, so the ad goes into the
 * signed-in buyer's last-seen ads; the safety tips' link opens its page.
 */
@RunWith(RobolectricTestRunner::class)
class AdDetailActivityTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theOpenedAdIsInjectedAndKeptAsSeen() {
        val sellerId = app.device.signUpAndLogIn("seller@example.org", "secret123")
        val urn = app.device.postAd(sellerId, """{"title":"Oak table","category":"14","type":"sell","price":120,"location":{"town_id":"037006"}}""")
        val buyerId = app.device.signUpAndLogIn("buyer@example.org", "secret123")
        val page = openAdFromHome("buyer@example.org", "oak", "Oak table")
        val component = app.component
        page.waitFor {
            (page.window.decorView.viewTexts() + page.composeTexts()).containsAll(listOf("Oak table", "120\u00a0€", "Bologna (BO)"))
        }

        val seen = (component.seenAdRepository as SeenAdRepositoryImpl).dao
        waitUntil { runBlocking { seen.observeSeenAds(buyerId).first() }.isNotEmpty() }
        assertEquals(listOf(urn), runBlocking { seen.observeSeenAds(buyerId).first() }.map { it.urn })
    }

    /** The safety tips block of a private seller's shippable ad opens the generic tip's page in the ad page's web sheet. */
    @Test
    fun theSafetyTipsLinkOpensItsPage() {
        val sellerId = app.device.signUpAndLogIn("seller@example.org", "secret123")
        app.device.postAd(sellerId, """{"title":"Red bike","category":"10","type":"sell","price":90,"features":{"item_shippable":"1"}}""")
        val page = openAd("bike")

        lateinit var tips: View
        page.waitFor { page.window.decorView.find { it.javaClass.simpleName == "AdSafetyTipsView" }?.also { tips = it } != null }
        tips.performClick()

        lateinit var sheet: AdDetailWebViewBottomSheet
        page.waitFor {
            page.supportFragmentManager.fragments.filterIsInstance<AdDetailWebViewBottomSheet>().firstOrNull()
                ?.takeIf { it.view != null }?.also { sheet = it } != null
        }
        val webView = sheet.requireView().findViewById<WebView>(R.id.webview)!!
        assertEquals(SafetyTipUrlConfigToggle.Config().generic, shadowOf(webView).lastLoadedUrl)
        assertEquals(page.getString(R.string.common_ui_safety_tips_title), sheet.requireView().findViewById<TextView>(R.id.res_0x7f0a0abc)!!.text.toString())
    }

    /** With the ads' availability shown, the seller's own ad on sale offers Promote on its page, and their sold ad does not. */
    @Test
    fun withAvailabilityShownTheSellersAdOnSaleOffersPromoteAndTheirSoldAdDoesNot() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("AD_AVAILABILITY_ENABLED" to true))
        val sellerId = app.device.signUpAndLogIn("seller@example.org", "secret123")
        app.device.postAd(sellerId, """{"title":"Oak table","category":"14","type":"sell","price":120}""")
        app.device.postAd(sellerId, """{"title":"Pine chair","category":"14","type":"sell","price":40,"features":{"transaction_status":"SOLD"}}""")
        app.startLoggedIn("seller@example.org", "secret123")

        assertTrue(openAd("oak").window.decorView.find { it is AdPromoteView } != null)
        assertEquals(null, openAd("pine").window.decorView.find { it is AdPromoteView })
    }

    /** A private seller's shippable ad shows the block that presents the shipping service. */
    @Test
    fun aShippableAdShowsTheShippingServicesBlock() {
        val sellerId = app.device.signUpAndLogIn("seller@example.org", "secret123")
        app.device.postAd(sellerId, """{"title":"Red bike","category":"10","type":"sell","price":90,"features":{"item_shippable":"1"}}""")

        assertTrue(openAd("bike").window.decorView.find { it is DiscoverTuttoSubitoViewImpl } != null)
    }

    /** The reply block's call button asks the server for the seller's number; with no dialer it is copied. */
    @Test
    fun theCallButtonRevealsTheSellersNumber() {
        val sellerId = app.device.signUpAndLogIn("seller@example.org", "secret123")
        app.device.postAd(sellerId, """{"title":"Oak table","category":"14","type":"sell","phone_number":"3331234567","phone_hidden":false}""")
        val page = openAd("oak")
        goOnline()

        lateinit var call: View
        val label = page.getString(R.string.a11y_button_call)
        page.waitFor { page.window.decorView.find { it.contentDescription == label }?.also { call = it } != null }
        call.performClick()

        val clipboard = page.getSystemService(ClipboardManager::class.java)!!
        page.waitFor { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == "3331234567" }
    }

    /**
     * The reply block's Contact button opens the reply screen for the signed-in buyer: on a private seller's ad
     * (the Contact action) and on a dealer's ad without pro transactions (the Mail action, under the same label).
     */
    @Test
    fun theContactButtonOpensTheReplyScreen() {
        val sellerId = app.device.signUpAndLogIn("seller@example.org", "secret123")
        app.device.postAd(sellerId, """{"title":"Oak table","category":"14","type":"sell"}""")
        val dealerId = app.device.signUpAndLogIn("dealer@example.org", "secret123")
        app.device.postAd(dealerId, """{"title":"Pine chair","category":"14","type":"sell","company_ad":true}""")
        app.device.signUpAndLogIn("buyer@example.org", "secret123")
        app.startLoggedIn("buyer@example.org", "secret123")

        for (keyword in listOf("oak", "pine")) {
            val page = openAd(keyword)
            lateinit var contact: View
            val label = page.getString(R.string.button_contact)
            page.waitFor {
                page.window.decorView.find { it is ZalroRenView }?.find { it is TextView && it.text == label }?.also { contact = it } != null
            }
            contact.performClick()

            page.waitFor { shadowOf(page).peekNextStartedActivityForResult() != null }
            val opened = shadowOf(page).nextStartedActivityForResult
            assertEquals(ZalroRenActivity::class.java.name, opened.intent.component!!.className)
            assertEquals(false, page.isFinishing)
        }
    }

    /**
     * Buy on a shippable ad opens the native steps: the transactions screen on the buy-now buyer's
     * onboarding, which leads on to the price offer, where a price over the purchase limit shows its error.
     */
    @Test
    fun buyOpensTheBuyNowOnboardingAndThePriceOfferFlagsAPriceOverTheLimit() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("TRANSACTIONS_ALLOWED_NATIVE_VERSION" to """["fullshipping"]"""))
        val sellerId = app.device.signUpAndLogIn("seller@example.org", "secret123")
        app.device.postAd(sellerId, """{"title":"Olivetti Lettera 32","category":"10","type":"sell","price":145,"features":{"item_shippable":"1"}}""")
        app.device.signUpAndLogIn("buyer@example.org", "secret123")
        app.startLoggedIn("buyer@example.org", "secret123")
        val page = openAd("olivetti")
        lateinit var buy: View
        page.waitFor { page.window.decorView.find { it is TextView && it.text == "Buy" }?.also { buy = it } != null }
        buy.performClick()
        page.waitFor { shadowOf(page).peekNextStartedActivity() != null }

        val trx = Robolectric.buildActivity(TrxActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        fun step() = (trx.supportFragmentManager.findFragmentById(R.id.res_0x7f0a06d4) as NavHostFragment).childFragmentManager.fragments.single()
        assertTrue(step() is NewBuyNowBuyerOnboardingFragment)
        val next = trx.getString(R.string.transaction_entry_point_new_buyer_intro_2_intro_button)
        trx.waitFor { next in trx.composeTexts() }
        trx.composeClick(next)
        trx.waitFor { step() is BuyerPurchaseCreationFragment }

        step().requireView().requireViewById<CactusPriceTextField>(R.id.priceField).setPriceNumber("900")
        val error = step().requireView().requireViewById<CactusFieldLayout>(R.id.priceFieldLayout).errorView
        trx.waitFor { error.visibility == View.VISIBLE }
        assertEquals(trx.getString(2132017669, 500), error.text.toString())
    }

    @After
    fun resetToggles() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    /**
     * The page that [email] opens from the home: a tap on the search bar, [keyword] typed and searched, and a tap on
     * the ad [title] in the results.
     */
    private fun openAdFromHome(email: String, keyword: String, title: String): AdDetailActivity {
        val main = app.openMain(email, "secret123")
        main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView().findViewById<View>(R.id.text_view)!!.performClick()
        val asked = shadowOf(main).nextStartedActivityForResult
        val suggestions = Robolectric.buildActivity(SearchSuggestionsActivity::class.java, asked.intent).setup().visible().get()
        val query = suggestions.window.decorView.find { it is EditText } as EditText
        query.setText(keyword)
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        suggestions.waitFor { suggestions.isFinishing }
        shadowOf(main).receiveResult(asked.intent, shadowOf(suggestions).resultCode, shadowOf(suggestions).resultIntent)

        main.waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val results = Robolectric.buildActivity(ListingActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        val list = results.findViewById<RecyclerView>(R.id.res_0x7f0a08c2)!!
        fun row() = (0 until list.childCount).map(list::getChildAt).firstOrNull { title in it.viewTexts() }
        results.waitFor { row() != null }
        row()!!.performClick()
        results.waitFor { shadowOf(results).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(AdDetailActivity::class.java, shadowOf(results).nextStartedActivity).setup().get()
    }

    /** The page that the listing's tracked intent opens for the ad that a search for [keyword] finds. */
    private fun openAd(keyword: String): AdDetailActivity {
        val search = app.device.searchDataSource()
        val listed = onMainLooper { search.insertItem(AdSearch(keyword = keyword), null, 20) }
        val listId = UrnUtils.getListId((listed as Either.Right).value.ads!!.single().urn!!)!!
        val ad = (onMainLooper { search.deleteItem(UrnUtils.toListUrn(listId)) } as Either.Right).value
        val intent = AdDetailRouterImpl(RuntimeEnvironment.getApplication()).createTrackedIntent(ad, TrackingData("listing", null))
        return Robolectric.buildActivity(AdDetailActivity::class.java, intent).setup().get()
    }
}
