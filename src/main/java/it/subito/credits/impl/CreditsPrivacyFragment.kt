/*
 * Builds the privacy preferences screen from an XML resource and wires click handlers on the
 * cookie-settings and CMP-preferences items. It tracks a page view only on the first creation. A
 * CMP click tracks an event and opens the consent screen with a PlayerControls callback. In that
 * callback, pause shows a blocking progress dialog, stop dismisses it, and play dismisses it and
 * starts the CMP error screen.
 */
package it.subito.credits.impl

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.ProgressBar
import androidx.annotation.XmlRes
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import it.subito.cmp.impl.CmpConsentListener
import app.menu.support.CmpPreferencesMenuEvent
import credits.CookiePreferenceClickListener
import app.menu.support.PrivacyPageView
import app.campaigns.UrlLauncher
import injection.FragmentInjector
import app.consent.PlayerControls
import it.subito.cmp.impl.CmpRouterImpl
import it.subito.credits.impl.preference.BasePreferenceFragment
import javax.inject.Inject
import ad.toggles.InfoLinksToggle
import app.tracking.event.Tracker2

class CreditsPrivacyFragment : BasePreferenceFragment() {

    @Inject
    internal lateinit var cookieSettings: UrlLauncher

    @Inject
    internal lateinit var tracker: Tracker2

    @Inject
    internal lateinit var cmpPreferencesScreen: CmpConsentListener

    @Inject
    internal lateinit var infoLinksToggle: InfoLinksToggle

    @Inject
    internal lateinit var cmpRouter: CmpRouterImpl

    /**
     * Shared between the callbacks: pause sets it, and stop and play dismiss it. While it is null,
     * those dismiss calls do nothing.
     */
    private var progressDialog: Dialog? = null

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    @XmlRes
    override fun getPreferenceResId(): Int {
        return R.xml.preferences_privacy
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the key is absent from the inflated XML, no listener is attached and no error is
        // raised.
        findPreference<Preference>(getString(R.string.cookie_settings_key))?.let {
            it.onPreferenceClickListener = CookiePreferenceClickListener(this)
        }
        findPreference<Preference>(getString(R.string.cmp_preferences_key))?.let {
            it.setOnPreferenceClickListener { preference ->
                onCmpPreferenceClick(preference)
                // Returning true marks the click as handled.
                true
            }
        }
        if (savedInstanceState == null) {
            tracker.track(PrivacyPageView())
        }
    }

    private fun onCmpPreferenceClick(preference: Preference) {
        tracker.track(CmpPreferencesMenuEvent())
        // The cast requires the hosting activity to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        cmpPreferencesScreen.show(requireActivity() as AppCompatActivity, cmpListener)
    }

    private val cmpListener = object : PlayerControls {
        override fun pause() {
            progressDialog = Dialog(requireContext()).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(ProgressBar(requireContext()).apply {
                    isIndeterminate = true
                })
                // Not cancelable, so the user cannot close the spinner; it stays until stop or
                // play dismisses it.
                setCancelable(false)
                show()
            }
        }

        override fun stop() {
            progressDialog?.dismiss()
        }

        override fun play() {
            progressDialog?.dismiss()
            startActivity(cmpRouter.createCmpErrorIntent())
        }
    }
}
