package it.subito.adin.impl.renbeto.steptwo

import androidx.lifecycle.SavedStateHandle
import androidx.preference.PreferenceManager
import app.ad.schema.ListingFieldId
import app.event.OneShotValue
import it.subito.adin.api.renbeto.AdInEntryPoint
import it.subito.adin.api.renbeto.AdInOrigin
import it.subito.adin.impl.renbeto.flowstate.AdInViewFlowState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import renbeto.shipping.ShippingParamsMapper
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * Step two of a new ad (job 24): after step one has loaded the category's form into the flow state, the step's model
 * shows the form's fields; "continue" with a required field left empty marks it and stays, and once it is filled the
 * typed and picked values are in the ad's request, the shipping configuration is loaded and the flow moves on.
 */
@RunWith(RobolectricTestRunner::class)
class QuasaRenTwoModelTest {

    @get:Rule
    val app = StartedApp()

    private val insertion = AdInEntryPoint.CalvoVia("14", AdInOrigin.FROM_BADGE, null)

    @Test
    fun continueStopsOnAnEmptyRequiredFieldAndMovesOnOnceItIsFilled() {
        app.device.signUpAndLogIn("ada@example.org", "secret123")
        val component = app.startLoggedIn("ada@example.org", "secret123")
        val form = AdInViewFlowState(
            SavedStateHandle(),
            component.adInImageUploader.get(),
            ShippingParamsMapper(),
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()),
        )
        component.quasaRenOneModel(form, insertion, "Divano")
        waitUntil { form.isCategorySelected }

        val model = component.quasaRenTwoModel(form, insertion)
        model.onCreate()
        val title = ListingFieldId.TITLE.id
        assertTrue(model.viewStateSource.value!!.widgets.any { it.formItemConfig.id == title })

        model.send(QuasaRenTwoViewIntent.OnTitleTextChanged(TextViewResult(true, "")))
        model.send(QuasaRenTwoViewIntent.OnButtonContinueClicked)
        assertTrue(model.viewStateSource.value!!.widgets.first { it.formItemConfig.id == title }.error.isOnError)
        assertNull(model.sideEffectLiveData.value)

        model.send(QuasaRenTwoViewIntent.OnTitleTextChanged(TextViewResult(true, "Blue sofa")))
        // The town sheet's pick (label, id): the ad's request reads the town's id first.
        model.send(QuasaRenTwoViewIntent.OnValuePickerResult("Milano" to "015146", ListingFieldId.TOWN.id))
        model.send(QuasaRenTwoViewIntent.OnButtonContinueClicked)
        waitUntil { model.sideEffectLiveData.value != null }
        assertEquals(QuasaRenTwoSideEffect.NavigateToNextStep, model.sideEffectLiveData.value!!.getContentIfNotHandled())
        assertEquals("Blue sofa", form.stepTwoInfo.title)
        assertEquals("015146", form.getAdCreateEditState().ad.location.townId)
    }

    private fun QuasaRenTwoView.send(intent: QuasaRenTwoViewIntent) = viewIntentObserver.onChanged(OneShotValue(intent))
}
