/*
 * Hosts the notification settings fragment under a toolbar whose back icon finishes the activity.
 * The fragment is added only on first creation, and it receives the launching intent's extras as
 * its arguments.
 */
package it.subito.settings.notifications.impl

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.viewbinding.ToolbarBinding

internal class NotificationSettingsActivity : AppCompatActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ToolbarBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)

        with(binding.toolbar) {
            setTitle(R.string.settings_mobilenotifications_title)
            setNavigationIcon(R.drawable.ic_action_back)
            setNavigationOnClickListener { finish() }
        }

        // Skipped on recreation, because the fragment manager restores the existing fragment
        // itself.
        if (savedInstanceState == null) {
            val fragment = NotificationSettingsFragment().apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commit()
        }
    }
}
