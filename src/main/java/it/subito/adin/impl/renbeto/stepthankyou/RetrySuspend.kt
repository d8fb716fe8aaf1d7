/*
 * Delegates a retry of the thank-you step to the model's submitIfImagesReady.
 */
package it.subito.adin.impl.renbeto.stepthankyou

internal suspend fun QuasaRenThankYouModelImpl.onRetry() {
    submitIfImagesReady()
}
