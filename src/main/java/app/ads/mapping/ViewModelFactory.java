package app.ads.mapping;

import date.DateFormatProvider;

import app.address.Provider2;
import app.address.Provider3;
import app.complaint.ComplaintReasonsLoader;
import app.providers4.ServiceFactory;
import app.sociallogin.FacebookAccessTokenProvider;
import app.user.UserDataRepository;

import it.subito.addetail.impl.tracking.ProviderSwitch;
import it.subito.adin.impl.networking.suggestions.CategorySuggestionDataSourceImpl;
import it.subito.adin.impl.networking.suggestions.SuggestionsApi;
import it.subito.complaint.impl.data.repository.ComplaintRepository;
import it.subito.shipping.impl.configuration.ShippingConfigurationRemoteDataSourceImpl;
import it.subito.sociallogin.impl.repository.FacebookLoginRepository;
import it.subito.sociallogin.impl.repository.SocialLoginRepositoryProvider;
import it.subito.userdata.impl.NameValidator;
import it.subito.userdata.impl.ServerErrorFormMapperImpl;
import it.subito.userdata.impl.UserDataInteractorProvider;
import it.subito.userdata.impl.UserDataRouterProvider;
import it.subito.userdata.impl.publicname.UserPublicNameDialogModelImpl;

import shipping.networking.ShippingApi;
import shipping.providers.ShippingApiProvider;

import java.text.SimpleDateFormat;

/**
 * type picks what get() builds; provider must be the matching type for that case, or the cast
 * throws ClassCastException.
 */
public final class ViewModelFactory implements Provider2 {
    public final int type;
    private final Provider3 provider;

    public ViewModelFactory(Provider3 provider, int i) {
        this.type = i;
        this.provider = provider;
    }

    /**
     * Fixes type 5; the router and interactor providers are not stored, and serviceFactory becomes
     * the provider used by the default case.
     */
    public ViewModelFactory(ServiceFactory serviceFactory, UserDataRouterProvider userDataRouterProvider, UserDataInteractorProvider userDataInteractorProvider) {
        this.type = 5;
        this.provider = serviceFactory;
    }

    @Override // app.address.Provider2
    public final Object get() {
        // Each call builds a new instance; nothing is cached. Any type other than 0 to 4 takes the
        // default branch.
        switch (this.type) {
            case 0:
                return new ListingAdMapper((SimpleDateFormat) ((DateFormatProvider) this.provider).get());
            case 1:
                return new ComplaintReasonsLoader((ComplaintRepository) ((ProviderSwitch) this.provider).get());
            case 2:
                return new FacebookAccessTokenProvider((FacebookLoginRepository) ((SocialLoginRepositoryProvider) this.provider).get());
            case 3:
                // Here only the result is cast, so any Provider3 works as long as get() returns a
                // SuggestionsApi.
                return new CategorySuggestionDataSourceImpl((SuggestionsApi) this.provider.get());
            case 4:
                return new ShippingConfigurationRemoteDataSourceImpl((ShippingApi) ((ShippingApiProvider) this.provider).get());
            default:
                return new UserPublicNameDialogModelImpl((UserDataRepository) ((ServiceFactory) this.provider).get(), new NameValidator(), new ServerErrorFormMapperImpl());
        }
    }
}
