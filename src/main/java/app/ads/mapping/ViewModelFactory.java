/*
 * Provider2 that builds a new object on each get() call, picking the class by the int type and
 * feeding it from the single wrapped javax.inject.Provider. Types 0 to 4 build a listing mapper, a
 * complaint-reasons loader, a token provider or one of two data sources. Any other type, including
 * the 5 fixed by the three-argument constructor, builds a public-name dialog model with a fresh
 * NameValidator and ServerErrorFormMapperImpl. Nothing is cached, so every get() calls the wrapped
 * provider again and returns a distinct instance.
 */
package app.ads.mapping;

import date.DateFormatProvider;

import app.address.Provider2;
import app.address.Provider3;
import app.complaint.ComplaintReasonsLoader;
import app.sociallogin.FacebookAccessTokenProvider;
import app.user.UserDataRepository;

import it.subito.adin.impl.networking.suggestions.CategorySuggestionDataSourceImpl;
import it.subito.adin.impl.networking.suggestions.SuggestionsApi;
import it.subito.complaint.impl.data.repository.ComplaintRepository;
import it.subito.shipping.impl.configuration.ShippingConfigurationRemoteDataSourceImpl;
import it.subito.sociallogin.impl.repository.FacebookLoginRepository;
import it.subito.userdata.impl.NameValidator;
import it.subito.userdata.impl.ServerErrorFormMapperImpl;
import it.subito.userdata.impl.UserDataInteractorProvider;
import it.subito.userdata.impl.UserDataRouterProvider;
import it.subito.userdata.impl.publicname.UserPublicNameDialogModelImpl;

import shipping.networking.ShippingApi;

import java.text.SimpleDateFormat;

/**
 * type picks what get() builds; provider must give the matching type for that case, or the cast
 * throws ClassCastException.
 */
public final class ViewModelFactory implements Provider2 {
    public final int type;
    private final javax.inject.Provider provider;

    public ViewModelFactory(Provider3 provider, int type) {
        this.type = type;
        // Provider3 is assignable to javax.inject.Provider, so it is stored untyped, and get()
        // casts the provider's output differently for each type.
        this.provider = provider;
    }

    /**
     * Fixes type 5; the router and interactor providers are not stored, and serviceFactory (the
     * user's data repository) becomes the provider used by the default case.
     */
    public ViewModelFactory(javax.inject.Provider serviceFactory, UserDataRouterProvider userDataRouterProvider, UserDataInteractorProvider userDataInteractorProvider) {
        this.type = 5;
        this.provider = serviceFactory;
    }

    @Override // app.address.Provider2
    public final Object get() {
        switch (this.type) {
            case 0:
                // Unlike the other cases, this one casts the provider object itself to
                // DateFormatProvider, so for type 0 the stored provider must be that class, and
                // its get must give a SimpleDateFormat.
                return new ListingAdMapper((SimpleDateFormat) ((DateFormatProvider) this.provider).get());
            case 1:
                return new ComplaintReasonsLoader((ComplaintRepository) this.provider.get());
            case 2:
                return new FacebookAccessTokenProvider((FacebookLoginRepository) this.provider.get());
            case 3:
                return new CategorySuggestionDataSourceImpl((SuggestionsApi) this.provider.get());
            case 4:
                return new ShippingConfigurationRemoteDataSourceImpl((ShippingApi) this.provider.get());
            // Any type outside 0 to 4, negative values included, reaches this branch.
            default:
                return new UserPublicNameDialogModelImpl((UserDataRepository) this.provider.get(), new NameValidator(), new ServerErrorFormMapperImpl());
        }
    }
}
