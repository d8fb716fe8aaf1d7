/*
 * Chooses which integration profile to report by combining a runtime class probe with a value
 * saved in shared preferences. saveIntegration stores the constant's name. getIntegration first
 * checks whether the AdMob mediation adapter class can be loaded, which overrides anything saved.
 * It then maps the saved name back to a constant, and a missing or unrecognised name yields
 * FALLBACK.
 */
package criteo.integration

import android.content.SharedPreferences
import android.util.Log
import com.criteo.publisher.logging.LogMessage
import com.criteo.publisher.util.l_2
import logging2.LoggerFactory2
import logging2.Logger2

class IntegrationRegistry(
    private val sharedPreferences: SharedPreferences,
    private val integrationDetector: IntegrationDetector
) {

    /**
     * Reads go through this wrapper, while saveIntegration writes to sharedPreferences directly,
     * using the same key.
     */
    private val preferences: l_2 = l_2(sharedPreferences)
    private val logger: Logger2 = LoggerFactory2.getLogger(javaClass)

    fun saveIntegration(integration: Integration2) {
        logger.log(LogMessage(message = "The integration `$integration` is automatically declared"))

        // apply writes asynchronously. The name, not profileId, is stored, so renaming a constant
        // makes earlier saved values unrecognised.
        sharedPreferences.edit()
            .putString(CACHED_INTEGRATION_KEY, integration.name)
            .apply()
    }

    fun getIntegration(): Integration2 {
        // The AdMob mediation adapter takes precedence when it is on the classpath
        val mediationAdapterPresent = try {
            // Passing false loads the class without initializing it. Linkage errors are treated
            // the same as absence.
            Class.forName(
                "com.criteo.mediation.google.CriteoAdapter",
                false,
                IntegrationDetector::class.java.classLoader
            )
            true
        } catch (e: LinkageError) {
            false
        } catch (e: ClassNotFoundException) {
            false
        }
        if (mediationAdapterPresent) {
            logger.log(
                LogMessage(message = "Mediation adapter `AdMob` is detected, using it and ignoring the declared one")
            )

            return Integration2.ADMOB_MEDIATION
        }

        val cachedIntegrationName = preferences.b(
            CACHED_INTEGRATION_KEY,
            null
        )
        if (cachedIntegrationName == null) {
            logger.log(
                LogMessage(message = "No integration were previously declared, fallbacking on default integration")
            )

            return Integration2.FALLBACK
        }

        return try {
            // valueOf needs an exact, case-sensitive constant name: "STANDALONE" maps to
            // STANDALONE, while any other string lands in the catch and yields FALLBACK, logged at
            // error level.
            val cachedIntegration = Integration2.valueOf(cachedIntegrationName)
            logger.log(LogMessage(message = "The declared integration `$cachedIntegration` is used"))

            cachedIntegration
        } catch (e: IllegalArgumentException) {
            logger.log(
                LogMessage(
                    Log.ERROR,
                    "An unknown integration name `" + cachedIntegrationName + "` was persisted, fallbacking on default integration",
                    logId = "onUnknownIntegrationName"
                )
            )

            Integration2.FALLBACK
        }
    }

    companion object {
        private const val CACHED_INTEGRATION_KEY = "CriteoCachedIntegration"
    }

}
