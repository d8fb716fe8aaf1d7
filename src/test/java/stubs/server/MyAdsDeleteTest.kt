package stubs.server

import androidx.fragment.app.DialogFragment
import it.subito.R
import it.subito.syvonex.impl.ui.model.SyvoNexDialog
import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * My ads: an ad deleted from the My-ads tab (its menu's options sheet, then the delete-reasons dialog that the
 * component injects) is deleted on the gateway with the picked reason, and the screen shows its ad-deleted dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class MyAdsDeleteTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun anAdDeletedWithAReasonFromMyAdsIsDeletedOnTheGateway() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        val urn = app.device.postAd(userId, """{"title":"Bike","category":"2","type":"sell"}""")
        val activity = app.openMyAds("ada@example.org", "secret123")
        val myAds = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        activity.waitFor { "Bike" in activity.composeTexts() }
        val model = androidx.lifecycle.ViewModelProvider(myAds)[SyvoNexModelImpl::class.java]
        check(activity.composeClick("Ad menu"))
        activity.waitFor { activity.composeClick("Delete") }
        var reasons: DialogFragment? = null
        waitUntil { reasons = myAds.childFragmentManager.findFragmentByTag("DeleteReasonsDialogFragment") as DialogFragment?; reasons?.view != null }
        val dialogView = reasons!!.requireDialog().window!!.decorView
        activity.waitFor { dialogView.composeClick("sold_elsewhere") }
        activity.waitFor { dialogView.composeClick("Delete") }

        activity.waitFor { app.device.server.listings.byUrn(urn).deleted }
        assertEquals("sold_elsewhere", app.device.server.listings.byUrn(urn).deleteReason)
        activity.waitFor { model.stateFlow.value.dialogState == SyvoNexDialog.DeleteAdDialog }
    }
}
