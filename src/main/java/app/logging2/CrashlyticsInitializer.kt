/*
 * When the condition holds, init adds to Logs.trees a Logger2 built around the given
 * FirebaseCrashlytics instance; otherwise logging is left unchanged.
 */
package app.logging2

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.logging.Logs
import app.session.state.Condition

class CrashlyticsInitializer(
    context: Context,
    private val isCrashlyticsEnabledUseCase: Condition,
    private val firebaseCrashlytics: FirebaseCrashlytics
) {

    fun init() {
        if (isCrashlyticsEnabledUseCase.execute()) {
            Logs.trees.addAll(arrayOf(Logger2(firebaseCrashlytics)))
        }
    }
}
