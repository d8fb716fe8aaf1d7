package app.login.navigation

import android.content.Intent

/**
 * Describes a page target to be displayed on the UI
 */
sealed interface PageTarget {

    /**
     * A web page
     */
    data class WebPage(val uri: String) : PageTarget

    /**
     * A page in app
     */
    data class AppPage(val intent: Intent?) : PageTarget
}
