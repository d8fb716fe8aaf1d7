/*
 * Turns each switch change into a MessagingSettings carrying the new checked value and passes it
 * to the fragment's presenter.
 */
package it.subito.settings.notifications.impl

import android.widget.CompoundButton

internal class NotificationSettingsToggleListener(
    private val fragment: NotificationSettingsFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val messagingSettings = NotificationSettings.MessagingSettings(isChecked)
        fragment.getPresenter().setSettings(messagingSettings)
    }
}
