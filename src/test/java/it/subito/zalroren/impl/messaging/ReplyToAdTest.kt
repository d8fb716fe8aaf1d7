/*
 * Covers the buyer's ways of contacting a seller against the test server. One test sends a reply
 * through the component's reply sender and loads the buyer's conversations; another sends from the
 * reply screen and reads the seller's conversations over raw HTTP. A third feeds the pro number
 * screen's result back into the reply screen. The phone number use case is checked with a shown
 * and a hidden number, and the number view's loading dialog after onStop. Ads come from the search
 * data source and are mapped to listing ads before they reach the screens or the use case.
 */
package it.subito.zalroren.impl.messaging

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.EditText
import android.widget.ViewFlipper
import app.core.Either
import app.injection.AppComponent
import app.search.mapping.toListingAd
import it.subito.common.ui.widget.SnackbarFactory
import it.subito.thread.impl.DefaultDispatcherProvider
import it.subito.zalroren.api.phone.PhoneNumberRetrieveException
import it.subito.zalroren.impl.phone.PhoneNumberRetrievingViewImpl
import it.subito.zalroren.impl.replypronumber.ReplyProNumberActivity
import it.subito.R
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StartedApp
import search3.AdSearch
import stubs.server.onMainLooper
import stubs.server.waitUntil

/**
 * Contacting the seller: the component's reply sender (ZalroRenRepositoryImpl over ReplyAdApi) posts the
 * buyer's reply to the ad, which opens a conversation with the seller that the buyer's inbox then loads; the
 * phone number is revealed unless the ad hides it. The reply screen (ZalroRenActivity, opened through the router the ad
 * detail uses) sends the message the buyer writes; for a pro seller the buyer adds their number on the pro number screen.
 */
@RunWith(RobolectricTestRunner::class)
class ReplyToAdTest {

    @get:Rule
    val app = StartedApp()

    /**
     * The rule's device is used to create users and ads and to log in as either party.
     */
    private val device = app.device

    @Test
    fun aReplyToAnAdOpensAConversationWithTheSeller() {
        // Only the seller's id and the ad's urn are used from the triple.
        val (sellerId, urn, _) = device.sellerAdAndBuyer()
        val component = app.startLoggedIn("buyer@example.org", "secret123")

        val sent = onMainLooper {
            AppComponent.getReplySender(component).get().sendReply(urn, "Anna", "Is it still available?", null, true, null)
        }

        assertEquals(Either.Right(Unit), sent)
        val locator = component.messagingObjectLocator
        // The conversations are first fetched from the server with isNew = true, and getOrThrow
        // makes a failed fetch fail the test. The inbox is then the first emission of the local
        // store's flow.
        onMainLooper { locator.provideFetchConversationsUseCase().execute(isNew = true).getOrThrow() }
        val inbox = onMainLooper { locator.provideGetConversationAndPartnerListDAO().executeFlow().first() }
        // Exactly one conversation is expected, on the replied ad, with the seller as partner and
        // the reply as its preview.
        assertEquals(
            listOf(Triple(urn, sellerId, "Is it still available?")),
            inbox.map { Triple(it.conversationModel.itemId, it.partnerModel.userServerId, it.conversationModel.lastMessagePreview) },
        )
    }

