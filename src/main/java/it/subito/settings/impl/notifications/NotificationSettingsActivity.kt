/*
 * Hosts NotificationSettingsFragment under a toolbar whose navigation icon finishes the activity.
 * The fragment is added only on first creation and receives the launching intent's extras
 * unchanged as its arguments, or null arguments if the intent has none.
 */
package it.subito.settings.impl.notifications

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import it.subito.settings.impl.R
import it.subito.settings.impl.databinding.ActivityNotificationSettingsBinding

class NotificationSettingsActivity : AppCompatActivity() {

    private val bindingLazy: Lazy<ActivityNotificationSettingsBinding> =
        lazy(LazyThreadSafetyMode.NONE) { ActivityNotificationSettingsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bindingLazy.value.root)

        bindingLazy.value.toolbar.let { toolbar ->
            with(toolbar) {
                setTitle(R.string.notifications_settings_title)
                setNavigationIcon(R.drawable.ic_logo_with_paddings)
                setNavigationOnClickListener {
                    finish()
                }
            }
        }

        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.notification_settings_container,
                    NotificationSettingsFragment().apply { arguments = intent.extras }
                )
                .commit()
        }
    }
}
