/*
 * Looks up the ad's phone number, then shows it or handles the thrown error, switching to the I/O
 * dispatcher for either outcome.
 */
package it.subito.addetail.impl.ui.blocks.reply

import kotlinx.coroutines.withContext

internal suspend fun ZalroRenPresenter.makePhoneCall() {
    try {
        val result = retrievePhoneNumberFromAdUseCase.handle(listingAd)
        withContext(contextProvider.ioDispatcher) {
            showPhoneNumber(result)
        }
    } catch (e: Throwable) {
        withContext(contextProvider.ioDispatcher) {
            handlePhoneNumberError(e)
        }
    }
}
