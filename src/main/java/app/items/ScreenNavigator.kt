/*
 * Builds an Intent that opens a given search on the home or listing screen.
 */
package app.items

import android.content.Intent
import search3.AdSearch

interface ScreenNavigator {
    enum class Screen {
        HOME,
        LISTING,
    }

    fun createIntent(
        item: AdSearch,
        screen: Screen,
    ): Intent
}
