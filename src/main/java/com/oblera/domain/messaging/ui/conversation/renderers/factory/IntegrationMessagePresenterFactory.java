/*
 * Creates presenters for integration messages by pairing a given Ui with five collaborators that
 * are injected once at construction. The constructor only stores those references. createPresenter
 * passes them to the presenter constructor, together with an execution context and a disposable
 * container made for that call. The factory has no mutable state, so createPresenter can be called
 * any number of times after construction.
 */
package com.oblera.domain.messaging.ui.conversation.renderers.factory;

import com.oblera.domain.messaging.actions.ConversationRequestPublisher;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.tracking.TrackerManager;
import com.oblera.domain.messaging.ui.presenters.IntegrationMessagePresenter;
import com.oblera.domain.messaging.ui.presenters.MessageSeenPresenterBinder;
import com.oblera.domain.messaging.usecases.IntegrationProviderList;
import com.oblera.domain.messaging.utils.MessagingElapsedTimeDisplay;

import io.reactivex.disposables.CompositeDisposable;

public final class IntegrationMessagePresenterFactory {

    /**
     * Held for the factory's lifetime and passed unchanged to every presenter; being final, none
     * of these five references can be swapped after construction.
     */
    private final IntegrationProviderList integrationProviderList;
    private final TrackerManager trackerManager;
    private final MessagingElapsedTimeDisplay elapsedTimeDisplay;
    private final ConversationRequestPublisher conversationRequestPublisher;
    private final MessageSeenPresenterBinder messageSeenPresenterBinder;

    /**
     * Only assigns fields; no argument is checked, and no presenter is built until createPresenter
     * is called.
     */
    public IntegrationMessagePresenterFactory(IntegrationProviderList integrationProviderList,
                                              TrackerManager trackerManager,
                                              MessagingElapsedTimeDisplay elapsedTimeDisplay,
                                              ConversationRequestPublisher conversationRequestPublisher,
                                              MessageSeenPresenterBinder messageSeenPresenterBinder) {

        this.integrationProviderList = integrationProviderList;
        this.trackerManager = trackerManager;
        this.elapsedTimeDisplay = elapsedTimeDisplay;
        this.conversationRequestPublisher = conversationRequestPublisher;
        this.messageSeenPresenterBinder = messageSeenPresenterBinder;
    }

    /**
     * Every call builds a separate presenter with its own new execution context and its own new
     * CompositeDisposable instance; only the collaborators passed to the constructor are shared between
     * presenters.
     */
    public final IntegrationMessagePresenter createPresenter(IntegrationMessagePresenter.Ui ui) {

        // Arguments are positional. The provider list comes before the ui here, and the execution
        // context and CompositeDisposable must stay the last two so each lands in the matching
        // presenter constructor parameter.
        return new IntegrationMessagePresenter(
                integrationProviderList,
                ui,
                conversationRequestPublisher,
                trackerManager,
                elapsedTimeDisplay,
                messageSeenPresenterBinder,
                ExecutionContext.Companion.createIoMainThread(),
                new CompositeDisposable());

    }
}
