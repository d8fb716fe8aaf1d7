/*
 * Reads the general info model's view state and a legacy description view, both built by hand
 * around one ad served by the stub. The model gets a status source that emits Right(0), a tracker
 * that drops events, and the availability toggle fed by a provider returning each default. That
 * way the state depends only on the ad and the resources. The description view gets an empty
 * category list and default-only toggles before binding the ad. Its text view is then compared
 * with the posted description.
 */
package it.subito.addetailgeneralinfo.impl

import ads2.UrnUtils
import app.core.Either
import app.mvi.viewState
import app.status.ItemStatusSource
import android.widget.TextView
import app.tracking.event.Tracker2
import app.tracking.event.TrackingEvent
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.ui.blocks.description.LegacyAdDescriptionView
import it.subito.thread.impl.DefaultDispatcherProvider
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import search3.AdSearch
import stubs.server.SignedInDevice
import stubs.server.onMainLooper
import stubs.server.remoteConfig
import toggles.addetail.OriginalDisclaimerCategoriesToggle
import toggles.addetail.PhoneNumberMaskEnabledToggle
import toggles.listing.AdAvailabilityToggle

/**
 * Viewing an ad: the ad detail's general info block shows the title, price and list id
 * of an ad the replacement server serves (it had shown the ad's web link as the title), and the
 * description block its text (it had shown the title again).
 */
@RunWith(RobolectricTestRunner::class)
class AdBlocksFromStubTest {

    private val context = RuntimeEnvironment.getApplication()
    private val device = SignedInDevice(context)

    /** Remote toggles that give every toggle its default. */
    private val defaults = object : BooleanRemoteToggleProvider {
        // Echoes the caller's default, so each toggle behaves as if no remote value existed.
        override fun getBoolean(attributes: Map<String, Any>, key: ToggleKey, default: Boolean) = default
    }

    @After
    fun stop() = device.close()

    @Test
    fun theBlocksShowTheServedAd() {
        val userId = device.signUpAndLogIn("ada@example.org", "secret123")
        device.postAd(userId, """{"title":"Oak table","description":"Solid oak, seats six.","category":"14","type":"sell","price":120}""")
        val search = device.searchDataSource()
        val listed = onMainLooper { search.insertItem(AdSearch(keyword = "oak"), null, 20) }
        val listId = UrnUtils.getListId((listed as Either.Right).value.ads!!.single().urn!!)!!
        // deleteItem on the same data source yields the full ad for the list urn; this one ad
        // feeds both blocks.
        val ad = (onMainLooper { search.deleteItem(UrnUtils.toListUrn(listId)) } as Either.Right).value

        val info = AdGeneralInfoModelImpl(
            ad,
            TrackingData("listing", null),
            OldPriceUseCase(),
            ItemStatusSource { flowOf(Either.Right(0)) },
            DefaultDispatcherProvider(),
            object : Tracker2 { override fun track(event: TrackingEvent) = Unit },
            AdAvailabilityToggle(defaults),
            context.resources,
        ).viewState
        assertEquals("Oak table", info.title)
        // The price 120 is formatted with a no-break space before the euro sign, hence the escape
        // in the expected text.
        assertEquals("120\u00a0€", info.priceText)
        // The list id in the state is prefixed with "ID: " and must equal the id the search
        // returned.
        assertEquals("ID: $listId", info.listId)

        val description = LegacyAdDescriptionView(context).apply {
            // An empty JSON list gives the original disclaimer no categories; both toggles are
            // assigned before bindAd is called.
            originalDisclaimerCategories = OriginalDisclaimerCategoriesToggle(NoOpToggleProvider, remoteConfig("[]"))
            phoneNumberMaskEnabledToggle = PhoneNumberMaskEnabledToggle(defaults, NoOpToggleProvider)
            bindAd(ad)
        }
        assertEquals("Solid oak, seats six.", description.findViewById<TextView>(it.subito.R.id.res_0x7f0a0083)!!.text.toString())
    }
}
