/*
 * Dagger factory whose get() builds one of three objects, depending on the constructor used: a
 * local search deep-link resolver (type 0), a survey use case (type 1) or a two-factor
 * authenticator view model (type 2). All three reuse the same five provider slots and one helper
 * slot, so what each slot holds depends on type. Each branch calls every slot it uses once per
 * get() and casts the result. A slot filled with the wrong provider therefore shows up only as a
 * ClassCastException when get() runs. Nothing is cached, and every call returns a new object.
 */
package it.subito.deeplink.impl.search.resolver.local;

import app.auth3.TwoFactorAuthSourceProvider;
import app.providers7.AppServiceProvider;
import resources.ResourcesProvider;
import app.tracking.event.Tracker2;
import app.auth3.TwoFactorAuthSource;
import di.factories.ChatFactory;
import di.factories.TwoFactorAuthHelpToggle;
import provider.SwitchingProvider;
import session.credentials.SessionState;
import usecases.ShouldDisplaySurveyUseCase;
import transactions.toggles.TransactionsSurveyIdentifierToggle;
import it.subito.deeplink.impl.search.AdTypeResolver;
import it.subito.deeplink.impl.search.BooleanParamExtractor;
import it.subito.deeplink.impl.search.FiltersRetriever;
import it.subito.deeplink.impl.search.LocationRetriever;
import it.subito.deeplink.impl.search.OrderMapper;
import it.subito.deeplink.impl.search.QueryExtractor;
import it.subito.survey.api.SurveyProvider2;
import it.subito.survey.impl.GetSurveyUseCaseImpl;
import it.subito.survey.impl.SurveyRepository;
import it.subito.twofactorauthenticator.impl.CountdownTimerImpl;
import it.subito.twofactorauthenticator.impl.OtpTickerProvider;
import it.subito.twofactorauthenticator.impl.TwoFactorAuthenticatorViewModel;
import it.subito.twofactorauthenticator.impl.network.TwoFactorAuthenticatorRepository;

public final class LocalResolverProvider implements dagger.internal.Factory {
    // Selects which object get() builds; set by the constructor used.
    public final int type;
    /**
     * Generic dependency slots. The constructor fixes which dependency each slot holds, and the
     * matching branch of get() reads it back.
     */
    private final javax.inject.Provider provider1;
    private final javax.inject.Provider provider2;
    private final javax.inject.Provider provider3;
    private final javax.inject.Provider provider4;
    private final javax.inject.Provider provider5;
    /**
     * Sixth slot. Only the type 1 branch downcasts it, to the AppServiceProvider that its
     * constructor stores.
     */
    private final dagger.internal.Provider helper;

    /**
     * Type 1 constructor. Arguments land in slots that differ from their order: provider4 holds
     * the survey display use case, provider5 the survey identifier toggle, and helper the
     * AppServiceProvider. The type 1 branch of get() casts exactly these slots.
     */
    public LocalResolverProvider(javax.inject.Provider provider1, javax.inject.Provider provider4, javax.inject.Provider provider5, AppServiceProvider helper, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.type = 1;
        this.provider1 = provider1;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.helper = helper;
        this.provider2 = provider2;
        this.provider3 = provider3;
    }

    /**
     * Type 2 constructor: the first, second and sixth arguments are narrower provider types that
     * the default branch of get() casts back to.
     */
    public LocalResolverProvider(SwitchingProvider provider1, TwoFactorAuthSourceProvider provider2, OtpTickerProvider otpTickerProvider, javax.inject.Provider provider3, javax.inject.Provider provider4, ChatFactory provider5, dagger.internal.Provider helper) {
        this.type = 2;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.helper = helper;
    }

    /**
     * Type 0 constructor: arguments go to the slots in order, matching the argument order of
     * LocalSearchDeepLinkResolverImpl.
     */
    public LocalResolverProvider(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, dagger.internal.Provider helper) {
        this.type = 0;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.helper = helper;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                {
                    // Slot order mirrors the resolver's constructor: filters, ad type, location,
                    // query and boolean flag, then the order mapper from helper.
                    FiltersRetriever filtersRetriever = (FiltersRetriever) this.provider1.get();
                    AdTypeResolver adTypeResolver = (AdTypeResolver) this.provider2.get();
                    LocationRetriever locationRetriever = (LocationRetriever) this.provider3.get();
                    QueryExtractor queryExtractor = (QueryExtractor) this.provider4.get();
                    BooleanParamExtractor booleanParamExtractor = (BooleanParamExtractor) this.provider5.get();
                    OrderMapper orderMapper = (OrderMapper) this.helper.get();
                    return new LocalSearchDeepLinkResolverImpl(
                            filtersRetriever,
                            adTypeResolver,
                            locationRetriever,
                            queryExtractor,
                            booleanParamExtractor,
                            orderMapper);
                }
            case 1:
                {
                    // Reads the slots in the order provider1, provider4, provider5, helper,
                    // provider2, provider3, which is the type 1 constructor's argument order.
                    // GetSurveyUseCaseImpl receives them in that same order.
                    SurveyProvider2 surveyProvider = (SurveyProvider2) this.provider1.get();
                    ShouldDisplaySurveyUseCase shouldDisplaySurveyUseCase = (ShouldDisplaySurveyUseCase) this.provider4.get();
                    TransactionsSurveyIdentifierToggle surveyIdentifierToggle = (TransactionsSurveyIdentifierToggle) this.provider5.get();
                    // helper is cast to AppServiceProvider before get(). This works only because
                    // the type 1 constructor stores that type there.
                    ResourcesProvider resourcesProvider = (ResourcesProvider) ((AppServiceProvider) this.helper).get();
                    SurveyRepository surveyRepository = (SurveyRepository) this.provider2.get();
                    SessionState sessionState = (SessionState) this.provider3.get();
                    return new GetSurveyUseCaseImpl(
                            surveyProvider,
                            shouldDisplaySurveyUseCase,
                            surveyIdentifierToggle,
                            resourcesProvider,
                            surveyRepository,
                            sessionState);
                }
            // Only type 2 reaches this branch, since the constructors set no other value.
            default:
                {
                    // Casts back to the narrower provider types stored by the type 2 constructor;
                    // the id comes from the SwitchingProvider.
                    String id = (String) ((SwitchingProvider) this.provider1).get();
                    TwoFactorAuthSource twoFactorAuthSource = (TwoFactorAuthSource) ((TwoFactorAuthSourceProvider) this.provider2).get();
                    // The countdown timer is created here rather than injected, so every view
                    // model gets its own instance.
                    CountdownTimerImpl countdownTimer = new CountdownTimerImpl();
                    ResourcesProvider resourcesProvider = (ResourcesProvider) this.provider3.get();
                    TwoFactorAuthenticatorRepository repository = (TwoFactorAuthenticatorRepository) this.provider4.get();
                    // The help toggle comes from the ChatFactory stored in provider5.
                    TwoFactorAuthHelpToggle helpToggle = (TwoFactorAuthHelpToggle) ((ChatFactory) this.provider5).get();
                    Tracker2 tracker = (Tracker2) this.helper.get();
                    return new TwoFactorAuthenticatorViewModel(
                            id,
                            twoFactorAuthSource,
                            countdownTimer,
                            resourcesProvider,
                            repository,
                            helpToggle,
                            tracker);
                }
        }
    }
}
