/*
 * Handles a fragment result by reading an ErrorSource from its bundle and asking the presenter to
 * retry from that source.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

internal class ErrorResultListener(private val fragment: CyviRelFragment) :
    (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, result: Bundle) {
        // Typed getter on API 33 and up; before that, the untyped getter plus a safe cast.
        val error: ErrorSource? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.getParcelable("RESULT_KEY_RESULT_BUNDLE", ErrorSource::class.java)
        } else {
            @Suppress("DEPRECATION")
            result.getParcelable<Parcelable>("RESULT_KEY_RESULT_BUNDLE") as? ErrorSource
        }

        // error is null when the bundle lacks the key or holds another type, and the presenter is
        // still called.
        fragment.presenter.onErrorRetry(error)
    }
}
