package it.subito.adin.impl.renbeto.stepthankyou

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Either
import app.event.OneShotValue
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.mvi.emitSideEffect
import app.mvi.setViewState
import it.subito.adin.api.renbeto.AdInEntryPoint
import it.subito.adin.impl.core.imageuploader.AdInMultiImageInteractor
import it.subito.adin.impl.networking.adcreateedit.AdInCreationRepository
import it.subito.adin.impl.networking.adcreateedit.CreateAdError
import it.subito.adin.impl.renbeto.error.AdInErrorCta
import it.subito.adin.impl.renbeto.error.AdInErrorType
import it.subito.adin.impl.renbeto.flowstate.RenbeToEditor
import it.subito.adin.impl.renbeto.promote.TalviTecPurchaseStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import it.subito.adin.impl.R
import resources.ResourcesProvider
import session.SessionState

/**
 * The thank-you step: publishes the ad of the flow state (a new ad, or a new version of the edited one) once its
 * photos are uploaded, then shows that it is online. Coming back from the paid options, the ad is already published.
 */
internal class QuasaRenThankYouModelImpl(
    internal val stepOneFlowState: RenbeToEditor,
    private val entryPoint: AdInEntryPoint,
    private val purchaseStatus: TalviTecPurchaseStatus,
    internal val imageUploader: AdInMultiImageInteractor,
    private val adInCreationRepository: AdInCreationRepository,
    private val sessionState: session.credentials.SessionState,
    private val resourcesProvider: ResourcesProvider,
) : ViewModel(),
    QuasaRenThankYouStore,
    MviViewModel<StepThankYouState, StepThankYouNavigation, QuasaRenThankYouViewIntent> by MviModelImpl(StepThankYouState.Loading, false) {

    override val viewIntentObserver: Observer<OneShotValue<QuasaRenThankYouViewIntent>> = Observer { oneShot ->
        when (oneShot.getContentIfNotHandled()) {
            QuasaRenThankYouViewIntent.ContinueClicked -> sendSideEffect(StepThankYouNavigation.Finish)
            null -> Unit
        }
    }

    init {
        if (stepOneFlowState.isSubmitting()) {
            showPublished()
        } else {
            viewModelScope.launch { submitIfImagesReady() }
        }
    }

    /** Back from the error screen: does what its button asked (AdInErrorFragment stores it in the flow state). */
    override fun onResume() {
        when (stepOneFlowState.getErrorState()) {
            AdInErrorCta.RETRY -> viewModelScope.launch { onRetry() }
            AdInErrorCta.CONTINUE -> viewModelScope.launch { executeSubmissionEntry() }
            else -> Unit
        }
    }

    /**
     * Waits for the photos' upload that the flow started (the flow state's submit status); the ad goes out only when
     * none of them is still to upload.
     */
    internal suspend fun submitIfImagesReady() {
        setViewState(StepThankYouState.Loading)
        stepOneFlowState.getSubmitStatus().first { it }
        if (stepOneFlowState.getMinImages() == 0) {
            executeSubmissionEntry()
        } else {
            sendSideEffect(StepThankYouNavigation.NavigateToError(errorType = AdInErrorType.IMAGES))
        }
    }

    internal suspend fun executeSubmissionEntry() {
        val userId = (sessionState.getSessionStatus() as? SessionState.LoggedIn)?.userId
            ?: return sendSideEffect(StepThankYouNavigation.NavigateToError(errorType = AdInErrorType.GENERIC))
        val request = stepOneFlowState.getAdCreateEditState()
        // An edit entry point without a version edits the version the form loaded.
        val loadedVersion = stepOneFlowState.stepTwoInfo.contentVersion.toString()
        val result = when (entryPoint) {
            is AdInEntryPoint.AdEditing -> adInCreationRepository.editAd(userId, entryPoint.adId, entryPoint.version ?: loadedVersion, request)
            is AdInEntryPoint.AdEditRefuse -> adInCreationRepository.editAd(userId, entryPoint.adId, entryPoint.version ?: loadedVersion, request)
            else -> adInCreationRepository.createAd(userId, request)
        }
        when (result) {
            is Either.Right -> {
                // Marks the flow state as published, with the new ad's id.
                stepOneFlowState.showFieldError(stepOneFlowState.retryCount, result.value)
                showPublished()
            }
            is Either.Left -> sendSideEffect(
                StepThankYouNavigation.NavigateToError(
                    errorType = when (result.value) {
                        is CreateAdError.ProUserOverMonthlyThreshold -> AdInErrorType.PRO_MONTHLY_THRESHOLD
                        is CreateAdError.NetworkError -> AdInErrorType.NETWORK
                        else -> AdInErrorType.GENERIC
                    },
                ),
            )
        }
    }

    private fun showPublished() {
        setViewState(
            StepThankYouState.Content(
                descriptionTitle = resourcesProvider.getString(R.string.ad_in_thank_you_title),
                descriptionContent = resourcesProvider.getString(R.string.ad_in_thank_you_description).format(stepOneFlowState.title),
                contentHighlights = emptyList(),
                btnContinueLabel = resourcesProvider.getString(R.string.ad_in_thank_you_continue),
                talviTecPurchaseStatus = purchaseStatus,
            ),
        )
    }

    internal fun sendSideEffect(effect: StepThankYouNavigation) = emitSideEffect(effect)
}
