/*
 * Forwards an activity result to one of three screens, picked by the integer kind given at
 * construction; each branch casts both the stored activity and the received value to the types
 * that branch expects, so a kind that does not match the activity, or a value of another type,
 * ends in a ClassCastException.
 */
package it.subito.selvora.impl.filtersactivity

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import it.subito.selvora.impl.filtersactivity.SelvoRaViewIntent.ChangeLocationResult
import it.subito.login.impl.LoginActivity
import it.subito.login.impl.LoginIntent
import it.subito.notifications.permission.impl.reminder.NotificationReminderActivity
import it.subito.notifications.permission.impl.reminder.NotificationReminderIntent

class ActivityResultDispatcher(
    val activity: AppCompatActivity,
    val kind: Int
) : ActivityResultCallback<Any> {
    override fun onActivityResult(value: Any) {
        // Kind 0 expects a SelvoRaActivity and an ActivityResult, and kind 1 a LoginActivity and
        // an ActivityResult; any other kind, negative ones included, takes the
        // NotificationReminderActivity path with a Boolean value.
        when (kind) {
            0 -> (activity as SelvoRaActivity).dispatch(ChangeLocationResult((value as ActivityResult).data))
            1 -> {
                val resultCallback = activity as LoginActivity
                // Any result code other than RESULT_OK is ignored.
                if ((value as ActivityResult).resultCode == Activity.RESULT_OK) {
                    resultCallback.dispatchViewIntent(LoginIntent.Close(false,false))
                }
            }
            else -> (activity as NotificationReminderActivity).dispatchViewIntent(
                NotificationReminderIntent.CloseAfterPermissionResult(
                    value as Boolean
                )
            )
        }
    }
}
