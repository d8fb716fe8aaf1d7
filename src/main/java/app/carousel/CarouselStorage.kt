/*
 * Persists the carousel's swiped flag and a session counter in SharedPreferences. Each base key
 * goes through the injected transformer on every read and write, so the entry used depends on what
 * the transformer returns at that moment. Writes use apply, which saves asynchronously, and
 * missing entries read as false and 0.
 */
package app.carousel

import android.content.SharedPreferences
import app.navigation5.TextTransformer

class CarouselStorage(
    private val preferences: SharedPreferences,
    private val sharedPreferencesKeyFactory: TextTransformer
) : CarouselDataSource {

    override fun markCarouselSwiped() {
        preferences.edit().putBoolean(sharedPreferencesKeyFactory.transform(carouselSwipedKey), true).apply()
    }

    override fun isCarouselSwiped(): Boolean {
        return preferences.getBoolean(sharedPreferencesKeyFactory.transform(carouselSwipedKey), false)
    }

    override fun setSessionCount(sessionCount: Int) {
        preferences.edit().putInt(sharedPreferencesKeyFactory.transform(sessionCountKey), sessionCount).apply()
    }

    override fun getSessionCount(): Int {
        return preferences.getInt(sharedPreferencesKeyFactory.transform(sessionCountKey), 0)
    }

    private companion object {
        const val carouselSwipedKey = "carousel_swiped_"
        const val sessionCountKey = "session_count_"
    }
}
