/*
 * Supplies values from a screen's launch intent or host activity, selected by kind, as injected
 * bindings. Kind 0 yields the user id and fails when it is absent, and kind 1 yields the Shipping
 * parcelable or null. Kind 2 yields a notification kind that never ends up null, and any other
 * kind yields the model of the RenbeToActivity hosting a thank-you fragment. Each branch first
 * casts the provided object to the expected type.
 */
package app.intent2

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import bundlecompat.getNotificationSource
import bundlecompat.getShipping
import inject.BindingFactory
import app.address.FragmentProvider
import inject.NullChecks
import it.subito.adin.impl.renbeto.RenbeToActivity
import it.subito.adin.impl.renbeto.stepthankyou.QuasaRenThankYouFragment
import it.subito.adinshipment.impl.ShippingComposeActivity
import it.subito.adinshipment.impl.domain.Shipping
import it.subito.notifications.permission.impl.reminder.NotificationReminderActivity
import app.ui.contract2.NotificationKind

class UserIdSourceProvider(
    private val _fragment: FragmentProvider<*>,
    val kind: Int,
) : BindingFactory {

    override fun get(): Any? {
        return when (kind) {
            0 -> {
                val activity: Activity = _fragment.get() as Activity
                // The let passes the value through unchanged; only a null id reaches the throw,
                // which raises IllegalStateException.
                activity.intent.getStringExtra("key_user_id")?.let {
                    it
                } ?: throw IllegalStateException("AccountActivationActivity was started without KEY_USER_ID")
            }

            1 -> {
                val activity: ShippingComposeActivity = _fragment.get() as ShippingComposeActivity
                // Null extras give null; below API 33, a parcelable of another type also becomes
                // null through the safe cast.
                activity.intent.extras?.let { bundle ->
                    if (Build.VERSION.SDK_INT >= 33) {
                        bundle.getShipping()
                    } else {
                        bundle.getParcelable<Parcelable>("EXTRA_SHIPPING") as? Shipping
                    }
                }
            }

            2 -> {
                val activity: NotificationReminderActivity = _fragment.get() as NotificationReminderActivity
                val intent = activity.intent
                // Two fallbacks reach MESSAGING: a null intent, and an intent whose source is
                // missing or, below API 33, is not a NotificationKind.
                val notificationKind = intent?.let { it ->
                    (
                        if (Build.VERSION.SDK_INT >= 33) {
                            it.getNotificationSource()
                        } else {
                            it.getSerializableExtra("source") as? NotificationKind
                        }
                        ) ?: NotificationKind.MESSAGING
                } ?: NotificationKind.MESSAGING
                NullChecks.checkProvided(notificationKind)
                notificationKind
            }

            else -> {
                // The cast requires the host activity to be RenbeToActivity, and requireActivity
                // throws if the fragment is detached.
                val fragment: QuasaRenThankYouFragment = _fragment.get() as QuasaRenThankYouFragment
                (fragment.requireActivity() as RenbeToActivity).getModel()
            }
        }
    }
}
