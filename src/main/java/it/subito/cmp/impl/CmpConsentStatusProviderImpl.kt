/*
 * Answers vendor consent questions from the Didomi SDK as suspend calls. Each check first reads a
 * stored initialiser-failure flag and then waits for Didomi to be ready. If the vendor is already
 * enabled, the check resumes true at once; otherwise a ConsentChangedListener is registered, and
 * its consent events call back into onVendorConsentChanged. A countdown scheduled for each check
 * removes the listener and resumes false if consent never arrives, and a matching vendor stops
 * that countdown. All checks on this object share the one countdown instance.
 */
package it.subito.cmp.impl

import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import app.consent.ConsentRepository
import app.consent.Scheduler
import io.didomi.sdk.Didomi
import io.didomi.sdk.events.EventListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class CmpConsentStatusProviderImpl(
    private val didomi: Didomi,
    private val countDown: Scheduler,
    private val sharedPreferences: SharedPreferences
) : ConsentRepository {

    /**
     * Synchronous check against the fixed "google" vendor entry; it stays false until Didomi is
     * ready.
     */
    override fun isConsentGiven(): Boolean = didomi.isReady &&
        didomi.userStatus.vendors.global.enabled.contains("google")

    override suspend fun fetchConsent(): Boolean = checkVendorConsent("c:googleana-4TXnJigR")

    override suspend fun saveConsent(): Boolean = checkVendorConsent("c:salesforce-CPBFEfHP")

    /**
     * The second vendor id is checked only when the first resolves false, so this call can wait
     * through two countdowns in a row.
     */
    override suspend fun isAppsFlyerAllowed(): Boolean =
        checkVendorConsent("c:appsflyer-YrPdGF63") ||
            checkVendorConsent("c:appsflyer-9jcwniY9")

    override suspend fun isPartialConsent(): Boolean = checkVendorConsent("c:medallia-ihzryFLY")

    @VisibleForTesting
    suspend fun checkVendorConsent(vendorId: String): Boolean = suspendCancellableCoroutine { continuation ->
        if (sharedPreferences.getBoolean("didomiInitializerFail", true)) {
            continuation.resume(false)
        } else {
            val listener = ConsentChangedListener(this, vendorId, continuation)
            // Gives up with false when the countdown ends before the consent arrives
            countDown.schedule { removeListenerAndResume(continuation, listener) }

            didomi.onReady { waitForVendorConsent(vendorId, continuation, listener) }
        }
    }

    @VisibleForTesting
    fun onVendorConsentChanged(
        vendorId: String,
        continuation: CancellableContinuation<Boolean>,
        eventListener: ConsentChangedListener
    ) {
        // Events where this vendor is still not enabled are ignored, which leaves both the
        // listener and the countdown in place.
        if (didomi.userStatus.vendors.global.enabled.contains(vendorId)) {
            countDown.stop()
            didomi.removeEventListener(eventListener)
            // The isActive guard prevents a resume after the countdown has already resumed false
            // or the caller has cancelled.
            if (continuation.isActive) {
                continuation.resume(true)
            }
        }
    }

    @VisibleForTesting
    fun waitForVendorConsent(
        vendorId: String,
        continuation: CancellableContinuation<Boolean>,
        eventListener: EventListener
    ) {
        if (didomi.userStatus.vendors.global.enabled.contains(vendorId)) {
            countDown.stop()
            if (continuation.isActive) {
                continuation.resume(true)
            }
        } else {
            didomi.addEventListener(eventListener)
        }
    }

    @VisibleForTesting
    fun removeListenerAndResume(continuation: CancellableContinuation<Boolean>, eventListener: EventListener) {
        didomi.removeEventListener(eventListener)
        if (continuation.isActive) {
            continuation.resume(false)
        }
    }
}
