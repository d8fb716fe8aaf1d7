/*
 * Sends a list of module names to Firebase Analytics as one app_exception_modules event, catching
 * and logging any Exception raised on the way.
 */
package it.subito

import android.os.Bundle
import app.logging.Logs
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * A function that logs exception modules as a Firebase Analytics event.
 */
internal class AppExceptionModulesLogger(
    private val subito: Subito,
) : (List<String>) -> Unit {
    override fun invoke(modules: List<String>) {
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(subito)
            val bundle = Bundle()
            // Keys follow list order: ["net", "ui"] yields module_0=net and module_1=ui.
            modules.forEachIndexed { index, value ->
                bundle.putString("module_$index", value)
            }
            firebaseAnalytics.logEvent("app_exception_modules", bundle)
        } catch (e: Exception) {
            Logs.forest.logError(e)
        }
    }
}
