/*
 * Returns the default remote config instance after applying a minimum fetch interval to it.
 */
package app.providers2

import app.address.Provider2
import app.injection.FalseSupplier
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.concurrent.TimeUnit

class RemoteConfigProvider(emptyPlaceholder: EmptyPlaceholder, falseSupplier: FalseSupplier) :
    Provider2<Any?> {
    override fun get(): Any {
        val builder = FirebaseRemoteConfigSettings.Builder()

        // Held at false, so the ten-minute branch is never taken and the interval is six hours,
        // that is 21600 seconds.
        val booleanValue: Boolean = false
        builder.setMinimumFetchIntervalInSeconds(
            if (booleanValue) TimeUnit.MINUTES.toSeconds(10L) else TimeUnit.HOURS.toSeconds(
                6L
            )
        )
        val firebaseRemoteConfigSettings = builder.build()
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // The returned task is not awaited, so the settings may still be pending when the instance
        // is returned.
        firebaseRemoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings)
        return firebaseRemoteConfig
    }
}
