/*
 * Shows a terms-of-service screen. The view from the factory is swapped into the content
 * container, and its paired flags object is kept for the button. A successful swap tracks a view
 * event with the funnel ID, authentication source and provider. A failed swap cancels and finishes
 * the activity. The button finishes with RESULT_OK and three boolean extras only when the flags'
 * isAvailable() is true; otherwise it shows a snackbar.
 */
package it.subito.sociallogin.impl.tos

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding2.ScrollButtonBinding
import com.google.android.material.snackbar.Snackbar
import login.social.events.SocialTosViewEvent
import app.flags2.FeatureFlags
import app.funnel.FunnelIdStore
import logging2.AndroidInjection
import it.subito.common.ui.snackbar.NotificationSnackbar
import it.subito.common.ui.widget.SnackbarProvider
import it.subito.login.api.AuthenticationSource
import it.subito.sociallogin.impl.R
import javax.inject.Inject
import app.ui.navigation2.AppNavigation
import app.ui.bindings4.ToSSignUpFactory
import app.social.login.SocialProvider
import app.tracking.event.Tracker2
import app.ui3.replaceView

class SocialLoginToSActivity : AppCompatActivity() {

    @Inject
    lateinit var snackBarProxy: SnackbarProvider

    @Inject
    lateinit var tosSignUpViewFactory: ToSSignUpFactory

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var funnelIDProvider: FunnelIdStore

    @Inject
    lateinit var authenticationSource: AuthenticationSource

    @JvmField
    @Inject
    var socialLoginName: SocialProvider? = null

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ScrollButtonBinding.inflate(layoutInflater)
    }

    /**
     * Not injected: it is assigned in onCreate from the factory's pair, before the click listener
     * that reads it is set.
     */
    private lateinit var toSSignUpSelectionProvider: FeatureFlags

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the lateinit fields are set before anything
        // below reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The factory returns the view and its flags object together, so the flags read later
        // belong to the view shown.
        val (view, feature) = tosSignUpViewFactory.create()
        val replaced = replaceView(R.id.content, replacementView = view)
        toSSignUpSelectionProvider = feature
        if (replaced) {
            tracker.track(
                SocialTosViewEvent(
                    funnelID = funnelIDProvider.title,
                    authenticationSource = authenticationSource,
                    socialName = socialLoginName
                )
            )
        } else {
            // finish() does not return early, so the click listener below is still attached.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        binding.button.setOnClickListener { completeTosSignUp() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            AppNavigation.navigateUp(this@SocialLoginToSActivity)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun completeTosSignUp() {
        with(toSSignUpSelectionProvider) {
            // Declared inside with(), so isAvailable, isVisible and isEnabled are read from the
            // flags object when the button is clicked.
            val completeResult = {
                val data = Intent().apply {
                    putExtra("EXTRA_SUBITO_TOS", isAvailable())
                    putExtra("EXTRA_COMMERCIAL_TOS", isVisible())
                    putExtra("EXTRA_BEHAVIOUR_TOS", isEnabled())
                }
                setResult(Activity.RESULT_OK, data)
                finish()
            }
            // The screen exits only when isAvailable() is true. Otherwise the user stays on it and
            // sees the accept-ToS snackbar.
            if (isAvailable()) {
                completeResult.invoke()
            } else {
                (snackBarProxy.makeSnackbar(binding.root, R.string.subito_accept_tos, Snackbar.LENGTH_SHORT) as NotificationSnackbar).show()
            }
        }
    }
}
