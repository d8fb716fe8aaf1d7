package it.subito.adin.impl.renbeto.stepthankyou

import androidx.lifecycle.SavedStateHandle
import androidx.preference.PreferenceManager
import app.injection.AppComponentImpl
import app.core.Either
import it.subito.adin.api.renbeto.AdInEntryPoint
import it.subito.adin.api.renbeto.AdInOrigin
import it.subito.adin.impl.core.categorymodel.AdInCategory
import it.subito.adin.impl.renbeto.datamodel.flowstate.AdInImage
import it.subito.adin.impl.renbeto.datamodel.flowstate.AdStepInfo
import it.subito.adin.impl.renbeto.error.AdInErrorCta
import it.subito.adin.impl.renbeto.error.AdInErrorType
import it.subito.adin.impl.renbeto.flowstate.AdInViewFlowState
import it.subito.adin.impl.renbeto.promote.TalviTecPurchaseStatus
import it.subito.adinshipment.api.ShippingChoice
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import renbeto.shipping.ShippingParamsMapper
import shipping.configuration.ShippingConfigurationUseCase
import stubs.server.StartedApp
import stubs.server.onMainLooper
import stubs.server.waitUntil

/**
 * Publishing a new ad: the form's model (the flow state the insertion screen keeps) takes the category, the
 * required fields of step two and the shipping chosen on the draft's configuration; once its photos are uploaded, the
 * thank-you step's model publishes it to the gateway, shows that it is online, and the user's ads list it.
 */
@RunWith(RobolectricTestRunner::class)
class QuasaRenThankYouModelTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theThankYouStepPublishesTheFilledFormAndMyAdsListIt() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        val component = app.startLoggedIn("ada@example.org", "secret123")
        val form = filledForm(component)

        val model = component.quasaRenThankYouModel(form, insertion, TalviTecPurchaseStatus.UNDEFINED)
        assertEquals(StepThankYouState.Loading, model.viewStateSource.value)
        form.uploadImages()
        waitUntil { model.viewStateSource.value is StepThankYouState.Content }

        assertTrue(form.isSubmitting())
        assertTrue("Blue sofa" in myAds(userId))
    }

    /** A photo that fails to upload stops the ad (the error screen); its "continue" publishes the ad without it. */
    @Test
    fun aFailedPhotoStopsPublishingUntilTheUserContinuesWithoutIt() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        val component = app.startLoggedIn("ada@example.org", "secret123")
        val form = filledForm(component)
        form.setImagesToUpload(listOf(AdInImage.ImageToUpload("1", "content://nowhere/photo.jpg")))
        val model = component.quasaRenThankYouModel(form, insertion, TalviTecPurchaseStatus.UNDEFINED)
        form.uploadImages()
        waitUntil { model.sideEffectLiveData.value != null }

        assertEquals(StepThankYouNavigation.NavigateToError(AdInErrorType.IMAGES), model.sideEffectLiveData.value!!.getContentIfNotHandled())
        assertFalse(form.isSubmitting())
        assertFalse("Blue sofa" in myAds(userId))

        form.showError(AdInErrorCta.CONTINUE)
        model.onResume()
        waitUntil { model.viewStateSource.value is StepThankYouState.Content }
        assertTrue("Blue sofa" in myAds(userId))
    }

    private val insertion = AdInEntryPoint.CalvoVia("14", AdInOrigin.FROM_BADGE, null)

    /** The flow state as steps one and two leave it: category, title, description, town, price and shipping. */
    private fun filledForm(component: AppComponentImpl): AdInViewFlowState {
        val form = AdInViewFlowState(
            SavedStateHandle(),
            component.adInImageUploader.get(),
            ShippingParamsMapper(),
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()),
        )
        val configuration = (onMainLooper {
            component.shippingConfigurationUseCase.execute(ShippingConfigurationUseCase.Input("14", "Divano"))
        } as Either.Right).value
        form.setCategory(AdInCategory("14", "Arredamento", "Arredamento", null, null, null))
        form.setStepTwoInfo(
            AdStepInfo.AdStepTwoInfo(title = "Blue sofa", description = "A three-seat sofa", town = "015146" to "Milano", price = "120"),
        )
        form.setShippingConfiguration(configuration)
        form.setShippingSelection(AdStepInfo.ShippingSelection(ShippingChoice.LiteShipping(9), ShippingChoice.LiteShipping(0)))
        return form
    }

    private fun myAds(userId: String): String =
        app.device.http.newCall(Request.Builder().url(app.device.server.baseUrl() + "v1/manage/users/$userId/items").build())
            .execute().use { it.body!!.string() }
}
