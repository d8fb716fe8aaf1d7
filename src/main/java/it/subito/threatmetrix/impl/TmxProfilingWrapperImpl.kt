/*
 * Wraps TMXProfiling as a suspend-friendly session id source. initSdk configures the SDK with an
 * org id, a fingerprint server and the context. profileAndGetSessionId must come after initSdk. It
 * starts a profile and suspends until the SDK calls the end notifier. The notifier then resumes
 * the caller with the result's session id. If the waiting coroutine is cancelled first, the
 * profiling handle is cancelled too.
 */
package it.subito.threatmetrix.impl

import android.content.Context
import app.logging.Logs
import com.lexisnexisrisk.threatmetrix.TMXConfig
import com.lexisnexisrisk.threatmetrix.TMXEndNotifier
import com.lexisnexisrisk.threatmetrix.TMXProfiling
import com.lexisnexisrisk.threatmetrix.TMXProfilingHandle
import com.lexisnexisrisk.threatmetrix.TMXProfilingOptions
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

internal data class TmxProfilingWrapperImpl(
    private val context: Context,
    private val tmxProfiling: TMXProfiling
) : ThreatMetrixCallback {
    internal fun initSdk() {
        val tmxConfig = TMXConfig()
            .setOrgId("YOUR_TMX_ORG_ID")
            .setFPServer("profiling.example")
            .setContext(context)
        tmxProfiling.init(tmxConfig)
    }

    /**
     * Resumes exactly once, from EndNotifier, or is abandoned through cancellation.
     */
    internal suspend fun profileAndGetSessionId(): String = suspendCancellableCoroutine<String> { continuation ->

        val tmxOptions: TMXProfilingOptions = TMXProfilingOptions()
        val tmxEndNotifier = EndNotifier(continuation)
        val handle = tmxProfiling.profile(tmxOptions, tmxEndNotifier)

        // Registered after profile() has already started, so the handle exists when cancellation
        // runs.
        continuation.invokeOnCancellation(CancelOnFailure(handle))
    }

    private class EndNotifier(
        private val continuation: CancellableContinuation<String>
    ) : TMXEndNotifier {
        override fun complete(result: TMXProfilingHandle.Result) {
            Logs.forest.info("Threatmetrix profiling result code: ${result.status}")
            // The status is only logged; the session id is returned whatever the status is.
            continuation.resume(result.sessionID)
        }
    }

    private class CancelOnFailure(private val handle: TMXProfilingHandle) : (Throwable?) -> Unit {
        /**
         * Called with the cancellation cause, whatever it is, and always cancels the handle.
         */
        override fun invoke(error: Throwable?) {
            handle.cancel()
        }
    }
}
