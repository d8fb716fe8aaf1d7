package stubs.server

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth3.InputTwoFactorAuth
import app.complaint.ComplaintUseCase
import app.complaint.ComplaintUseCaseImpl
import app.complaint.errors.ComplaintErrorMapper
import app.core.Either
import complaint.ComplaintApi
import feature.toggles.NoOpToggleProvider
import it.subito.complaint.impl.data.exception.ComplaintCreationException
import it.subito.complaint.impl.data.repository.ComplaintRepositoryImpl
import it.subito.complaint.impl.models.ComplaintAd
import it.subito.complaint.impl.presentation.description.ComplaintDescriptionEvent
import it.subito.complaint.impl.presentation.description.ComplaintDescriptionViewIntent
import it.subito.complaint.impl.presentation.description.ComplaintDescriptionViewModel
import it.subito.resources.impl.AppResourcesProvider
import it.subito.thread.impl.DefaultDispatcherProvider
import it.subito.twofactorauthenticator.api.TwoFactorAuthenticatorResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toggles.addetail.AdComplaintToggle
import vertical.VerticalInteractor

/**
 * Job 18: a user reports an ad; the description screen's model sends the reason picked on the
 * reasons screen with the description through the complaint's use case, the gateway keeps it and
 * the screen goes on to "sent"; a complaint about an ad that is gone comes back as the app's
 * "ad not found".
 */
@RunWith(RobolectricTestRunner::class)
class AdComplaintTest {

    private val context = RuntimeEnvironment.getApplication()
    private val device = SignedInDevice(context)

    @After
    fun stop() = device.close()

    @Test
    fun aComplaintIsStoredWithItsReasonOrRefusedForAGoneAd() {
        val userId = device.signUpAndLogIn("ada@example.org", "secret123")
        val urn = device.postAd(userId, """{"title":"Oak table","category":"14","type":"sell"}""")
        val complaints = ComplaintUseCaseImpl(
            ComplaintRepositoryImpl(
                AppResourcesProvider(context),
                device.retrofit.create(ComplaintApi::class.java),
                AdComplaintToggle(NoOpToggleProvider, NoOpToggleProvider),
                ComplaintErrorMapper(),
            ),
        )
        val model = ComplaintDescriptionViewModel(
            SavedStateHandle(mapOf("reasonKey" to "FRAUD")),
            DefaultDispatcherProvider(),
            VerticalInteractor(),
            ComplaintAd(urn, "14"),
            complaints,
            device.session,
            AdComplaintToggle(NoOpToggleProvider, NoOpToggleProvider),
            object : ActivityResultContract<InputTwoFactorAuth, TwoFactorAuthenticatorResult>() {
                override fun createIntent(context: Context, input: InputTwoFactorAuth) = Intent()
                override fun parseResult(resultCode: Int, intent: Intent?) = TwoFactorAuthenticatorResult.Abandoned
            },
        )
        val effects = mutableListOf<ComplaintDescriptionEvent>()
        model.viewModelScope.launch { model.effectFlow.collect { effects += it } }

        // The intent collector starts on a background dispatcher: repeat the first edit until it is seen.
        waitUntil {
            model.emitIntent(ComplaintDescriptionViewIntent.OnDescriptionChanged("Asks for a wire transfer "))
            model.stateFlow.value.description == "Asks for a wire transfer "
        }
        assertEquals(true, model.stateFlow.value.sendButtonEnabled)
        model.emitIntent(ComplaintDescriptionViewIntent.OnSendReportClick)
        waitUntil { effects.isNotEmpty() }

        assertEquals(listOf(ComplaintDescriptionEvent.OpenSent), effects)
        val stored = device.server.listings.complaints.single()
        assertEquals(listOf(urn, "FRAUD", "Asks for a wire transfer", userId),
            listOf("ad_urn", "reason", "description", "user_id").map { stored.get(it).asString })

        val gone = runBlocking {
            complaints.process(ComplaintUseCase.Input("id:ad:1:list:1", "SOLD", "", null, null))
        }
        assertEquals(Either.Left(ComplaintCreationException.AdNotFound), gone)
    }
}
