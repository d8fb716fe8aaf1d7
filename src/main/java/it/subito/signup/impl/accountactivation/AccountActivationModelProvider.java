/*
 * Builds an account activation model on demand: each get() call asks sixteen stored providers for
 * one value apiece, casts each value to the type the model needs, and passes them by position to
 * the AccountActivationModelImpl constructor. The constructor only stores the providers, so
 * nothing is resolved until get() runs. Every later call resolves all of them again and returns a
 * new model. A field's role is set by the type its value is cast to in get(); for example,
 * emailSource supplies the first String argument.
 */
package it.subito.signup.impl.accountactivation;

import ad.targeting.QuasaRenTwoSideEffect;

import app.address.Provider2;
import app.address.Provider3;
import app.ads.mapping.ViewModelFactory;
import app.mellatec.provider.RepositoryFactory;
import app.auth.AuthIntentFactory.SignupMethod;
import app.entry.EntryPointTracker;
import app.factory.PackagePickerProvider;
import app.intent2.AccountActivationSourceProvider;
import app.intent2.ActivityProvider;
import app.intent2.DeepLinkProvider;
import app.intent2.DependencyProvider;
import app.intent2.IntentExtrasProvider;
import app.intent2.UserIdSourceProvider;
import app.providers6.StringPairSource;
import app.providers7.AppServiceProvider;
import app.tracking.event.Tracker2;
import account.model.AuthRepository;
import di.factories.LteNetworkStatusToggle;
import di.factories.ServiceFactory;
import it.subito.login.api.AuthenticationSource;
import it.subito.signup.impl.accountactivation.helper.AccountActivationEventSource;
import providers7.AccountActivationEventSourceProvider;
import resources.ResourcesProvider;
import session.credentials.CredentialsHandler;
import session.credentials.CredentialsStore;
import session.credentials.SessionState;
import usecase.GetFacebookAccountIdUseCase;

/**
 * Exposes the model through Provider2's untyped get(), so callers must cast the returned Object to
 * the model type they expect.
 */
public final class AccountActivationModelProvider implements Provider2 {

    /**
     * Each field holds a provider, not a value, and get() reads them in the same order the fields
     * are declared here.
     */
    private final UserIdSourceProvider emailSource;
    private final IntentExtrasProvider passwordSource;
    private final DeepLinkProvider nameSource;
    private final AccountActivationSourceProvider phoneSource;
    private final ActivityProvider authenticationSource;
    private final DependencyProvider sessionSource;
    private final Provider3 settingsSource;
    private final RepositoryFactory analyticsSource;
    private final AccountActivationEventSourceProvider helperSource;
    private final ServiceFactory trackingSource;
    private final AppServiceProvider dispatcherSource;
    private final Provider3 remoteSource;
    private final ViewModelFactory repositorySource;
    private final QuasaRenTwoSideEffect userSource;
    private final Provider3 stringSource;
    private final PackagePickerProvider configSource;


    /**
     * Stores the sixteen providers without calling any of them, so building this object triggers
     * no provider work and cannot fail on a cast.
     */
    public AccountActivationModelProvider(
            UserIdSourceProvider emailSource, IntentExtrasProvider passwordSource,
            DeepLinkProvider nameSource, AccountActivationSourceProvider phoneSource,
            ActivityProvider authenticationSource, DependencyProvider sessionSource,
            Provider3 settingsSource, RepositoryFactory analyticsSource,
            AccountActivationEventSourceProvider helperSource,
            ServiceFactory trackingSource, AppServiceProvider dispatcherSource,
            Provider3 remoteSource, ViewModelFactory repositorySource,
            QuasaRenTwoSideEffect userSource, Provider3 stringSource, PackagePickerProvider configSource) {
        this.emailSource = emailSource;
        this.passwordSource = passwordSource;
        this.nameSource = nameSource;
        this.phoneSource = phoneSource;
        this.authenticationSource = authenticationSource;
        this.sessionSource = sessionSource;
        this.settingsSource = settingsSource;
        this.analyticsSource = analyticsSource;
        this.helperSource = helperSource;
        this.trackingSource = trackingSource;
        this.dispatcherSource = dispatcherSource;
        this.remoteSource = remoteSource;
        this.repositorySource = repositorySource;
        this.userSource = userSource;
        this.stringSource = stringSource;
        this.configSource = configSource;
    }

    @Override
    public final Object get() {
        // Each cast throws ClassCastException if a provider returns another type, while a null
        // result passes the cast and reaches the model as null.
        String email = (String)emailSource.get();
        String password = (String)passwordSource.get();
        String name = (String)nameSource.get();
        // The value from phoneSource is the SignupMethod, the fourth constructor argument, after
        // the three Strings read from emailSource, passwordSource and nameSource.
        SignupMethod signupMethod = (SignupMethod)phoneSource.get();
        AuthenticationSource source = (AuthenticationSource)authenticationSource.get();
        AuthRepository authRepository = (AuthRepository)sessionSource.get();
        SessionState sessionState = (SessionState)settingsSource.get();
        CredentialsStore credentialsStore = (CredentialsStore)analyticsSource.get();
        AccountActivationEventSource eventSource = (AccountActivationEventSource)helperSource.get();
        LteNetworkStatusToggle networkStatusToggle = (LteNetworkStatusToggle)trackingSource.get();
        ResourcesProvider resourcesProvider = (ResourcesProvider)dispatcherSource.get();
        CredentialsHandler credentialsHandler = (CredentialsHandler)remoteSource.get();
        GetFacebookAccountIdUseCase getFacebookAccountIdUseCase = (GetFacebookAccountIdUseCase)repositorySource.get();
        EntryPointTracker entryPointTracker = (EntryPointTracker) userSource.get();
        Tracker2 tracker = (Tracker2) stringSource.get();
        StringPairSource stringPairSource = (StringPairSource) configSource.get();
        // Arguments are positional and the first three are all Strings, so reordering them would
        // still compile but swap their meanings; this order must match the model constructor's
        // parameter list.
        return new AccountActivationModelImpl(email,
                password,
                name,
                signupMethod,
                source,
                authRepository,
                sessionState,
                credentialsStore,
                eventSource,
                networkStatusToggle,
                resourcesProvider,
                credentialsHandler,
                getFacebookAccountIdUseCase,
                entryPointTracker,
                tracker, stringPairSource
        );
    }
}
