package it.subito.adin.impl.renbeto.steptwo

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.allViews
import it.subito.adin.api.renbeto.AdInEntryPoint
import it.subito.adin.api.renbeto.AdInOrigin
import it.subito.adin.impl.R
import it.subito.adin.impl.renbeto.stepone.QuasaRenOneFragmentTest.Host
import it.subito.common.ui.widget.layout.CactusFieldLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StartedApp
import stubs.server.waitUntil
import java.time.Duration

/**
 * Step two of a new ad, injected as the flow's graph shows it after step one: it lists the category's fields
 * (the boolean row among them), and once the title is typed "continue" moves the flow on with the form in the flow state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class QuasaRenTwoFragmentTest {

    @get:Rule
    val app = StartedApp()

    private val insertion = AdInEntryPoint.CalvoVia("14", AdInOrigin.FROM_BADGE, null)

    @Test
    fun stepTwoListsTheCategorysFieldsAndAFilledFormMovesTheFlowOn() {
        app.device.signUpAndLogIn("ada@example.org", "secret123")
        val component = app.startLoggedIn("ada@example.org", "secret123")
        val intent = Intent(RuntimeEnvironment.getApplication(), Host::class.java).putExtra("KEY_AD_IN_ENTRYPOINT", insertion)
        val host = Robolectric.buildActivity(Host::class.java, intent).setup().visible().get()
        val form = component.adInFlowState(host)
        component.quasaRenOneModel(form, insertion, "Divano")
        waitUntil { form.isCategorySelected }

        val step = QuasaRenTwoFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, step).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = step.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.res_0x7f0a03c0)!!
        val labels = list.allViews.filterIsInstance<CactusFieldLayout>().map { it.labelView.text.toString() }.toList()
        // The category's labels, the hide-phone switch (the boolean row) among them.
        assertTrue(labels.containsAll(listOf("Titolo", "Descrizione", "Nascondi numero")))

        // the hide-phone switch, after the category's shipping one
        list.allViews.filterIsInstance<SwitchCompat>().last().isChecked = true
        step.requireView().findViewById<EditText>(R.id.res_0x7f0a0a8c)!!.setText("Blue sofa")
        // The title row reports its text once it has stood for 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        step.requireView().findViewById<android.view.View>(R.id.res_0x7f0a01b9)!!.performClick()
        waitUntil { host.dismissed === step }
        assertEquals("Blue sofa", form.stepTwoInfo.title)
        assertTrue(form.stepTwoInfo.hidePhone)
    }
}
