/*
 * Shows the confirmation screen after a successful phone verification and tracks a view event on
 * creation. Its collaborators and signup context are lateinit fields filled by injection. The
 * action button only finishes the screen, while back also starts the default ad launch.
 */
package it.subito.signup.impl.accountactivation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.funnel.FunnelIdStore
import logging2.AndroidInjection
import it.subito.login.api.AuthenticationSource
import app.launch.IntentFactory
import app.launch.IntentFactory.LaunchRequest
import app.auth.AuthIntentFactory.SignupMethod
import app.tracking.event.Tracker2
import app.login.tracking.SuccessfulPhoneVerificationViewEvent
import bindings3.CardActionBinding

class SuccessfulPhoneVerificationActivity : AppCompatActivity() {

    lateinit var mainRouter: IntentFactory
    lateinit var tracker: Tracker2
    lateinit var funnelIDProvider: FunnelIdStore
    lateinit var source: SignupMethod
    lateinit var authenticationSource: AuthenticationSource
    lateinit var prefix: String

    /**
     * Created on first access from setContentView, with no locking.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CardActionBinding.inflate(layoutInflater) }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Finishing before startActivity takes this screen off the back stack as the ad launch
        // intent opens.
        finish()
        startActivity(mainRouter.toIntent(LaunchRequest.AdLaunch.AdDefault))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before any field is read; reading a lateinit
        // left unassigned throws UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        tracker.track(SuccessfulPhoneVerificationViewEvent(
            source,
            authenticationSource,
            funnelIDProvider.title,
            prefix,
        ))

        setContentView(binding.rootLayout)

        binding.actionButton.setOnClickListener { finish() }
    }

    companion object {
        internal const val DEFAULT_CODE = 0
    }
}
