/*
 * Returns Build.MODEL, read again on each get() call.
 */
package app.injection

import android.os.Build
import app.preconditions.Preconditions2
import inject.ProviderFactory

class DeviceModelProvider : ProviderFactory<String> {
    override fun get(): String {
        val model: String = Build.MODEL
        Preconditions2.checkNotNull(model)
        return model
    }

    /**
     * The single DeviceModelProvider is created when this holder is first accessed, and every
     * instance() call then returns it.
     */
    internal object SingletonHolder {
        private val INSTANCE = DeviceModelProvider()

        @JvmStatic
        fun instance(): DeviceModelProvider {
            return INSTANCE
        }
    }
}
