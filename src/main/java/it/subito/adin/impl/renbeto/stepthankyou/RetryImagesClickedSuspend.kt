package it.subito.adin.impl.renbeto.stepthankyou

import it.subito.adin.impl.renbeto.error.AdInErrorType

// Uploads the images again and submits the ad once none of them failed.
internal suspend fun QuasaRenThankYouModelImpl.onButtonRetryImagesClicked() {
    // Duplicate entries collapse into one, so each distinct image is uploaded once per retry,
    // whatever the source list holds.
    val urls = stepOneFlowState.images.toSet()
    setViewState(StepThankYouState.Loading)

    val results = imageUploader.uploadImages(urls)
    stepOneFlowState.updateImageResults(results)

    if (stepOneFlowState.failedImagesCount == 0) {
        executeSubmissionEntry()
    } else {
        setUploadState(ErrorState)
        sendSideEffect(StepThankYouNavigation.NavigateToError(errorType = AdInErrorType.IMAGES))
    }
}
