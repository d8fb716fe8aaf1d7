/*
 * Builds the inbox InboxViewModel with a SavedStateHandle supplied by the AndroidX saved-state
 * factory machinery. The create override ignores key and modelClass and delegates to the companion
 * create. That create pulls every collaborator from a MessagingUIObjectLocator, so a caller can
 * build the view model with any locator instead of MessagingUI.objectLocator.
 */
package com.fenlelia.messaging.core.inbox.ui

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.MessagingUIObjectLocator

/**
 * Passing null as default args means the SavedStateHandle starts only from the owner's saved
 * state, with no initial arguments.
 */
class InboxViewModelFactory(
    owner: SavedStateRegistryOwner
) : AbstractSavedStateViewModelFactory(owner, null) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // The unchecked cast assumes modelClass is InboxViewModel; asking this factory for any
        // other ViewModel class fails once the caller uses the result.
        return Companion.create(
            handle,
            MessagingUI.objectLocator
        ) as T
    }

    companion object {
        fun create(
            handle: SavedStateHandle,
            objectLocator: MessagingUIObjectLocator
        ): InboxViewModel {
            // Arguments are positional, so their order must match the InboxViewModel constructor
            // exactly; every provide call runs again on each create.
            return InboxViewModel(
                handle,
                objectLocator.provideFetchConversationsUseCase(),
                objectLocator.provideLoadConversationAndPartnerListFromDatabase(),
                objectLocator.provideSyncDeletedConversationsUseCase(),
                objectLocator.provideGetConfiguration(),
                objectLocator.provideGetIconForIntegration(),
                objectLocator.provideIntegrationIconUrlExtension(),
                objectLocator.provideMarkConversationAsRead(),
                objectLocator.provideMarkUnreadConversationsAsRead(),
                objectLocator.provideDeleteBulkConversationsUseCase(),
                objectLocator.provideDeleteConversationUseCase(),
                objectLocator.provideBlockUserUseCase(),
                objectLocator.provideIsBlockedUseCase(),
                objectLocator.provideGetAutoReplyBarDataUseCase(),
                objectLocator.provideConnectivityTracker(),
                objectLocator.provideRtmMessageBus(),
                objectLocator.provideRegisterNotificationHandlerPool(),
                objectLocator.provideRegisterToRtmEvents(),
                objectLocator.provideCountUnreadMessagesUseCase(),
                objectLocator.provideDeleteEmptyConversationsFromDatabase(),
                objectLocator.provideInitializeConversationMessagesFirstLoad(),
                objectLocator.provideTrackerManager(),
                objectLocator.provideErrorListener(),
                objectLocator.provideIoContext()
            )
        }
    }
}
