package it.subito.settings.core.impl.privacy

import androidx.fragment.app.FragmentTransaction
import androidx.preference.Preference
import it.subito.settings.tos.impl.TermsOfServiceFragment

/**
 * The privacy rows' clicks, written from the preference-click branches of the unbuilt merged
 * listeners `app.ui.listeners2.UiEventAdapter` (delete the account) and
 * `app.ui.listeners2.TermsNavigationListener` (terms of service).
 */
internal class DeleteAccountClickListener(private val fragment: PrivacySettingsFragment) :
    Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.startActivity(fragment.settingsRouter.createEmptyIntent())
        return true
    }
}

internal class TermsOfServiceClickListener(private val fragment: PrivacySettingsFragment) :
    Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Back returns to the privacy settings, in the same container.
        fragment.parentFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack(null)
            .replace(fragment.id, TermsOfServiceFragment())
            .commit()
        return true
    }
}
