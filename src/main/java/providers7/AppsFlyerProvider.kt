/*
 * Supplies the process-wide AppsFlyerLib instance, passing it through Preconditions2.checkNotNull
 * on each get. One shared provider is exposed through getInstance2 and is created lazily the first
 * time the holder object is touched.
 */
package providers7

import app.preconditions.Preconditions2
import app.address.Provider2
import com.appsflyer.AppsFlyerLib

class AppsFlyerProvider : Provider2<AppsFlyerLib> {
    override fun get(): AppsFlyerLib {
        val instance = AppsFlyerLib.getInstance()
        Preconditions2.checkNotNull(instance)
        return instance
    }

    private object AppsFlyerHolder {
        // Initializing Singleton instance
        val instance =
            AppsFlyerProvider()
    }

    companion object {
        fun getInstance2(): AppsFlyerProvider {
            return AppsFlyerHolder.instance
        }
    }
}
