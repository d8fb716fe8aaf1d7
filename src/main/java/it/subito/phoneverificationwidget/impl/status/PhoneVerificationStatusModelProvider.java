/*
 * Builds the phone verification status model on demand. get() reads one value from each of seven
 * stored providers, casts it to the type the model constructor expects, and returns a new
 * PhoneVerificationStatusModelImpl. The constructor only stores providers, so nothing is fetched
 * until get() runs, and every get() call fetches again.
 */
package it.subito.phoneverificationwidget.impl.status;

import app.address.Provider2;
import app.address.Provider3;
import app.complaint.ProviderFactory;
import app.factory.PackagePickerProvider;
import app.login.social.SocialLoginApi;
import app.login.social.SocialNetwork;
import app.providers.features.ServiceProvider;
import app.providers6.StringPairSource;
import app.social.SocialNetworkProvider;
import app.tracking.event.Tracker2;
import app.toggles.savedsearches.SavedSearchesToggleFactory;

import it.subito.adin.impl.renbeto.stepone.usecase.QuasaRenOneDependencyProvider;
import it.subito.login.api.AuthenticationSource;

public final class PhoneVerificationStatusModelProvider implements Provider2 {
    /**
     * Field names do not decide types: get() casts the titleProvider and subtitleProvider results
     * to String, configProvider's to SocialNetwork and statusRepositoryProvider's to Tracker2.
     */
    private final SavedSearchesToggleFactory titleProvider;
    private final ServiceProvider subtitleProvider;
    private final SocialNetworkProvider configProvider;
    private final ProviderFactory authenticationSourceProvider;
    private final QuasaRenOneDependencyProvider settingsProvider;
    private final PackagePickerProvider userRepositoryProvider;
    private final Provider3 statusRepositoryProvider;

    public PhoneVerificationStatusModelProvider(SavedSearchesToggleFactory titleProvider, ServiceProvider subtitleProvider, SocialNetworkProvider configProvider, ProviderFactory authenticationSourceProvider, QuasaRenOneDependencyProvider settingsProvider, PackagePickerProvider userRepositoryProvider, Provider3 statusRepositoryProvider) {
        this.titleProvider = titleProvider;
        this.subtitleProvider = subtitleProvider;
        this.configProvider = configProvider;
        this.authenticationSourceProvider = authenticationSourceProvider;
        this.settingsProvider = settingsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.statusRepositoryProvider = statusRepositoryProvider;
    }

    @Override
    public final Object get() {
            // The two strings go first and second to the model constructor in this order;
            // exchanging the providers would still compile but swap the values.
            String s = (String) this.titleProvider.get();
            String s2 = (String) this.subtitleProvider.get();
            SocialNetwork socialNetwork = (SocialNetwork) this.configProvider.get();
            AuthenticationSource authenticationSource = (AuthenticationSource) this.authenticationSourceProvider.get();
            // A provider returning an unexpected type throws ClassCastException here, before any
            // model is created.
            SocialLoginApi socialLoginApi = (SocialLoginApi) this.settingsProvider.get();
            StringPairSource stringPairSource = (StringPairSource) this.userRepositoryProvider.get();
            Tracker2 tracker2 = (Tracker2) this.statusRepositoryProvider.get();
            // The seven arguments follow the fetch order above.
            return new PhoneVerificationStatusModelImpl(s, s2, socialNetwork, authenticationSource, socialLoginApi, stringPairSource, tracker2);
    }
}
