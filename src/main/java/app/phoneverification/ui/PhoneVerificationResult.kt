/*
 * Hands a phone verification result back to whoever started the hosting activity, then closes that
 * activity.
 */
package app.phoneverification.ui

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import it.subito.phoneverificationwidget.api.PhoneVerificationWidgetResult

fun Fragment.setResultAndFinish(value: PhoneVerificationWidgetResult) {
    val activity = requireActivity()
    // The caller must read the extra with the same key, PhoneVerificationResult.
    activity.setResult(
        Activity.RESULT_OK,
        Intent().putExtra("PhoneVerificationResult", value),
    )
    activity.finish()
}
