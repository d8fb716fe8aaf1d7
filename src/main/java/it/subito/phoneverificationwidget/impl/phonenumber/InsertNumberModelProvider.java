/*
 * Builds the insert-number model on demand. It pulls one value from each of fourteen injected
 * providers and passes them, plus a freshly created PrefixesListState2, to the
 * InsertNumberModelImpl constructor. The constructor only stores providers, so nothing is fetched
 * until get() runs, and every get() call reads all providers again and returns a new model object.
 * Provider results arrive as Object and are cast to concrete types, which ties each field to one
 * expected result type whatever its name suggests.
 */
package it.subito.phoneverificationwidget.impl.phonenumber;

import app.address.Provider2;
import app.address.Provider3;
import app.adparams.PhoneVerificationSourceFactory;
import app.factory.PackagePickerProvider;
import app.factory.ReviewsProvider;
import app.lookup.ItemPredicate;
import app.lookup.OtpRepository;
import app.lookup.PhoneVerificationApi;
import app.lookup.StringPredicate;
import app.login.social.SocialLoginApi;
import app.login.social.SocialNetwork;
import app.providers.ServiceProvider;
import app.providers6.StringPairSource;
import app.tracking.event.Tracker2;
import arguments.FlowArgsProvider;
import it.subito.home.impl.HomeProviderFactory;
import it.subito.login.api.AuthenticationSource;
import it.subito.toggles.PrefixPhoneVerificationToggle;
import phone.prefix.network.CountryCodesApi;

public final class InsertNumberModelProvider implements Provider2 {
    /**
     * The type each provider's result is cast to in get() decides what the model receives, not the
     * field name; for example numberFormatterProvider must yield a PhoneVerificationApi.
     */
    private final FlowArgsProvider countryCodeProvider;
    private final it.subito.selvora.impl.MiscProviderFactory defaultPrefixProvider;
    private final PhoneVerificationSourceFactory phoneVerificationConfigProvider;
    private final it.subito.selvora.impl.ProviderFactory authenticationSourceProvider;
    private final it.subito.adin.impl.renbeto.stepone.usecase.QuasaRenOneDependencyProvider verificationSettingsProvider;
    private final Provider3 numberFormatterProvider;
    private final app.messaging.factory.ServiceProvider phoneNumberUtilsProvider;
    private final ReviewsProvider prefixMapperProvider;
    private final Provider3 phoneValidatorProvider;
    private final ServiceProvider analyticsTrackerProvider;
    private final PackagePickerProvider userRepositoryProvider;
    private final Provider3 phoneVerificationRepositoryProvider;
    private final HomeProviderFactory solraNorStateProvider;
    private final it.subito.phoneverificationwidget.di.PhoneVerificationServiceProvider phoneVerificationDiProvider;

    /**
     * Only assigns fields and invokes no provider, so creating dependencies waits until get().
     */
    public InsertNumberModelProvider(FlowArgsProvider countryCodeProvider, it.subito.selvora.impl.MiscProviderFactory defaultPrefixProvider, PhoneVerificationSourceFactory phoneVerificationConfigProvider,
                                     it.subito.selvora.impl.ProviderFactory authenticationSourceProvider,
                                     it.subito.adin.impl.renbeto.stepone.usecase.QuasaRenOneDependencyProvider verificationSettingsProvider, Provider3 numberFormatterProvider, app.messaging.factory.ServiceProvider phoneNumberUtilsProvider, ReviewsProvider prefixMapperProvider, Provider3 phoneValidatorProvider, ServiceProvider analyticsTrackerProvider, PackagePickerProvider userRepositoryProvider,
                                     Provider3 phoneVerificationRepositoryProvider, HomeProviderFactory solraNorStateProvider, it.subito.phoneverificationwidget.di.PhoneVerificationServiceProvider phoneVerificationDiProvider,
                                     it.subito.phoneverificationwidget.impl.phonenumber.prefix.PrefixesListStateProvider prefixesListStateProvider) {
        this.countryCodeProvider = countryCodeProvider;
        this.defaultPrefixProvider = defaultPrefixProvider;
        this.phoneVerificationConfigProvider = phoneVerificationConfigProvider;
        this.authenticationSourceProvider = authenticationSourceProvider;
        this.verificationSettingsProvider = verificationSettingsProvider;
        this.numberFormatterProvider = numberFormatterProvider;
        this.phoneNumberUtilsProvider = phoneNumberUtilsProvider;
        this.prefixMapperProvider = prefixMapperProvider;
        this.phoneValidatorProvider = phoneValidatorProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.phoneVerificationRepositoryProvider = phoneVerificationRepositoryProvider;
        this.solraNorStateProvider = solraNorStateProvider;
        this.phoneVerificationDiProvider = phoneVerificationDiProvider;
    }