    @Test
    fun theBuyerWritesAMessageOnTheReplyScreenAndTheSellerGetsTheConversation() {
        val (sellerId, urn, _) = device.sellerAdAndBuyer()
        app.startLoggedIn("buyer@example.org", "secret123")
        // The keyword search for "bike" must return exactly one ad, or single() fails. That ad is
        // mapped to the listing model the reply screen's intent takes.
        val ad = (onMainLooper { device.searchDataSource().insertItem(AdSearch(keyword = "bike"), null, 20) } as Either.Right)
            .value.ads!!.single().toListingAd()
        val context = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(ZalroRenActivity::class.java, ZalroRenMessagingHook().createIntent(context, ad))
            .setup().visible().get()

        screen.findViewById<EditText>(R.id.bodyField)!!.setText("Is the red bike still available?")
        screen.findViewById<android.view.View>(R.id.buttonSend)!!.performClick()
        // The flipper showing the ZalroRenContract.SENT child marks the send as finished.
        waitUntil { screen.findViewById<ViewFlipper>(R.id.viewFlipper)!!.displayedChild == ZalroRenContract.SENT }

        // The seller's side is read next: the device logs in as the seller and asks the
        // conversations endpoint for the seller's id.
        device.logIn("seller@example.org", "secret123")
        // The response's _embedded.conversations array is parsed with kotlinx JSON. The body is
        // read inside use, so the response is closed.
        val inbox = device.http.newCall(Request.Builder().url(device.server.baseUrl() + "v1/mcproxy/api/hal/$sellerId/conversations").build())
            .execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject["_embedded"]!!.jsonObject["conversations"]!!.jsonArray }
        val conversation = inbox.single().jsonObject
        assertEquals(urn, conversation["itemId"]!!.jsonPrimitive.content)
        assertEquals(
            listOf("Is the red bike still available?"),
            device.messageTexts(sellerId, conversation["conversationId"]!!.jsonPrimitive.content),
        )
    }

    @Test
    fun theBuyerAddsTheirNumberForAProSellerOnTheProNumberScreen() {
        val sellerId = device.signUpAndLogIn("shop@example.org", "secret123")
        // company_ad true makes this the pro seller case that the phone number button leads into.
        device.postAd(sellerId, """{"title":"Green bike","category":"41","type":"sell","company_ad":true}""")
        device.signUpAndLogIn("buyer@example.org", "secret123")
        val component = app.startLoggedIn("buyer@example.org", "secret123")
        val ad = (onMainLooper { device.searchDataSource().insertItem(AdSearch(keyword = "bike"), null, 20) } as Either.Right)
            .value.ads!!.single().toListingAd()
        val context = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(ZalroRenActivity::class.java, ZalroRenMessagingHook().createIntent(context, ad))
            .setup().visible().get()

        screen.findViewById<android.view.View>(R.id.phoneNumberBtn)!!.performClick()
        // The button starts the pro number screen for a result. Robolectric does not launch
        // started activities, so the test builds that activity from the captured intent.
        val opened = shadowOf(screen).nextStartedActivityForResult
        val numberScreen = Robolectric.buildActivity(ReplyProNumberActivity::class.java, opened.intent).setup().visible().get()
        numberScreen.findViewById<EditText>(R.id.cactusFieldLayoutInput)!!.setText("333 1234567")
        // The switch is turned on before confirming, and the test later expects the session store
        // to report consent.
        numberScreen.findViewById<android.widget.CompoundButton>(R.id.topSwitch)!!.isChecked = true
        numberScreen.findViewById<android.view.View>(R.id.confirmButton)!!.performClick()
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(numberScreen).resultCode)
        // The result is handed back with a null intent, so the reply screen cannot take the typed
        // number from result data.
        shadowOf(screen).receiveResult(opened.intent, shadowOf(numberScreen).resultCode, null)

        assertEquals("Your number: 333 1234567", screen.findViewById<android.widget.TextView>(R.id.modifyPhoneNumberTitle)!!.text.toString())
        assertEquals(true, AppComponent.getUserSessionStore(component).hasConsent())
    }

    @Test
    fun thePhoneNumberIsRevealedUnlessTheAdHidesIt() {
        val sellerId = device.signUpAndLogIn("seller@example.org", "secret123")
        device.postAd(sellerId, """{"title":"Red bike","category":"41","type":"sell","phone_number":"3331234567","phone_hidden":false}""")
        device.postAd(sellerId, """{"title":"Blue bike","category":"41","type":"sell","phone_number":"3339876543","phone_hidden":true}""")
        val component = app.startLoggedIn("seller@example.org", "secret123")
        // Sorted by title, "Blue bike" comes before "Red bike", so the destructuring yields blue
        // first.
        val (blue, red) = (onMainLooper { device.searchDataSource().insertItem(AdSearch(keyword = "bike"), null, 20) } as Either.Right)
            .value.ads!!.map { it.toListingAd() }.sortedBy { it.title }
        val useCase = AppComponent.phoneNumberUseCase(component)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // The active network is given internet and validated capabilities, so the number lookup
        // runs with the device reported as online.
        val online = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)

        assertEquals("3331234567", onMainLooper { useCase.execute(red) })
        // A hidden number comes out as a thrown NumberUnavailable, not as a null or empty result.
        assertThrows(PhoneNumberRetrieveException.NumberUnavailable::class.java) { onMainLooper { useCase.execute(blue) } }
    }

    @Test
    fun theLoadingDialogShowsAgainForANumberAskedAfterTheScreenWasStopped() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The view is built directly on a plain activity, with no server or logged-in user
        // involved.
        val view = PhoneNumberRetrievingViewImpl(activity, SnackbarFactory(), DefaultDispatcherProvider())

        // onStop comes before showProgress, so the dialog must appear for a request made after the
        // screen was stopped.
        view.onStop()
        view.showProgress()

        waitUntil { ShadowDialog.getLatestDialog() is android.app.ProgressDialog }
    }
}
