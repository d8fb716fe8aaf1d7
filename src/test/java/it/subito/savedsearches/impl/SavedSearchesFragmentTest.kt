package it.subito.savedsearches.impl

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.Either
import app.di.singletons.Item
import app.search.api.SearchesApi
import it.subito.R
import it.subito.common.ui.widget.CactusButton
import it.subito.savedsearches.impl.dialog.NotificationChannelSettingBottomSheet
import it.subito.savedsearches.impl.notificationsetting.NotificationChannelSettingApi
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import search3.AdSearch
import stubs.server.StartedApp
import stubs.server.goOnline
import stubs.server.onMainLooper
import stubs.server.runTasksUntil
import stubs.server.waitUntil
import java.time.Duration

/**
 * The saved searches' page, injected through the app's component: it lists the searches the user
 * saved on the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class SavedSearchesFragmentTest {

    @get:Rule
    val app = StartedApp()

    private val device = app.device

    private val remote by lazy { SavedSearchesRemoteDataSourceImpl(device.retrofit.create(SearchesApi::class.java), device.session, Item(), BadgeMapperImpl()) }

    /** The user saved "bike" on the server, and the app, logged in as them, opens the page. */
    private fun openPageWithOneSearch(): RecyclerView {
        device.signUpAndLogIn("ada@example.org", "secret123")
        onMainLooper { remote.upload(AdSearch(keyword = "bike")) }
        device.logInApp(app.component, "ada@example.org", "secret123")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SavedSearchesFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil { list.childCount == 1 }
        return list
    }

    @Test
    fun listsTheSavedSearches() {
        val list = openPageWithOneSearch()
        assertEquals("bike", list.getChildAt(0).findViewById<TextView>(R.id.value_text)!!.text.toString())
    }

    @Test
    fun withoutAConnectionTheSavedSearchesStayListed() {
        openPageWithOneSearch()
        // the phone loses its connection, and the user opens the page again
        device.server.stop()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val page = SavedSearchesFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val refresh = page.requireView() as SwipeRefreshLayout
        var refreshing = false
        runTasksUntil { refreshing = refreshing || refresh.isRefreshing; refreshing && !refresh.isRefreshing }
        repeat(5) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals("bike", list.getChildAt(0).findViewById<TextView>(R.id.value_text)!!.text.toString())
    }

    @Test
    fun deletingASavedSearchRemovesItOnTheServer() {
        goOnline()

        val list = openPageWithOneSearch()
        list.getChildAt(0).findViewById<View>(R.id.close_button)!!.performClick()
        // The deletion is sent once the undo window (3 seconds) has passed, so the clock moves on while waiting.
        val deletion = ((list.context as FragmentActivity).supportFragmentManager.fragments[0] as SavedSearchesFragment)
            .presenter.savedSearchesInteractor as SavedSearchesRepositoryImpl
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            deletion.job?.isCompleted == true
        }
        assertEquals(emptyList<Any>(), (onMainLooper { remote.fetchAll() } as Either.Right).value)
        // the server's answer confirmed the deletion, so the row stays gone from the page
        assertEquals(View.GONE, list.visibility)
    }

    /** The bell's icon on the list's first row. */
    private fun bellOf(list: RecyclerView) =
        shadowOf(list.getChildAt(0).findViewById<CactusButton>(R.id.item_action_button)!!.compoundDrawablesRelative[0]).createdFromResId

    /** Opens the first row's alert channels from its bell, turns e-mail and push off and closes the sheet. */
    private fun turnAlertsOff(list: RecyclerView) {
        list.getChildAt(0).findViewById<View>(R.id.item_action_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = (list.context as FragmentActivity).supportFragmentManager.fragments[0] as SavedSearchesFragment
        val sheet = page.childFragmentManager.findFragmentByTag("alert_bottom_sheet") as NotificationChannelSettingBottomSheet
        sheet.requireView().findViewById<SwitchCompat>(R.id.notifications_switch)!!.isChecked = false
        sheet.requireView().findViewById<SwitchCompat>(R.id.marketing_switch)!!.isChecked = false
        sheet.requireView().findViewById<View>(R.id.toolbar)!!.performClick()
    }

    @Test
    fun turningASearchsAlertsOffReachesTheServerAndShowsOnItsRow() {
        val list = openPageWithOneSearch()
        // the server sends alerts by push and e-mail until the user sets them
        assertEquals(R.drawable.ic_notification_on, bellOf(list))
        turnAlertsOff(list)

        val api = device.retrofit.create(NotificationChannelSettingApi::class.java)
        val userId = device.logIn("ada@example.org", "secret123")
        waitUntil {
            val settings = onMainLooper { api.getNotificationChannelSettings(userId) } as Either.Right
            settings.value.notificationChannelSettings!!.single().let { it.push == false && it.email == false }
        }
        // the row, bound again, shows the alerts off
        assertEquals(R.drawable.ic_notification_off, bellOf(list))
    }

    @Test
    fun aChannelTheServerRefusesIsSetBackWithAnError() {
        val list = openPageWithOneSearch()
        // the search is deleted on the server (from another device) after the page listed it
        val id = (onMainLooper { remote.fetchAll() } as Either.Right).value.single().id
        onMainLooper { remote.fetchById(id) }
        turnAlertsOff(list)

        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(
            list.context.getString(R.string.savedSearch_notificationChannelSetting_error_dialog_title),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString(),
        )
        assertEquals(R.drawable.ic_notification_on, bellOf(list))
    }
}