    /**
     * Returns a new InsertNumberModelImpl on every call. Values are fetched in
     * constructor-argument order, so each local lines up with its position in the final
     * constructor call.
     */
    @Override
    public final Object get() {
        // Both leading values are cast to String and passed first and second; swapping these two
        // providers would compile but hand the model the wrong strings.
        String s = (String) countryCodeProvider.get();
        String s2 = (String) defaultPrefixProvider.get();
        // A provider returning any other type fails here with ClassCastException before the model
        // is built, so a wiring mistake surfaces on the first get() call.
        SocialNetwork socialNetwork = (SocialNetwork) phoneVerificationConfigProvider.get();
        AuthenticationSource authenticationSource = (AuthenticationSource) authenticationSourceProvider.get();
        SocialLoginApi socialLoginApi = (SocialLoginApi) verificationSettingsProvider.get();
        PhoneVerificationApi phoneVerificationApi = (PhoneVerificationApi) numberFormatterProvider.get();
        ItemPredicate itemPredicate = (ItemPredicate) phoneNumberUtilsProvider.get();
        // The casts, not the names, define these contracts: prefixMapperProvider must return a
        // SaveLastChallengeUseCase, and phoneValidatorProvider an OtpRepository.
        it.subito.phoneverificationwidget.impl.phonenumber.utils.SaveLastChallengeUseCase saveLastChallengeUseCase = (it.subito.phoneverificationwidget.impl.phonenumber.utils.SaveLastChallengeUseCase) prefixMapperProvider.get();
        OtpRepository otpRepository = (OtpRepository) phoneValidatorProvider.get();
        StringPredicate stringPredicate = (StringPredicate) analyticsTrackerProvider.get();
        StringPairSource stringPairSource = (StringPairSource) userRepositoryProvider.get();
        Tracker2 tracker2 = (Tracker2) phoneVerificationRepositoryProvider.get();
        // The toggle comes from solraNorStateProvider and the country codes API from
        // phoneVerificationDiProvider; both fill the last provider-based constructor slots.
        PrefixPhoneVerificationToggle prefixPhoneVerificationToggle = (PrefixPhoneVerificationToggle) solraNorStateProvider.get();
        CountryCodesApi countryCodesApi = (CountryCodesApi) phoneVerificationDiProvider.get();
        // The prefix list state is constructed directly rather than fetched, so every model gets
        // its own fresh PrefixesListState2.
        it.subito.phoneverificationwidget.impl.phonenumber.prefix.PrefixesListState2 prefixesListState = new it.subito.phoneverificationwidget.impl.phonenumber.prefix.PrefixesListState2();
        // Fifteen arguments in fixed positional order; adding a dependency means inserting its
        // fetch above and its argument here at the matching position.
        return new InsertNumberModelImpl(s, s2, socialNetwork, authenticationSource, socialLoginApi, phoneVerificationApi, itemPredicate, saveLastChallengeUseCase, otpRepository, stringPredicate, stringPairSource, tracker2, prefixPhoneVerificationToggle, countryCodesApi, prefixesListState);
    }
}
