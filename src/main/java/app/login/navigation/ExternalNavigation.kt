package app.login.navigation

import android.content.Intent
import androidx.core.app.TaskStackBuilder

/**
 * Describes the external navigation to be done
 */
sealed interface ExternalNavigation {

    /**
     * No specific navigation
     */
    data object None : ExternalNavigation

    /**
     * Single intent to be started
     */
    data class Single(val intent: Intent) : ExternalNavigation

    /**
     * A full task should be started
     */
    data class Task(val taskStackBuilder: TaskStackBuilder) : ExternalNavigation
}
