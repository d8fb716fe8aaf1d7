/*
 * Models the launch outcomes as a closed ViewState2 hierarchy: the default screen, one Intent to
 * open, or a TaskStackBuilder to start.
 */
package it.subito.launch.impl.view

import android.content.Intent
import androidx.core.app.TaskStackBuilder
import app.mvi.ViewState2

sealed class LaunchNavigation : ViewState2 {

    data object DefaultNavigation : LaunchNavigation() {
        /**
         * The short custom label "Default" replaces the data object's generated toString.
         */
        override fun toString(): String = "Default"
    }

    data class OpenIntentNavigation(val intent: Intent) : LaunchNavigation() {
        override fun toString(): String = "OpenIntent(intent=$intent)"
    }

    data class OpenTaskNavigation(val taskStackBuilder: TaskStackBuilder) : LaunchNavigation() {
        override fun toString(): String = "OpenTask(taskStackBuilder=$taskStackBuilder)"
    }
}
