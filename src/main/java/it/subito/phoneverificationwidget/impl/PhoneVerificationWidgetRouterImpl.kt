/*
 * Builds the Intent that opens PhoneVerificationWidgetActivity, storing the user id, token, login
 * source, authentication source and optional widget configuration as extras; the activity passes
 * all of these extras to its navigation graph as start arguments.
 */
package it.subito.phoneverificationwidget.impl

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import it.subito.login.api.AuthenticationSource
import it.subito.phoneverificationwidget.api.WidgetConfiguration
import app.login.social.SocialNetwork

@StabilityInferred(parameters = 0)
data class PhoneVerificationWidgetRouterImpl(
    private val context: Context
) {
    fun createIntent(
        userId: String,
        token: String,
        source: SocialNetwork,
        authenticationSource: AuthenticationSource,
        configuration: WidgetConfiguration?
    ): Intent = Intent(context, PhoneVerificationWidgetActivity::class.java).also { intent ->
        intent.putExtra("USER_ID", userId)
        intent.putExtra("TOKEN", token)
        // These objects go through the Parcelable or Serializable putExtra overloads, and a null
        // configuration is stored as a null extra.
        intent.putExtra("SOURCE", source)
        intent.putExtra("AUTHENTICATION_SOURCE", authenticationSource)
        intent.putExtra("WIDGET_CONFIGURATION", configuration)
    }
}
