package app.navigation4.api

import androidx.core.app.TaskStackBuilder

/**
 * Last step of a launch: adds to the task stack the screens that collect data from the user
 * before the destination (the consent screen, for one).
 */
interface ChainDataCollectionUseCase {
    fun addCmpIntent(builder: TaskStackBuilder): TaskStackBuilder
}
