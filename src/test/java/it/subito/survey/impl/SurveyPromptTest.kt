/*
 * Drives the in-app survey flow against the device's server. A survey published for the "trx"
 * domain is fetched by GetSurveyUseCaseImpl for the manage-ads entry point. It is then shown as a
 * prompt sheet in a bare FragmentActivity, accepted with a Compose click, and answered through
 * UpdateSurveyUseCaseImpl. The same SurveyTransactionService and repository back both the fetch
 * and the answer, so after the answer the second fetch returns null. The prompt reports its result
 * through the fragment manager's result API, which is listened to before the prompt is shown.
 */
package it.subito.survey.impl

import ad.toggles.SurveysToggle
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentActivity
import app.core.Either
import feature.toggles.NoOpToggleProvider
import it.subito.resources.impl.AppResourcesProvider
import it.subito.survey.api.SurveyEligibilityUseCase
import it.subito.survey.api.SurveyEntryPoint
import it.subito.survey.api.SurveyProvider2
import it.subito.survey.api.prompt.SurveyPromptBottomSheet.SurveyPromptResult
import it.subito.survey.impl.transactions.ShouldDisplaySurveyUseCaseImpl
import it.subito.survey.impl.transactions.SurveyDisplayedUseCaseImpl
import it.subito.survey.impl.transactions.SurveyTransactionService
import it.subito.thread.impl.DefaultDispatcherProvider
import kotlinx.coroutines.runBlocking
import legal.tos.TermsOfServiceChoice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInDevice
import stubs.server.composeClick
import stubs.server.remoteConfig
import stubs.server.waitUntil
import survey.SurveyPromptFactory
import transactions.toggles.TransactionsSurveyIdentifierToggle

/**
 * In-app surveys: the prompt's use case fetches the survey that the gateway offers on the
 * manage-ads page, the prompt (injected through the component's map) turns the user's accept into its
 * result, and the answer is sent back, after which the gateway offers that survey no more.
 */
@RunWith(RobolectricTestRunner::class)
class SurveyPromptTest {

    /**
     * One device per test instance, closed by stop after the test.
     */
    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    /** Remote config with surveys on for the "trx" domain. */
    private val remote = remoteConfig("""{"enabled":true,"enabled_domains":["trx"]}""")

    /** The survey SDK, started with consent. */
    private val sdk = object : SurveyProvider2 {
        override fun track(params: Map<String, String>) = Unit
        override fun reset() = Unit
        override fun clear() = Unit
        // Reports the SDK as available and every fetch as successful, whatever the guid.
        override fun isAvailable() = true
        override suspend fun fetchSurvey(guid: String): Either<Throwable, Unit> = Either.Right(Unit)
    }

    @After
    fun stop() = device.close()

    @Test
    fun fetchesTheOfferedSurveyAndSendsTheAnswer() = runBlocking {
        // The returned user id is the one the server later reads the answer under.
        val userId = device.signUpAndLogIn("ada@example.org", "secret123")
        // publish returns the survey's id, and the other arguments come back as the survey's
        // medallia id, domain, title and description.
        val surveyId = device.server.surveys.publish("m-42", "trx", "Your ads", "Tell us about managing ads", "SYVONEX")
        val context = RuntimeEnvironment.getApplication()
        val repository = SurveyRepositoryImpl(
            DefaultDispatcherProvider(),
            device.retrofit.create(SurveyApi::class.java),
            AppResourcesProvider(context),
            SurveysToggle(NoOpToggleProvider, remote),
        )
        val service = device.retrofit.create(SurveyTransactionService::class.java)
        // The same identifier toggle goes both to the display check and to the use case.
        val identifier = TransactionsSurveyIdentifierToggle(NoOpToggleProvider, NoOpToggleProvider)
        val getSurvey = GetSurveyUseCaseImpl(
            sdk, ShouldDisplaySurveyUseCaseImpl(service, identifier), identifier, AppResourcesProvider(context),
            repository, device.session,
        )

        // The !! fails the test if no survey is offered for manage-ads.
        val survey = getSurvey.execute(SurveyEntryPoint.MANAGE_ADS)!!
        assertEquals(listOf(surveyId, "m-42", "trx", "Your ads", "Tell us about managing ads"),
            listOf(survey.id, survey.medalliaId, survey.domain, survey.title, survey.description))
        assertTrue(survey.displayDisclaimer)

        // the prompt as the manage-ads page opens it: the sheet injects its model through the component's injector map
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        // Set by the listener on the main thread and polled by the waits below.
        var result: SurveyPromptResult? = null
        // Registered before the prompt is shown, with the activity as its lifecycle owner; the
        // request key and bundle key must match the ones the sheet sets.
        activity.supportFragmentManager.setFragmentResultListener("request_survey_prompt", activity) { _, bundle ->
            result = BundleCompat.getParcelable(bundle, "survey_prompt_result", SurveyPromptResult::class.java)
        }
        val prompt = SurveyPromptFactory().createPrompt(survey, SurveyEntryPoint.MANAGE_ADS)
        prompt.show(activity.supportFragmentManager, "survey-prompt-dialog-fragment")
        // the accept button shows once the injected model holds the survey
        waitUntil { prompt.isResumed && prompt.requireDialog().window!!.decorView.composeClick(survey.acceptButtonText) }
        // Waits both for the result and for the sheet to be removed, so the accept has fully run.
        waitUntil { result != null && !prompt.isAdded }
        // The result pairs the survey id with its medallia id and the accept choice.
        assertEquals(SurveyPromptResult(surveyId, "m-42", TermsOfServiceChoice.ACCEPT), result)

        val answer = UpdateSurveyUseCaseImpl(SurveyDisplayedUseCaseImpl(service), repository)
        // The survey is answered with the accepted flag set, and the empty first field of the
        // input is passed as it is.
        assertTrue(answer.shouldDisplay(SurveyEligibilityUseCase.Input("", survey.medalliaId, SurveyEntryPoint.MANAGE_ADS, true)))
        // The server now records the user's answer to this survey as completed.
        assertEquals("COMPLETED", device.server.surveys.answer(userId, surveyId))
        // An answered survey is no longer offered, so the same fetch now gives null.
        assertNull(getSurvey.execute(SurveyEntryPoint.MANAGE_ADS))
    }
}
