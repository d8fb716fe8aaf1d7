/*
 * Displays and edits the user's email messaging setting through a switch, delegating loading,
 * updating and state persistence to an injected presenter cast to CarConfiguratorPresenterImpl. On
 * a first creation the view launches loadMessagingSettings on that presenter; after recreation it
 * restores the Parcelable State saved in onSaveInstanceState instead. The public show, hide and
 * toggle methods only change view visibility and switch state, while user toggles flow back
 * through onMessagingToggled into updateMessagingSettings. The presenter is detached when the view
 * is destroyed.
 */
package it.subito.settings.impl.notifications

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import injection.FragmentInjector
import it.subito.common.ui.extensions.gone
import it.subito.common.ui.extensions.visible
import it.subito.common.ui.viewBinding
import it.subito.settings.impl.R
import it.subito.settings.impl.databinding.FragmentNotificationsSettingsBinding
import javax.inject.Inject
import kotlinx.coroutines.launch

class NotificationSettingsFragment : Fragment(R.layout.fragment_notifications_settings),
    AutocompleteView {

    private val binding: FragmentNotificationsSettingsBinding by viewBinding(FragmentNotificationsSettingsBinding::bind)

    @Inject
    lateinit var presenter: CarConfiguratorPresenter

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so presenter is set before any later lifecycle code
        // reads it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        (presenter as CarConfiguratorPresenterImpl).detach()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter's state is stored under KEY_SAVED_STATE for onViewCreated to read back
        // after recreation.
        outState.putParcelable(
            KEY_SAVED_STATE,
            (presenter as CarConfiguratorPresenterImpl).saveState()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val state = savedInstanceState?.let {
            // API 33 and later use the typed getParcelable; older versions use the untyped call
            // with a safe cast, so a value of the wrong type also yields null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(KEY_SAVED_STATE, NotificationSettingsContract.State::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(KEY_SAVED_STATE) as? NotificationSettingsContract.State
            }
        }

        // A null state, from a first creation or a missing key, triggers a fresh load instead of a
        // restore.
        if (state != null) {
            (presenter as CarConfiguratorPresenterImpl).restoreState(state)
        } else {
            val presenterImpl = presenter as CarConfiguratorPresenterImpl
            presenterImpl.launch { loadMessagingSettings(presenterImpl) }
        }
    }

    fun showMessagingSettings(
        settingsType: NotificationSettings.MessagingSettings,
    ) {
        with(binding) {
            messagingUserInfoAvailableGroup.visible(false)
            messagingUserInfoUnavailableTextView.gone(false)

            // calling MaterialSwitch.setChecked() will trigger its listeners, it must be disabled
            messagingToggle.setOnCheckedChangeListener(null)
            messagingToggle.isChecked = settingsType.acceptsEmail
            // Reattaching after the assignment means only user taps reach onMessagingToggled.
            messagingToggle.setOnCheckedChangeListener(::onMessagingToggled)
        }
    }

    fun setToggleEnabled(
        settingsType: NotificationSettings.MessagingSettings, enabled: Boolean
    ) {
        // The parameter is already MessagingSettings, so this branch always matches.
        when (settingsType) {
            is NotificationSettings.MessagingSettings ->
                with(binding) {
                    messagingToggle.isEnabled = enabled
                }
        }
    }

    fun hideProgressBar() = binding.progressBar.gone(false)

    fun showSettingsContent() = binding.settingsConstraintLayout.visible(false)
    fun showProgressBar() = binding.progressBar.visible(false)

    fun showSettingsError() = binding.settingsErrorTextView.visible(false)

    fun showMessagingInfo(error: NotificationSettingsErrors.NotificationsError) {
        with(binding) {
            messagingUserInfoAvailableGroup.gone(false)
            messagingUserInfoUnavailableTextView.visible(false)
        }
    }

    fun revertToggleOnError(error: NotificationSettingsErrors.NotificationsError) {
        with(binding) {
            messagingToggle.setOnCheckedChangeListener(null)
            // Inverts the current check, e.g. true becomes false, with the listener removed so the
            // inversion does not start another update.
            messagingToggle.isChecked = !messagingToggle.isChecked
            messagingToggle.setOnCheckedChangeListener(::onMessagingToggled)
        }

    }

    private fun onMessagingToggled(
        @Suppress("UNUSED_PARAMETER") buttonView: View,
        isChecked: Boolean,
    ) {
        // The new checked value becomes acceptsEmail, e.g. switching on sends
        // MessagingSettings(acceptsEmail = true) to updateMessagingSettings.
        val settings = NotificationSettings.MessagingSettings(isChecked)
        val presenterImpl = presenter as CarConfiguratorPresenterImpl
        presenterImpl.launch {
            updateMessagingSettings(
                settings,
                presenterImpl
            )
        }
    }

    companion object {
        private const val KEY_SAVED_STATE = "state"
    }
}
