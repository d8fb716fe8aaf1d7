package it.subito.adin.impl.renbeto

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.allViews
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import ads2.Category2
import app.injection.AppComponentImpl
import it.subito.R
import it.subito.adin.api.renbeto.AdInEntryPoint
import it.subito.adin.impl.renbeto.promote.QuasaRenPromoteFragment
import it.subito.adin.impl.renbeto.stepone.QuasaRenOneFragment
import it.subito.adin.impl.renbeto.steptwo.QuasaRenTwoFragment
import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetShipmentMethod
import it.subito.adinshipment.impl.ShippingComposeActivity
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.impl.talvitec.PromoteFragment
import it.subito.promote.impl.talvitec.TalviTecUiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import promote.api.decodeAdPromoteProperties
import stubs.server.StartedApp
import stubs.server.composeClick
import stubs.server.composeTexts
import stubs.server.find
import stubs.server.viewTexts
import stubs.server.waitFor
import stubs.server.runTasksUntil
import stubs.server.waitUntil
import java.time.Duration

/**
 * The insertion flow's host, opened with the intent the Insert tab's router makes for a category: it shows
 * step one with the category, its progress at the first step, and step one's "continue" leads the flow to step two.
 */
@RunWith(RobolectricTestRunner::class)
class RenbeToActivityTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theFlowShowsStepOneOfTheCategoryAndContinueLeadsToStepTwo() {
        app.device.signUpAndLogIn("ada@example.org", "secret123")
        val component = app.startLoggedIn("ada@example.org", "secret123")
        val intent = AppComponentImpl.customTabIntentProviderProvider(component).get().createAdInIntent("14", false, "Divano", null)
        val activity = Robolectric.buildActivity(RenbeToActivity::class.java, intent).setup().visible().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.adInNavHostFragment) as NavHostFragment

        waitUntil { "Arredamento e Casalinghi" in activity.composeTexts() }
        assert(host.childFragmentManager.primaryNavigationFragment is QuasaRenOneFragment)
        assertEquals(33, activity.window.decorView.allViews.filterIsInstance<ProgressBar>().first().progress)
        assertEquals("Divano", component.adInFlowState(activity).title)

        assert(activity.composeClick("Continue"))
        waitUntil { host.childFragmentManager.primaryNavigationFragment is QuasaRenTwoFragment }
        assertEquals(66, activity.window.decorView.allViews.filterIsInstance<ProgressBar>().first().progress)
    }

    /**
     * A sofa inserted from the Insert tab (a category that ships): step two's shipping row opens the shipping page,
     * where the size and the carriers picked come back to the row, and the published ad reaches the server with them.
     */
    @Test
    @Config(qualifiers = "w411dp-h1200dp")
    fun theShippingPickedOnTheShippingPageComesBackToTheFormAndReachesTheServer() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        val intent = app.openInsertion("ada@example.org", "secret123", Category2.CASA_PERSONA.id, "Arredamento e Casalinghi", RenbeToActivity::class.java)
        val activity = Robolectric.buildActivity(RenbeToActivity::class.java, intent).setup().visible().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.adInNavHostFragment) as NavHostFragment
        activity.waitFor { "Arredamento e Casalinghi" in activity.composeTexts() }
        assertTrue(activity.composeClick("Continue"))
        fun row() = host.childFragmentManager.primaryNavigationFragment?.view?.find { it is FormWidgetShipmentMethod }
        waitUntil { host.childFragmentManager.primaryNavigationFragment is QuasaRenTwoFragment && row() != null }
        val step = host.childFragmentManager.primaryNavigationFragment as QuasaRenTwoFragment
        row()!!.find { it.hasOnClickListeners() }!!.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ShippingComposeActivity::class.java.name, request.intent.component!!.className)

        // the shipping page: the size "Grande", then, among its carriers, SDA besides those chosen for the user
        val page = Robolectric.buildActivity(ShippingComposeActivity::class.java, request.intent).setup().visible().get()
        page.waitFor { page.composeClick("Grande") }
        assertTrue(page.composeClick("Continue"))
        page.waitFor { page.composeClick("SDA Express") }
        assertTrue(page.composeClick("Continue"))
        page.waitFor { page.isFinishing }
        shadowOf(activity).receiveResult(request.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        waitUntil { "Grande, up to 10 kg" in row()!!.viewTexts() }

        step.requireView().findViewById<EditText>(R.id.res_0x7f0a0a8c)!!.setText("Divano angolare")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        step.requireView().findViewById<View>(R.id.res_0x7f0a01b9)!!.performClick()
        // (the thank-you step's indeterminate progress asks for a frame at each frame: its tasks run one at a time)
        runTasksUntil { app.device.adFeatures(userId, "14").isNotEmpty() }
        val features = app.device.adFeatures(userId, "14").single()
        assertEquals("1" to "3", features["item_shippable"] to features["item_shipping_package_size"])
        assertTrue(features.toString(), "sda" in features["shipping_carriers"].orEmpty().split("|"))
    }

    /**
     * Editing an own ad (the edit entry point that the my-ads edit opens): step one opens with the ad as it stands, its
     * photos in the carousel, the first marked as the cover.
     */
    @Test
    fun theEditEntryOpensStepOneFilledWithTheOwnAd() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        val urn = app.device.postAd(userId, """{"title":"Blue sofa","category":"14","type":"sell","price":120,"description":"A three-seat sofa","images":["front","side"]}""")
        val component = app.startLoggedIn("ada@example.org", "secret123")
        val intent = Intent(RuntimeEnvironment.getApplication(), RenbeToActivity::class.java)
            .putExtra("KEY_AD_IN_ENTRYPOINT", AdInEntryPoint.AdEditing(ads2.UrnUtils.getAdId(urn)!!, null))
        val activity = Robolectric.buildActivity(RenbeToActivity::class.java, intent).setup().visible().get()

        waitUntil { "Arredamento e Casalinghi" in activity.composeTexts() }
        val form = component.adInFlowState(activity)
        assertEquals("Blue sofa", form.stepTwoInfo.title)
        assertEquals("A three-seat sofa", form.stepTwoInfo.description)
        assertEquals("120", form.stepTwoInfo.price)
        assertEquals(ads2.UrnUtils.getAdId(urn), form.stepTwoInfo.id)
        val carousel = activity.window.decorView.allViews.filterIsInstance<RecyclerView>().first { it.id == R.id.res_0x7f0a0239 }
        waitUntil { carousel.adapter?.itemCount == 2 && carousel.childCount > 0 }
        val first = carousel.getChildAt(0)
        assertEquals("1/2", first.requireViewById<TextView>(R.id.lastSenderNameText).text.toString())
        assert(first.requireViewById<TextView>(R.id.lastMessageDateText).isVisible)
    }

    /**
     * The flow's promote step (the graph's paid options destination, which no step navigates to yet): for the edited own
     * ad, the step's observer opens the promote page in the step's container for editing, with the ad of the flow's
     * state, and the page shows the options the stub offers.
     */
    @Test
    fun thePromoteStepOpensThePaidOptionsOfTheEditedAd() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        val urn = app.device.postAd(userId, """{"title":"Blue sofa","category":"14","type":"sell","price":120}""")
        app.startLoggedIn("ada@example.org", "secret123")
        val intent = Intent(RuntimeEnvironment.getApplication(), RenbeToActivity::class.java)
            .putExtra("KEY_AD_IN_ENTRYPOINT", AdInEntryPoint.AdEditing(ads2.UrnUtils.getAdId(urn)!!, null))
        val activity = Robolectric.buildActivity(RenbeToActivity::class.java, intent).setup().visible().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.adInNavHostFragment) as NavHostFragment
        waitUntil { "Arredamento e Casalinghi" in activity.composeTexts() }

        host.navController.navigate(R.id.adInPromoteFragmentContainer)
        waitUntil { host.childFragmentManager.primaryNavigationFragment is QuasaRenPromoteFragment }
        val step = host.childFragmentManager.primaryNavigationFragment as QuasaRenPromoteFragment
        waitUntil { step.childFragmentManager.findFragmentById(R.id.res_0x7f0a081d) is PromoteFragment }
        val arguments = step.childFragmentManager.findFragmentById(R.id.res_0x7f0a081d)!!.requireArguments()
        @Suppress("DEPRECATION")
        assertEquals(PromoteEntryPoint.EDIT_AD, arguments.getParcelable<PromoteEntryPoint>("KEY_PROMOTE_ENTRY_POINT"))
        val ad = arguments.getByteArray("KEY_AD_PROPERTY")!!.decodeAdPromoteProperties()
        assertEquals(listOf(ads2.UrnUtils.getAdId(urn), "14", "Blue sofa", 120), listOf(ad.adId, ad.categoryId, ad.title, ad.price))
        assertEquals(ads2.AdType.Sell, ad.adType)
        assertEquals(99, activity.window.decorView.allViews.filterIsInstance<ProgressBar>().first().progress)
        waitUntil { "Promotion packages" in activity.composeTexts() }

        // continuing with no option chosen ends the flow on its thank-you step
        val page = step.childFragmentManager.findFragmentById(R.id.res_0x7f0a081d) as PromoteFragment
        waitUntil { page.model.viewStateSource.value?.displayMode is TalviTecUiState.TalviTecContent.PackagesContent }
        val content = page.model.viewStateSource.value!!.displayMode as TalviTecUiState.TalviTecContent.PackagesContent
        assertTrue(page.requireView().composeClick(content.summaryBarModel.buttonText))
        // (the indeterminate progress shown meanwhile asks for a frame at each frame: the main looper never idles, so
        // its tasks run one at a time)
        runTasksUntil { host.navController.currentDestination?.id == R.id.quasaRenThankYouFragmentContainer }
    }
}
