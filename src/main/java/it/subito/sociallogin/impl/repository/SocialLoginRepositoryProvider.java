/*
 * Builds a social login repository on demand. Each get() call reads a credentials handler, a
 * credentials store, a social login data source, a Google sign-in data source, a dispatcher
 * provider and a sign-in toggle from stored providers. It also creates a fresh Facebook data
 * source itself and passes all seven values by position to SocialLoginRepositoryImpl. Providers
 * are only stored at construction and are resolved anew on every call, so each call returns a new
 * repository.
 */
package it.subito.sociallogin.impl.repository;

import app.address.Provider2;
import app.mellatec.provider.RepositoryFactory;
import app.disputes.DraroDexProviderFactory;
import app.home.advbottom.AdvBottomProvider;
import app.util2.Supplier;

import it.subito.adv.impl.banners.admanager.AdManagerProvider;
import it.subito.sociallogin.impl.datasource.DataSourceProvider;
import it.subito.sociallogin.impl.datasource.FacebookLoginDataSourceImpl;
import it.subito.sociallogin.impl.datasource.GoogleSignInDataSource;
import it.subito.sociallogin.impl.datasource.SocialLoginDataSource;
import it.subito.sociallogin.impl.datasource.SocialLoginModuleProvider;
import it.subito.thread.api.DispatcherProvider;
import it.subito.toggles.SocialSignInToggle;

import session.credentials.CredentialsHandler;
import session.credentials.CredentialsStore;

public final class SocialLoginRepositoryProvider implements Provider2 {

    /**
     * The only generic provider, so get() needs no explicit cast; because the constructor assigns
     * it from a raw Supplier, a supplier of another type fails with ClassCastException inside
     * get() rather than at construction.
     */
    private final Supplier<CredentialsHandler> sessionProvider;
    private final RepositoryFactory credentialsProvider;
    private final DraroDexProviderFactory tokenProvider;
    private final SocialLoginModuleProvider datasourceProvider;
    private final AdvBottomProvider threadProvider;
    private final AdManagerProvider bannerProvider;

    public SocialLoginRepositoryProvider(
            Supplier sessionProvider, RepositoryFactory credentialsProvider,
            DraroDexProviderFactory tokenProvider,
            SocialLoginModuleProvider datasourceProvider, DataSourceProvider facebookdataSourceProvider,
            AdvBottomProvider threadProvider, AdManagerProvider socialSignInToggleProvider
    ) {
        this.sessionProvider = sessionProvider;
        this.credentialsProvider = credentialsProvider;
        this.tokenProvider = tokenProvider;
        this.datasourceProvider = datasourceProvider;
        this.threadProvider = threadProvider;
        // bannerProvider holds the argument named socialSignInToggleProvider, and get() casts its
        // value to SocialSignInToggle.
        this.bannerProvider = socialSignInToggleProvider;
    }

    @Override
    public final Object get() {
        CredentialsHandler credentialsHandler = sessionProvider.get();
        CredentialsStore credentialsStore = (CredentialsStore) credentialsProvider.get();
        SocialLoginDataSource socialLoginDataSource = (SocialLoginDataSource) tokenProvider.get();
        // This cast relies on datasourceProvider having been built with index 0, the branch whose
        // get() returns a GoogleSignInDataSourceImpl; with any other index its get() returns a
        // SnackbarFactory.
        GoogleSignInDataSource googleSignInDataSource = (GoogleSignInDataSource) datasourceProvider.get();
        // Created directly on each call, so every repository gets its own Facebook data source.
        FacebookLoginDataSourceImpl facebookDataSource = new FacebookLoginDataSourceImpl();
        DispatcherProvider dispatcherProvider = (DispatcherProvider) threadProvider.get();
        SocialSignInToggle socialSignInToggle = (SocialSignInToggle) bannerProvider.get();
        // Arguments are positional, so this order must match SocialLoginRepositoryImpl's parameter
        // list; the two data source arguments and the credentials pair sit next to each other and
        // are easy to swap.
        return new SocialLoginRepositoryImpl(credentialsHandler,
                credentialsStore,
                socialLoginDataSource,
                googleSignInDataSource,
                facebookDataSource,
                dispatcherProvider,
                socialSignInToggle
        );
    }
}
