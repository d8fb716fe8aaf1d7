/*
 * Shows notification settings: a progress bar, a messaging email switch and error texts, all
 * driven by the presenter through NotificationsListener callbacks. On a fresh view it asks the
 * presenter to fetch the settings. When the view is recreated with a saved bundle, it restores the
 * state written in onSaveInstanceState instead. Switch changes reach the presenter through
 * NotificationSettingsToggleListener, and the presenter's scope is cancelled when the view is
 * destroyed.
 */
package it.subito.settings.notifications.impl

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import injection.FragmentInjector
import it.subito.settings.notifications.impl.databinding.FragmentNotificationsSettingsBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui3.hide
import app.ui3.show
import it.subito.common.ui.viewBinding

internal class NotificationSettingsFragment : Fragment(R.layout.fragment_notifications_settings),
    NotificationsListener {

    @Inject
    lateinit var presenter: NotificationSettingsPresenter

    private val binding by viewBinding(FragmentNotificationsSettingsBinding::bind)

    /**
     * Exposes the presenter as NotificationsContract for the toggle listener.
     */
    fun getPresenter(): NotificationsContract = presenter

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the presenter exists for every later lifecycle
        // callback.
        FragmentInjector.inject(this)

        super.onAttach(context)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onViewCreated under the same key.
        outState.putParcelable(KEY_PRESENTER_STATE, presenter.state)
    }

    override fun onDestroyView() {
        presenter.cancelScope()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val presenterState = if (savedInstanceState != null) {
            // On API 33 and later the typed getParcelable is used. Older versions use the untyped
            // call with a safe cast, so a value of another type yields null and triggers a fresh
            // fetch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable(KEY_PRESENTER_STATE, NotificationSettingsContract.State::class.java)
            } else {
                savedInstanceState.getParcelable<Parcelable>(KEY_PRESENTER_STATE) as? NotificationSettingsContract.State
            }
        } else {
            null
        }

        if (presenterState == null) {
            // The presenter is itself the coroutine scope, so the fetch belongs to the scope that
            // onDestroyView cancels.
            presenter.launch { presenter.fetchSettings() }
        } else {
            presenter.restoreState(presenterState)
        }
    }

    override fun showMessagingSettings(settingsType: NotificationSettings.MessagingSettings) {
        binding.messagingUserInfoAvailableGroup.show(false)
        binding.messagingUserInfoUnavailableTextView.hide(false)

        // The listener is detached while the value is set, so the programmatic change does not
        // send setSettings back to the presenter. A new listener is attached afterwards.
        binding.switchView.setOnCheckedChangeListener(null)
        binding.switchView.setChecked(settingsType.acceptsEmail)
        binding.switchView.setOnCheckedChangeListener(NotificationSettingsToggleListener(this))
    }

    override fun setSettingsEnabled(settingsType: NotificationSettings, enabled: Boolean) {
        when (settingsType) {
            is NotificationSettings.MessagingSettings -> binding.switchView.isEnabled = enabled
        }
    }

    override fun showSettingsLayout() {
        binding.settingsConstraintLayout.show(false)
    }

    override fun hideLoading() {
        binding.progressBar.hide(false)
    }

    override fun showSettingsError() {
        binding.settingsErrorTextView.show(false)
    }

    override fun showMessagingUnavailable(error: SettingsFailure.MessagingThrowable) {
        binding.messagingUserInfoAvailableGroup.hide(false)
        binding.messagingUserInfoUnavailableTextView.show(false)
    }

    override fun showProgress() {
        binding.progressBar.show(false)
    }

    override fun revertSettingsToggle(error: SettingsFailure.MessagingThrowable) {
        // The switch already shows the user's failed choice, so negating its current value gives
        // back the previous one. For example, a failed switch-off leaves isChecked false, so
        // oldStatus is true.
        val oldStatus = !binding.switchView.isChecked

        binding.switchView.setOnCheckedChangeListener(null)
        binding.switchView.isChecked = oldStatus
        binding.switchView.setOnCheckedChangeListener(NotificationSettingsToggleListener(this))
    }

    companion object {
        internal const val KEY_PRESENTER_STATE = "state"
    }
}
