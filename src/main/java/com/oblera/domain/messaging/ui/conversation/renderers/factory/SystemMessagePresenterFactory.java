/*
 * Creates presenters for system messages by combining a supplied Ui with six collaborators
 * injected at construction. The constructor just stores them. Each createPresenter call passes
 * them to the SystemMessagePresenter constructor, together with a fresh execution context and
 * CompositeDisposable. Unlike the integration presenter factory, it takes a link provider and a
 * URL validator and no integration provider list. The factory holds no mutable state, so
 * presenters may be created repeatedly after construction.
 */
package com.oblera.domain.messaging.ui.conversation.renderers.factory;

import com.oblera.domain.messaging.actions.ConversationRequestPublisher;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.tracking.TrackerManager;
import com.oblera.domain.messaging.ui.presenters.MessageSeenPresenterBinder;
import com.oblera.domain.messaging.ui.presenters.SystemMessagePresenter;
import com.oblera.domain.messaging.ui.utils.MessagingSystemMessageLinkProvider;
import com.oblera.domain.messaging.ui.utils.UrlValidator;
import com.oblera.domain.messaging.utils.MessagingElapsedTimeDisplay;

import io.reactivex.disposables.CompositeDisposable;

public final class SystemMessagePresenterFactory {

    private final TrackerManager trackerManager;
    private final MessagingElapsedTimeDisplay elapsedTimeDisplay;
    private final ConversationRequestPublisher conversationRequestPublisher;
    private final MessageSeenPresenterBinder messageSeenPresenterBinder;
    private final MessagingSystemMessageLinkProvider systemMessageLinkProvider;
    private final UrlValidator urlValidator;

    /**
     * Stores references only; no argument is checked and nothing is built here.
     */
    public SystemMessagePresenterFactory(TrackerManager trackerManager,
                                         MessagingElapsedTimeDisplay elapsedTimeDisplay,
                                         ConversationRequestPublisher conversationRequestPublisher,
                                         MessageSeenPresenterBinder messageSeenPresenterBinder,
                                         MessagingSystemMessageLinkProvider systemMessageLinkProvider,
                                         UrlValidator urlValidator) {

        this.trackerManager = trackerManager;
        this.elapsedTimeDisplay = elapsedTimeDisplay;
        this.conversationRequestPublisher = conversationRequestPublisher;
        this.messageSeenPresenterBinder = messageSeenPresenterBinder;
        this.systemMessageLinkProvider = systemMessageLinkProvider;
        this.urlValidator = urlValidator;
    }

    /**
     * Each call returns an independent presenter with a new execution context and CompositeDisposable instance;
     * the other collaborators are shared by every presenter this factory creates.
     */
    public final SystemMessagePresenter createPresenter(SystemMessagePresenter.Ui ui) {

        // Arguments are positional, and ui comes first here, followed by the publisher, tracker,
        // time display and seen binder. The link provider and URL validator come before the
        // execution context and CompositeDisposable, which stay last.
        return new SystemMessagePresenter(ui,
                conversationRequestPublisher,
                trackerManager,
                elapsedTimeDisplay,
                messageSeenPresenterBinder,
                systemMessageLinkProvider,
                urlValidator,
                ExecutionContext.Companion.createIoMainThread(),
                new CompositeDisposable());

    }
}
