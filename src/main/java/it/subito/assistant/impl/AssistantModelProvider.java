/*
 * Dagger factory that builds a new AssistantModelImpl on every get call from ten injected
 * providers. get resolves nine of them and casts each result to the type the model constructor
 * expects. The CurrentTimeProvider is passed through unresolved. Field names do not describe what
 * each provider yields; only the casts in get do. For example, tracker supplies the
 * InfoLinksToggle, and stateProvider supplies the Tracker2.
 */
package it.subito.assistant.impl;

import it.subito.assistant.api.AssistedTransaction;
import it.subito.assistant.impl.command.AssistantCommand;

import app.providers7.AppServiceProvider;

import arguments.StatusArgsProvider;
import arguments.DeepLinkArgsProvider;
import arguments.FlowArgsProvider;

import app.factories.FilterOriginProvider;
import providers.ArgumentProvider;
import app.injection.CurrentTimeProvider;
import renravel.ToggleProvider;
import resources.ResourcesProvider;
import app.tracking.event.Tracker2;
import ad.toggles.InfoLinksToggle;

public final class AssistantModelProvider implements dagger.internal.Factory {
    private final AppServiceProvider assistantConfig;
    private final javax.inject.Provider<AssistantCommand> commandProvider;
    private final dagger.internal.Provider stateProvider;
    private final StatusArgsProvider dataProvider;
    private final DeepLinkArgsProvider transactionProvider;
    private final FilterOriginProvider titleProvider;
    private final FlowArgsProvider subtitleProvider;
    private final ArgumentProvider buttonTextProvider;
    private final CurrentTimeProvider repositoryProvider;
    private final ToggleProvider tracker;

    /**
     * Arguments are stored by position, not by name: dataSource goes to stateProvider, state to
     * dataProvider, store to transactionProvider, and so on. Callers must pass them in exactly
     * this order, or a cast in get fails.
     */
    public AssistantModelProvider(AppServiceProvider assistantConfig, javax.inject.Provider command, dagger.internal.Provider dataSource, StatusArgsProvider state, DeepLinkArgsProvider  store, FilterOriginProvider stateRepository, FlowArgsProvider provider, ArgumentProvider facadeProvider, CurrentTimeProvider flow, ToggleProvider tracker) {
        this.assistantConfig = assistantConfig;
        this.commandProvider = command;
        this.stateProvider = dataSource;
        this.dataProvider = state;
        this.transactionProvider = store;
        this.titleProvider = stateRepository;
        this.subtitleProvider = provider;
        this.buttonTextProvider = facadeProvider;
        this.repositoryProvider = flow;
        this.tracker = tracker;
    }

    @Override
    public final Object get() {
        // Each provider is resolved on every call, so all ten must be resolvable whenever the
        // model is requested. A provider bound to a different type throws ClassCastException at
        // its cast.
        ResourcesProvider resourcesProvider = (ResourcesProvider) this.assistantConfig.get();
        AssistantCommand assistantCommand = (AssistantCommand) this.commandProvider.get();
        Tracker2 dataSource = (Tracker2) this.stateProvider.get();
        String statusArg = (String) this.dataProvider.get();
        AssistedTransaction assistedTransaction = (AssistedTransaction) this.transactionProvider.get();
        String str = (String) this.titleProvider.get();
        String str2 = (String) this.subtitleProvider.get();
        String str3 = (String) this.buttonTextProvider.get();
        InfoLinksToggle feature = (InfoLinksToggle) this.tracker.get();

        // repositoryProvider is handed over as the provider object itself, not as a value it
        // produced. The other nine arguments are already-resolved values.
        return new AssistantModelImpl(resourcesProvider, assistantCommand, dataSource, statusArg, assistedTransaction, str, str2, str3, this.repositoryProvider, feature);
    }
}
