package it.subito.adin.impl.renbeto.stepone

import androidx.lifecycle.SavedStateHandle
import androidx.preference.PreferenceManager
import app.event.OneShotValue
import app.injection.AppComponentImpl
import it.subito.adin.api.renbeto.AdInEntryPoint
import it.subito.adin.api.renbeto.AdInOrigin
import it.subito.adin.impl.renbeto.error.AdInErrorType
import it.subito.adin.impl.renbeto.flowstate.AdInViewFlowState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import renbeto.shipping.ShippingParamsMapper
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * Step one of a new ad (job 24): for the category the insertion starts with, the model loads the form and shipping
 * configuration from the gateway into the flow state and shows the category; "continue" moves on to step two. A user
 * at the category's limit of live ads is stopped at the error screen.
 */
@RunWith(RobolectricTestRunner::class)
class QuasaRenOneModelTest {

    @get:Rule
    val app = StartedApp()

    private val insertion = AdInEntryPoint.CalvoVia("14", AdInOrigin.FROM_BADGE, null)

    @Test
    fun stepOneLoadsTheCategorysFormIntoTheFlowAndMovesOnToStepTwo() {
        app.device.signUpAndLogIn("ada@example.org", "secret123")
        val component = app.startLoggedIn("ada@example.org", "secret123")
        val form = flowState(component)

        val model = component.quasaRenOneModel(form, insertion, "Divano")
        waitUntil { model.viewStateSource.value is StepOneState.WithData }

        assertEquals(StepOneState.WithData("Arredamento e Casalinghi", emptyList(), 6), model.viewStateSource.value)
        assertEquals("14", form.category.id)
        assertEquals("Divano", form.title)
        model.viewIntentObserver.onChanged(OneShotValue(QuasaRenOneViewIntent.ContinueClicked))
        assertEquals(StepOneEffect.NavigateToNextStep, model.sideEffectLiveData.value!!.getContentIfNotHandled())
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
