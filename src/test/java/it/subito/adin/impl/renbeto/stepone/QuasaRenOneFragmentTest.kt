package it.subito.adin.impl.renbeto.stepone

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.preference.PreferenceManager
import app.injection.AppComponentImpl
import it.subito.adin.api.renbeto.AdInEntryPoint
import it.subito.adin.api.renbeto.AdInOrigin
import it.subito.adin.impl.renbeto.error.AdInErrorType
import it.subito.adin.impl.renbeto.flowstate.AdInViewFlowState
import it.subito.adin.impl.renbeto.flowstate.RenbeToComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import renbeto.shipping.ShippingParamsMapper
import stubs.server.StartedApp
import stubs.server.composeClick
import stubs.server.composeTexts
import stubs.server.waitUntil

/**
 * Step one of a new ad: for the category the insertion starts with, the step (injected as the flow's graph
 * starts it) loads the form and shipping configuration from the gateway into the flow state and shows the category;
 * "continue" moves the flow on to step two. A user at the category's limit of live ads is stopped at the error screen.
 */
@RunWith(RobolectricTestRunner::class)
class QuasaRenOneFragmentTest {

    @get:Rule
    val app = StartedApp()

    private val insertion = AdInEntryPoint.CalvoVia("14", AdInOrigin.FROM_BADGE, null)

    /** The flow activity as step one reports to it. */
    class Host : FragmentActivity(), RenbeToComponent {
        var dismissed: Fragment? = null

        override fun onFragmentShown(fragment: Fragment) = Unit

        override fun onFragmentError(fragment: Fragment, error: AdInErrorType) = Unit

        override fun setLoading(loading: Boolean) = Unit

        override fun onFragmentDismissed(fragment: Fragment) {
            dismissed = fragment
        }
    }

    @Test
    fun stepOneLoadsTheCategorysFormIntoTheFlowAndMovesOnToStepTwo() {
        app.device.signUpAndLogIn("ada@example.org", "secret123")
        val component = app.startLoggedIn("ada@example.org", "secret123")
        val host = Robolectric.buildActivity(Host::class.java).setup().visible().get()
        // The arguments the flow's graph gives its start destination.
        val step = QuasaRenOneFragment().apply { arguments = bundleOf("KEY_AD_IN_ENTRYPOINT" to insertion, "KEY_AD_IN_TITLE" to "Divano") }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, step).commitNow()

        waitUntil { "Arredamento e Casalinghi" in host.composeTexts() }
        val form = component.adInFlowState(host)
        assertEquals("14", form.category.id)
        assertEquals("Divano", form.title)
        assertTrue(host.composeClick("Continue"))
        waitUntil { host.dismissed === step }
    }

    @Test
    fun aUserAtTheCategorysLimitIsStoppedAtTheErrorScreen() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        repeat(5) { app.device.postAd(userId, """{"title":"Chair $it","category":"14","type":"sell","price":10}""") }
        val component = app.startLoggedIn("ada@example.org", "secret123")
        val form = flowState(component)

        val model = component.quasaRenOneModel(form, insertion, "Divano")
        waitUntil { model.sideEffectLiveData.value != null }

        assertEquals(StepOneEffect.Error(AdInErrorType.THRESHOLD), model.sideEffectLiveData.value!!.getContentIfNotHandled())
        assertEquals(StepOneState.Idle, model.viewStateSource.value)
        assertFalse(form.isCategorySelected)
    }

    private fun flowState(component: AppComponentImpl) = AdInViewFlowState(
        SavedStateHandle(),
        component.adInImageUploader.get(),
        ShippingParamsMapper(),
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()),
    )
}
