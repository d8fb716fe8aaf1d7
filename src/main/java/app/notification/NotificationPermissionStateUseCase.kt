/*
 * Maps a Context's current POST_NOTIFICATIONS status to a PermissionState, both directly and
 * through the Transformer interface, for callers such as the notification permission contract.
 */
package app.notification

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.event.Transformer
import ui.navigation.PermissionState

class NotificationPermissionStateUseCase : Transformer<Context, PermissionState> {

    override fun transform(input: Context): PermissionState = getPermissionState(input)

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun getPermissionState(input: Context): PermissionState {
        // Checks run in order: a granted permission wins; a rationale can only be reported when
        // the context is an Activity, so any other context, such as an application context, falls
        // through to Denied.
        return when {
            ContextCompat.checkSelfPermission(
                input,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED -> {
                PermissionState.Granted
            }
            (input as? Activity)?.let { context ->
                ActivityCompat.shouldShowRequestPermissionRationale(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            } == true -> {
                PermissionState.ShouldShowRationale
            }
            else -> {
                PermissionState.Denied
            }
        }
    }
}
