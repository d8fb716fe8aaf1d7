/*
 * Supplies the FirebaseCrashlytics singleton, passing it through Preconditions2.checkNotNull on
 * each get. getInstance4 returns one shared provider, which is created only when the private
 * holder object is first accessed.
 */
package providers7

import app.preconditions.Preconditions2
import app.address.Provider2
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsProvider : Provider2<FirebaseCrashlytics> {
    override fun get(): FirebaseCrashlytics {
        val instance = FirebaseCrashlytics.getInstance()
        Preconditions2.checkNotNull(instance)
        return instance
    }

    private object CrashlyticsHolder {
        // Initializing Singleton instance
        val instance =
            CrashlyticsProvider()
    }

    companion object {
        fun getInstance4(): CrashlyticsProvider {
            return CrashlyticsHolder.instance
        }
    }
}
