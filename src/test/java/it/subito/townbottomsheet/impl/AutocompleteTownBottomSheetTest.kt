package it.subito.townbottomsheet.impl

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import it.subito.common.ui.widget.CactusButtonPicker
import it.subito.transactions.impl.R
import it.subito.transactions.impl.actions.sellershowpurchase.userform.openUserDataForm
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * The payout user data form's town field opens the town sheet; typing a town's first letters lists the typed
 * text and the gateway's matching towns, and the picked town fills the form's town and province.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class AutocompleteTownBottomSheetTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun thePickedTownFillsTheFormsTownAndProvince() {
        val form = app.openUserDataForm().second
        val root = form.requireView()
        root.requireViewById<CactusButtonPicker>(R.id.townPicker).performClick()
        waitUntil { form.childFragmentManager.fragments.any { it is AutocompleteTownBottomSheet && it.view != null } }
        val sheet = form.childFragmentManager.fragments.filterIsInstance<AutocompleteTownBottomSheet>().single().requireView()
        sheet.requireViewById<EditText>(R.id.autocomplete_town_search).setText("Rho")
        val list = sheet.requireViewById<RecyclerView>(R.id.autocomplete_town_recycler_view)
        // The sheet first searches the form's current town; the list then changes to the typed text and the gateway's town.
        waitUntil {
            (list.adapter as? AutocompleteTownAdapter)?.items?.map { it.townId to it.town } == listOf("" to "Rho", "015182" to "Rho") &&
                !list.hasPendingAdapterUpdates() && list.findViewHolderForAdapterPosition(1) != null
        }

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil { form.childFragmentManager.fragments.none { it is AutocompleteTownBottomSheet } }
        assertEquals("Rho" to "MI", root.requireViewById<CactusButtonPicker>(R.id.townPicker).selectedItem to
            root.requireViewById<EditText>(R.id.province).text.toString())
    }
}
