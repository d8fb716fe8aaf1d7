/*
 * Rebuilds the error destination's arguments from a navigation Bundle and requires a non-null
 * RenbeToErrorConfiguration under the "error_config" key.
 */
package it.subito.adin.impl.renbeto.error

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Navigation args for the error destination of the ad-in flow.
 */
data class AdInErrorFragmentArgs(
    val errorConfig: RenbeToErrorConfiguration,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AdInErrorFragmentArgs {
            // The class loader is set before any read so that a Parcelable configuration can be
            // unmarshalled into the app's own class.
            bundle.setClassLoader(AdInErrorFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("error_config")) {
                throw IllegalArgumentException("Required argument \"error_config\" is missing and does not have an android:defaultValue")
            }
            // Fails with UnsupportedOperationException when the configuration type is neither
            // Parcelable nor Serializable, since a Bundle could not carry it.
            if (!Parcelable::class.java.isAssignableFrom(RenbeToErrorConfiguration::class.java) &&
                !Serializable::class.java.isAssignableFrom(RenbeToErrorConfiguration::class.java)
            ) {
                throw UnsupportedOperationException(RenbeToErrorConfiguration::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A present key that holds null still fails, so the returned args never carry a null
            // configuration.
            val errorConfig = bundle["error_config"] as RenbeToErrorConfiguration?
                ?: throw IllegalArgumentException("Argument \"error_config\" is marked as non-null but was passed a null value.")
            return AdInErrorFragmentArgs(errorConfig)
        }
    }
}
