/*
 * Defines the user actions the social login view sends to its presenter. Clicks carry the activity
 * each provider needs to start, one intent carries a raw activity result, and two report the terms
 * outcome: consent with three flags, or cancellation.
 */
package it.subito.sociallogin.impl.widget

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.mvi.ViewIntent

sealed class SocialLoginViewIntent : ViewIntent {

    data class GoogleLoginClick(val activity: Activity) : SocialLoginViewIntent()

    data class FacebookLoginClick(val activityResultRegistryOwner: AppCompatActivity) : SocialLoginViewIntent()

    data class FacebookLoginResult(val requestCode: Int, val resultCode: Int, val data: Intent?) : SocialLoginViewIntent()

    data class TosConsentGiven(val subitoToS: Boolean, val commercialToS: Boolean, val behaviourToS: Boolean): SocialLoginViewIntent()

    data object TosConsentCanceled: SocialLoginViewIntent()
}
