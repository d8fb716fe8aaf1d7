/*
 * Assembles an InsertOtpModelImpl on each get() call from fourteen constructor arguments. Thirteen
 * of them are pulled from injected providers and cast to the type the model expects. The
 * fourteenth, a PhoneVerificationUtils, is created on the spot. Every provider is queried again on
 * each call, in the fixed positional order of the model constructor. The casts in get(), not the
 * field names, show which value each provider has to yield.
 */
package it.subito.phoneverificationwidget.impl.otp;

import app.address.Provider2;
import app.address.Provider3;
import app.factory.PackagePickerProvider;
import app.factory.ReviewsProvider;
import app.login.social.SocialLoginApi;
import app.login.social.SocialNetwork;
import app.lookup.OtpRepository;
import app.lookup.PhoneVerificationApi;
import app.providers6.StringPairSource;
import app.tracking.event.Tracker2;
import providers2.DependencyProvider;
import providers2.ViewDependencyProvider;
import di.providers.ProviderFactory;
import it.subito.adin.impl.renbeto.stepone.usecase.QuasaRenOneDependencyProvider;
import it.subito.login.api.AuthenticationSource;
import it.subito.phoneverificationwidget.api.models.Challenge;
import it.subito.phoneverificationwidget.di.AuthenticationSourceFactory;
import it.subito.phoneverificationwidget.di.SourceFactory;
import it.subito.phoneverificationwidget.di.TokenFactory;
import it.subito.phoneverificationwidget.di.UserIdFactory;
import it.subito.phoneverificationwidget.impl.phonenumber.utils.SaveLastChallengeUseCase;
import it.subito.phoneverificationutilities.impl.PhoneVerificationUtils;
import it.subito.phoneverificationutilities.impl.PhoneVerificationUtilsProvider;

public final class InsertOtpModelProvider implements Provider2 {
    /**
     * Each field holds a provider that is first read in get(). The type it must yield is the cast
     * at its position there: phoneNumberProvider and countryCodeProvider must both yield Strings,
     * validatorProvider a PhoneVerificationApi, and challengeProvider a Challenge.
     */
    private final UserIdFactory phoneNumberProvider;
    private final TokenFactory countryCodeProvider;
    private final SourceFactory validatorProvider;
    private final AuthenticationSourceFactory authSourceProvider;
    private final ProviderFactory challengeProvider;
    private final DependencyProvider sessionTokenProvider;
    private final ViewDependencyProvider userIdProvider;
    private final QuasaRenOneDependencyProvider useCaseProvider;
    private final ReviewsProvider formatterProvider;
    /**
     * These three fields share the generic Provider3 type, so only their positions in get() set
     * them apart. dispatcherProvider must yield a SocialLoginApi, analyticsProvider a
     * SocialNetwork and eventTrackerProvider a Tracker2.
     */
    private final Provider3 dispatcherProvider;
    private final Provider3 analyticsProvider;
    private final PackagePickerProvider stringsProvider;
    private final Provider3 eventTrackerProvider;

    public InsertOtpModelProvider(
            UserIdFactory phoneNumberProvider,
            TokenFactory countryCodeProvider,
            SourceFactory validatorProvider,
            AuthenticationSourceFactory authSourceProvider,
            ProviderFactory challengeProvider,
            DependencyProvider sessionTokenProvider,
            ViewDependencyProvider userIdProvider,
            PhoneVerificationUtilsProvider phoneVerificationUtilsProvider,
            QuasaRenOneDependencyProvider useCaseProvider,
            ReviewsProvider formatterProvider,
            Provider3 dispatcherProvider,
            Provider3 analyticsProvider,
            PackagePickerProvider stringsProvider,
            Provider3 eventTrackerProvider
    ) {
        // Fields are assigned one-to-one from the parameters, and none is read until get() runs.
        this.phoneNumberProvider = phoneNumberProvider;
        this.countryCodeProvider = countryCodeProvider;
        this.validatorProvider = validatorProvider;
        this.authSourceProvider = authSourceProvider;
        this.challengeProvider = challengeProvider;
        this.sessionTokenProvider = sessionTokenProvider;
        this.userIdProvider = userIdProvider;
        this.useCaseProvider = useCaseProvider;
        this.formatterProvider = formatterProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.analyticsProvider = analyticsProvider;
        this.stringsProvider = stringsProvider;
        this.eventTrackerProvider = eventTrackerProvider;
    }
    @Override
    public final Object get() {
        // Four arguments are Strings: the first, second, sixth and seventh. Mixing up any of those
        // providers compiles and runs, yet feeds wrong values to the model. Any other type
        // mismatch fails with ClassCastException when get() runs.
        return new InsertOtpModelImpl(
                (String) phoneNumberProvider.get(),
                (String) countryCodeProvider.get(),
                (PhoneVerificationApi) validatorProvider.get(),
                (AuthenticationSource) authSourceProvider.get(),
                (Challenge) challengeProvider.get(),
                (String) sessionTokenProvider.get(),
                (String) userIdProvider.get(),
                new PhoneVerificationUtils(),
                (OtpRepository) useCaseProvider.get(),
                (SaveLastChallengeUseCase) formatterProvider.get(),
                (SocialLoginApi) dispatcherProvider.get(),
                (SocialNetwork) analyticsProvider.get(),
                (StringPairSource) stringsProvider.get(),
                (Tracker2) eventTrackerProvider.get()
        );
    }
}
