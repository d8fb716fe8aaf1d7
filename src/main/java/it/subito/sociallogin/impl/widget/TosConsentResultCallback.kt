package it.subito.sociallogin.impl.widget

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Hands the social ToS screen's result to the widget: the three consents on RESULT_OK (the extras
 * SocialLoginToSActivity writes), a cancel otherwise.
 */
internal class TosConsentResultCallback(
    private val view: SocialLoginViewImpl,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            view.dispatchViewIntent(
                SocialLoginViewIntent.TosConsentGiven(
                    subitoToS = data.getBooleanExtra("EXTRA_SUBITO_TOS", false),
                    commercialToS = data.getBooleanExtra("EXTRA_COMMERCIAL_TOS", false),
                    behaviourToS = data.getBooleanExtra("EXTRA_BEHAVIOUR_TOS", false),
                )
            )
        } else {
            view.dispatchViewIntent(SocialLoginViewIntent.TosConsentCanceled)
        }
    }
}
