package it.subito.transactions.impl.actions.addetailprotectionmodalv2

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.TrxPageTest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.composeTapText
import stubs.server.composeTexts
import stubs.server.waitUntil

/**
 * On a shippable ad's info box, "discover more" opens the buyer protection onboarding in the transactions
 * screen as the box's model opens it: the onboarding lists the remote config's items for the ad's seller type (a
 * company's ad adds the verified reseller); its link opens the landing page, and back closes it.
 */
class NewBrameLinPageTest : TrxPageTest() {

    private var onboarding: ActivityController<TrxActivity>? = null

    @After
    fun closeOnboarding() {
        onboarding?.pause()?.stop()?.destroy()
    }

    @Test
    fun aCompanysAdOpensTheOnboardingWithTheResellerItemWhoseLinkOpensTheLandingPage() {
        app.device.postAd(
            parties.sellerId,
            """{"title":"Red lamp","category":"10","type":"sell","price":90,"company_ad":true,
               "features":{"item_shippable":"1","item_shipping_package_size":"3"}}""",
        )
        val ad = app.device.detailOf("lamp")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setContentView(app.component.boxInfoViewFactory(host).createBoxInfoView(ad, shippingCostsEnabled = true))
        val discover = host.getString(R.string.boxinfo_discover_more)
        waitUntil { discover in host.composeTexts() }
        assertTrue(host.composeTapText(discover))
        waitUntil { shadowOf(host).peekNextStartedActivity() != null }
        val controller = Robolectric.buildActivity(TrxActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        onboarding = controller
        val activity = controller.get()
        waitUntil { parties.page(activity) is NewBrameLinFragment && "Pagamento sicuro" in activity.composeTexts() }

        // the company's items: the verified reseller, and the protection's text for a reseller
        val texts = activity.composeTexts()
        assertTrue(texts.toString(), "Rivenditore verificato" in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("La Protezione Acquisti ha un importo variabile") })

        assertTrue(activity.composeTapText(activity.getString(R.string.buyer_protection_discover_tutto_subito_button)))
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // With no custom-tabs browser the link goes to the browser chooser, which carries it as its target's data.
        val started = shadowOf(activity).nextStartedActivity
        val link = started.dataString ?: started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.dataString
        assertTrue(link.toString(), link.orEmpty().contains("360018096377"))

        // back closes the onboarding, back to the ad
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.isFinishing }
    }
}
