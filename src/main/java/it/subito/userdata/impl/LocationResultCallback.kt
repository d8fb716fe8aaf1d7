/*
 * Handles the town picker's activity result. Only a RESULT_OK result that carries data and a
 * TownLocation reaches the fragment, as a GeoSelected intent; anything else is ignored.
 */
package it.subito.userdata.impl

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import search3.TownLocation

class LocationResultCallback(val fragment: UserDataSettingsFragment) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        result.data?.let { data ->
            val location = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ResultLocationReader.getResultLocation(data)
            } else {
                // Before Tiramisu only the untyped getSerializableExtra is available, so the value
                // is safe-cast and becomes null if it is not a TownLocation.
                @Suppress("DEPRECATION")
                data.getSerializableExtra("result_location") as? TownLocation
            }

            location?.also {
                fragment.dispatchViewIntent(UserDataSettingsViewIntent.GeoSelected(it))
            }
        }
    }
}
