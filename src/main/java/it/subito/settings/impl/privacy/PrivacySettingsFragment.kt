/*
 * Builds a privacy settings screen in code, with a terms-of-service entry and, when the settings
 * configuration allows it, a delete-account entry. Dependencies are injected on attach, the
 * preferences are created in onCreatePreferences, and click listeners are attached by key in
 * onViewCreated, so the key strings used in both places must match. The view steps also add top
 * padding to the list and set the host activity's toolbar title.
 */
package it.subito.settings.impl.privacy

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import injection.FragmentInjector
import it.subito.common.ui.DpUtils
import it.subito.selvora.impl.filtersactivity.DeleteAccountClickListener
import it.subito.savedsearches.impl.TosClickListener
import it.subito.settings.impl.R
import it.subito.settings.impl.SimplePreference
import javax.inject.Inject
import navigation.AccountNavigator
import routing.DeletionRouter
import settingsconfig.SettingsConfigurationToggle

class PrivacySettingsFragment : PreferenceFragmentCompat() {

    @Inject
    lateinit var settingsConfigurationToggle: SettingsConfigurationToggle

    @Inject
    lateinit var accountNavigator: AccountNavigator

    @Inject
    lateinit var trackingHelper: DeletionRouter

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so settingsConfigurationToggle is already set when
        // onCreatePreferences reads it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceScreen = preferenceManager.createPreferenceScreen(requireContext()).apply {
            val tos = SimplePreference(context, null).apply {
                key = "setting_key_tos"
                title = context.getString(R.string.setting_tos_title)
            }
            addPreference(tos)

            // The delete account entry is only shown when enabled by the remote settings configuration
            if (this@PrivacySettingsFragment.settingsConfigurationToggle.getValue().isDeleteAccountEnabled()) {
                val deleteAccount = SimplePreference(context, null).apply {
                    key = "setting_key_delete_account"
                    title = context.getString(R.string.settings_delete_account_button)
                }
                addPreference(deleteAccount)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        listView?.apply {
            // The 16dp value is converted to pixels for the current density and truncated to an
            // Int for setPadding.
            val verticalPadding = DpUtils.dpToPx(requireContext(), 16F)
            setPadding(0, verticalPadding.toInt(), 0, 0)
            // With clipToPadding off, items scroll through the top padding instead of being cut
            // off at its edge.
            clipToPadding = false
        }
        return rootView
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // When the toggle hid the delete-account entry, findPreference returns null and the safe
        // call skips attaching its listener.
        findPreference<Preference>("setting_key_delete_account")?.onPreferenceClickListener =
            DeleteAccountClickListener(this, 6)
        findPreference<Preference>("setting_key_tos")?.onPreferenceClickListener =
            TosClickListener(this)
        // Each lookup yields null if there is no activity or no toolbar with this id, and then the
        // title is left unchanged.
        activity?.findViewById<Toolbar>(R.id.toolbar)?.setTitle(R.string.account_item_privacy_title)
        // Clears any subtitle already on the toolbar so only the privacy title shows.
        activity?.findViewById<Toolbar>(R.id.toolbar)?.subtitle = null
    }
}
