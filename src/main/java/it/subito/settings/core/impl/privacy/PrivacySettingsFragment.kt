/*
 * Builds the privacy settings screen in code, with a delete-account entry and a terms-of-service
 * entry, and wires their click handlers once the view exists. The preferences are created in
 * onCreatePreferences and looked up again by key in onViewCreated. The key strings in setup and in
 * those lookups must therefore match, or the listener is silently not attached. The fields are
 * filled by injection in onAttach. The fragment also pads the top of the list and retitles the
 * host activity's toolbar.
 */
package it.subito.settings.core.impl.privacy

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import injection.FragmentInjector
import it.subito.settings.core.impl.R
import it.subito.settings.tos.impl.TermsOfServiceRouterImpl
import app.navigation.IntentFactory
import app.toggles.settings.SettingsToggle
import app.ui.navigation2.DimensionUtils

class PrivacySettingsFragment : PreferenceFragmentCompat() {

    lateinit var privacyTracker: SettingsToggle

    lateinit var settingsRouter: IntentFactory

    lateinit var termsRouter: TermsOfServiceRouterImpl

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit fields are set before any later
        // callback reads them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreatePreferences(
        savedInstanceState: Bundle?,
        rootKey: String?,
    ) {
        preferenceScreen = buildPreferenceScreen()
    }

    private fun buildPreferenceScreen(): PreferenceScreen {
        return preferenceManager.createPreferenceScreen(requireContext()).apply { setup() }
    }

    private fun PreferenceScreen.setup() {
        addPreference(
            Preference(context).apply {
                key = "setting_key_delete_account"
                title = getString(R.string.settings_preference_category_delete_account)
            },
        )

        addPreference(
            Preference(context).apply {
                key = "setting_key_tos"
                title = getString(R.string.privacy_tos_label)
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // listView exists only after super.onCreateView has run. Because clipToPadding is off, the
        // 16dp top padding stays inside the scrolling area and items scroll under it.
        listView?.apply {
            setPadding(0, DimensionUtils.dpToPx(requireContext(), 16f).toInt(), 0, 0)
            clipToPadding = false
        }
        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        findPreference<Preference>("setting_key_delete_account")
            ?.setOnPreferenceClickListener(DeleteAccountClickListener(this))
        findPreference<Preference>("setting_key_tos")
            ?.setOnPreferenceClickListener(TermsOfServiceClickListener(this))

        // The toolbar belongs to the host activity. When there is no activity, or no view with
        // that id, the title is left unchanged.
        activity?.run {
            findViewById<Toolbar>(R.id.top_toolbar)?.apply {
                setTitle(R.string.settings_privacy_title)
                setSubtitle(null)
            }
        }
    }
}
