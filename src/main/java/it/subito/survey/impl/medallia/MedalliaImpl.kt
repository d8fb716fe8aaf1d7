/*
 * Wraps the Medallia SDK behind a gate that opens only after the SDK has been initialized and
 * partial consent has been confirmed; clear, track, reset and fetchSurvey do nothing or fail while
 * it is closed. initialize reads the feature toggle, runs the SDK init at most once per instance
 * by suspending until its callback resumes the coroutine, then checks consent. The consent check
 * either restarts the SDK and attaches the form listener, or stops the SDK and closes the gate.
 * Failures from initialize and fetchSurvey are logged only when the toggle's reporting flag is
 * set.
 */
package it.subito.survey.impl.medallia

import android.app.Application
import com.medallia.digital.mobilesdk.MDFormListener
import com.medallia.digital.mobilesdk.MedalliaDigital
import app.consent.ConsentRepository
import app.core.Either
import kotlinx.coroutines.suspendCancellableCoroutine
import app.logging.Logs
import dagger.Lazy as CmpConsentProvider
import ad.toggles.SurveysToggle

class MedalliaImpl(
    private val formListener: MDFormListener,
    private val cmpConsentStatusProvider: CmpConsentProvider<ConsentRepository>,
    private val surveysToggle: SurveysToggle
) : MedalliaSurveyInitializer {

    /**
     * Set to true only after the SDK init callback reports success, and never set back to false
     * here, so later initialize calls skip the SDK init.
     */
    private var initialized = false
    /**
     * Rewritten on every consent check, so it can close the gate again after it was opened.
     */
    private var consentGranted = false

    override fun clear() {
        if (!isAvailable()) return
        MedalliaDigital.disableIntercept()
    }

    override fun track(parameters: Map<String, String>) {
        if (!isAvailable()) return
        // The SDK receives a HashMap copy of the given map.
        MedalliaDigital.setCustomParameters(HashMap(parameters))
    }

    override suspend fun fetchSurvey(formId: String): Either<Throwable, Unit> {
        val result: Either<Throwable, Unit> = when {
            // No SDK call is made here; the error is still passed to logError below.
            !isAvailable() -> Either.Left(RuntimeException("Medallia not available"))
            else -> suspendCancellableCoroutine { continuation ->
                MedalliaDigital.showForm(formId, MedalliaFormCallback(continuation))
            }
        }
        if (result is Either.Left) {
            logError(result.value)
        }
        return result
    }

    override fun isAvailable(): Boolean = initialized && consentGranted

    override fun reset() {
        if (!isAvailable()) return
        MedalliaDigital.enableIntercept()
    }

    /**
     * Method to initialize the Medallia SDK
     */
    override suspend fun initialize(application: Application, token: String): Either<Throwable, Unit> {
        val enabled = getToggleValues().enabled
        val result: Either<Throwable, Unit> = when {
            !enabled -> Either.Left(RuntimeException("Medallia not enabled"))
            // Calling initialize again after a successful init only re-evaluates consent, which is
            // how a changed consent choice takes effect.
            initialized -> checkConsent()
            else -> when (
                val initResult = suspendCancellableCoroutine<Either<Throwable, Unit>> { continuation ->
                    MedalliaDigital.revertStopSDK()
                    MedalliaDigital.init(application, token, MedalliaSurveyCallback(continuation))
                }
            ) {
                is Either.Right -> {
                    // Must be set before checkConsent, because checkConsent returns "not
                    // initialized" while this flag is false.
                    initialized = true
                    checkConsent()
                }
                is Either.Left -> initResult
            }
        }
        if (result is Either.Left) {
            logError(result.value)
        }
        return result
    }

    private suspend fun checkConsent(): Either<Throwable, Unit> = when {
        !initialized -> Either.Left(RuntimeException("Medallia not initialized"))
        else -> {
            // The consent repository is fetched through the lazy provider, so it is first obtained
            // when consent is checked, not when this class is built.
            val consent = cmpConsentStatusProvider.get().isPartialConsent()
            when {
                consent -> {
                    MedalliaDigital.revertStopSDK()
                    MedalliaDigital.setFormListener(formListener)
                    consentGranted = true
                    Either.Right(Unit)
                }
                else -> {
                    consentGranted = false
                    // Example: toggle on, init succeeds, consent false gives initialized true,
                    // consentGranted false and a "not allowed" Left, so isAvailable stays false
                    // until a later call finds consent.
                    MedalliaDigital.stopSDK(true)
                    Either.Left(RuntimeException("Medallia not allowed"))
                }
            }
        }
    }

    // Errors are only reported when the toggle allows it
    private fun logError(exception: Throwable) {
        // The toggle is evaluated again for every error, so the reporting setting used is always
        // the current one.
        if (getToggleValues().reportErrors) {
            Logs.error(exception)
        }
    }

    /**
     * Retrieves the current value of feature toggles that controls enabling the service and/or logging errors.
     *
     * @return The boolean values, wrapped in a [ConsentState] object.
     */
    private fun getToggleValues(): ConsentState {
        val flag = surveysToggle.evaluate()
        return ConsentState(flag.medalliaEnabled, flag.logEnabled)
    }

    /**
     * Holds the two toggle flags, not any consent answer.
     */
    class ConsentState(val enabled: Boolean, val reportErrors: Boolean)
}
