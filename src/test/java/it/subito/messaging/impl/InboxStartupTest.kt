/*
 * Drives the messaging inbox against the stub server held by the StartedApp rule. Each test first
 * seeds users, an ad and a conversation through the rule's device. It then either calls the SDK's
 * use cases directly on the main looper or opens the real screens and taps them. The deletion test
 * reads the server's own conversation list through serverInbox while the confirmation dialog is up
 * and again after it is confirmed. The guest test runs the startup observer by hand and opens the
 * main screen without logging in.
 */
package it.subito.messaging.impl

import android.Manifest
import android.content.DialogInterface
import android.view.View
import android.widget.ViewAnimator
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.launch.IntentFactory.LaunchRequest
import com.fenlelia.messaging.core.R
import it.subito.login.api.AuthenticationSource
import it.subito.login.impl.LoginActivity
import it.subito.main.impl.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import stubs.server.StartedApp
import stubs.server.onMainLooper
import stubs.server.waitUntil
import it.subito.R as AppR

/**
 * The inbox: once the app runs with a logged-in user, the messaging SDK started by the
 * startup hook loads the user's conversations from the server into its database, which the inbox lists.
 */
@RunWith(RobolectricTestRunner::class)
class InboxStartupTest {

    @get:Rule
    val app = StartedApp()

    private val device = app.device

    @Test
    fun theUsersConversationIsInTheInboxOnceTheAppRunsLoggedIn() {
        // The triple is the seller's id, the ad's urn and the buyer's id; the conversation is then
        // started by the buyer with the seller on that ad.
        val (sellerId, urn, buyerId) = device.sellerAdAndBuyer()
        device.startConversation(buyerId, sellerId, urn, "Still there?")
        val component = app.startLoggedIn("buyer@example.org", "secret123")
        val locator = component.messagingObjectLocator
        // The fetch runs on the main looper and getOrThrow makes a failed load fail here, instead
        // of leaving the database empty; the DAO's flow is then read once with first.
        onMainLooper { locator.provideFetchConversationsUseCase().execute(isNew = true).getOrThrow() }
        val inbox = onMainLooper { locator.provideGetConversationAndPartnerListDAO().executeFlow().first() }

        // Exactly one row is expected, as seen by the buyer: its itemId is the ad's urn and its
        // partner is the seller.
        assertEquals(listOf(urn to sellerId), inbox.map { it.conversationModel.itemId to it.partnerModel.userServerId })
    }

    /** Delete from the inbox: the row's menu asks first, and the confirmed conversation goes from the server's inbox. */
    @Test
    fun aConversationDeletedFromTheInboxAsksFirstThenGoesFromTheServer() {
        val (sellerId, urn, buyerId) = device.sellerAdAndBuyer()
        device.startConversation(buyerId, sellerId, urn, "Still there?")
        val activity = app.openInbox("buyer@example.org", "secret123")
        // Looks only at the list's currently attached child views for the first one holding the
        // expand-more button, so it is null until a row is loaded and laid out; the wait below
        // relies on that.
        fun menuButton() = activity.findViewById<RecyclerView>(R.id.mc_recycler_view)
            ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            ?.firstNotNullOfOrNull { it.findViewById<View>(R.id.mc_item_view_expand_more) }
        waitUntil { menuButton() != null }

        menuButton()!!.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's listener is called directly with the delete item, as a tap on that item
        // would call it.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.mc_conversation_delete))
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // While the dialog is showing, the server still lists the conversation, so nothing is
        // deleted before confirmation.
        assertEquals(listOf(urn), serverInbox(buyerId))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The delete reaches the server after the positive button is pressed, so the test polls
        // until the server's list is empty.
        waitUntil { serverInbox(buyerId).isEmpty() }
    }

    /** A guest's inbox: the SDK finds no user and shows its login view, which opens the login from messaging. */
    @Test
    fun aGuestsInboxOpensTheLoginFromItsLoginView() {
        // The startup observer is started by hand with the process lifecycle owner, and the
        // notification permission is granted beforehand.
        app.component.appStartupObserver.onCreate(ProcessLifecycleOwner.get())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val intent = app.component.mainRouter.get().toIntent(LaunchRequest.StartLaunch(bundleOf("start_fragment" to "ad_insertion")))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()
        activity.binding.bottomNavigation.findViewById<View>(AppR.id.bottomBarFirstTab)!!.performClick()
        fun switcher() = activity.findViewById<ViewAnimator>(R.id.mc_view_switcher)
        // Child 2 of the switcher is the view the test taps next; the wait ends once the SDK has
        // switched to it.
        waitUntil { switcher()?.displayedChild == 2 }
        // Drains every activity already started, so the one read after the tap is the login view's
        // own request.
        while (shadowOf(activity).nextStartedActivity != null) {} // the tab's own login request, as it opens

        switcher()!!.currentView.performClick()
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login?.component?.className)
        // The claim extra names the source of the login, here messaging.
        assertEquals(AuthenticationSource.MESSAGING, login?.getSerializableExtra("claim"))
    }

    /** The ads of [userId]'s conversations on the server's inbox. */
    private fun serverInbox(userId: String): List<String> =
        device.http.newCall(Request.Builder().url(device.server.baseUrl() + "v1/mcproxy/api/hal/$userId/conversations").build())
            .execute().use { response ->
                Json.parseToJsonElement(response.body!!.string()).jsonObject["_embedded"]?.jsonObject?.get("conversations")
                    ?.jsonArray.orEmpty().map { it.jsonObject["itemId"]!!.jsonPrimitive.content }
            }
}
