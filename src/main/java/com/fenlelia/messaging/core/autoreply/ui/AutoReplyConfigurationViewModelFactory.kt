/*
 * Builds AutoReplyConfigurationViewModel instances for a SavedStateRegistryOwner. Each instance
 * gets the saved-state handle, the get and save configuration use cases, the date-from-interval
 * use case, the weekday helper, and default start and end times, all taken from an object locator.
 * The framework calls the override, which passes MessagingUI.objectLocator to the companion
 * create; that create can also be called directly with any locator.
 */
package com.fenlelia.messaging.core.autoreply.ui

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.MessagingUIObjectLocator

class AutoReplyConfigurationViewModelFactory(
    owner: SavedStateRegistryOwner,
) : AbstractSavedStateViewModelFactory(owner, null) {

    /**
     * The unchecked cast ignores modelClass, so this factory returns an
     * AutoReplyConfigurationViewModel whatever class is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T = create(
        handle,
        MessagingUI.objectLocator,
    ) as T

    companion object {
        fun create(
            handle: SavedStateHandle,
            objectLocator: MessagingUIObjectLocator,
        ): AutoReplyConfigurationViewModel = AutoReplyConfigurationViewModel(
            handle,
            objectLocator.provideGetAutoReplyConfigurationUseCase(),
            objectLocator.provideSaveAutoReplyConfigurationUseCase(),
            objectLocator.provideCreateDateFromTimeIntervalUseCase(),
            objectLocator.provideAutoReplyDaysOfTheWeekUtil(),
            objectLocator.provideAutoReplyDefaultStartTime(),
            objectLocator.provideAutoReplyDefaultEndTime(),
        )
    }
}
