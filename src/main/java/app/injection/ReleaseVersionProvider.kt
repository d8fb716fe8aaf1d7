/*
 * Supplies the device's Android release string, Build.VERSION.RELEASE, through Provider2, with one
 * shared instance held in InstanceHolder.
 */
package app.injection

import android.os.Build
import app.preconditions.Preconditions2
import provision.Provider2

class ReleaseVersionProvider : Provider2 {

    override fun get(): Any {
        val release: String = Build.VERSION.RELEASE
        Preconditions2.checkNotNull(release)
        return release
    }

    internal class InstanceHolder {
        companion object {
            /**
             * Created once when the companion is initialized; every getInstance call returns this
             * same object.
             */
            private val INSTANCE = ReleaseVersionProvider()

            @JvmStatic
            fun getInstance(): ReleaseVersionProvider {
                return INSTANCE
            }
        }
    }
}
