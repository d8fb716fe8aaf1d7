/*
 * One provider class builds two models, picked by which constructor ran: variant 0 builds a
 * TextualReviewsModelImpl and variant 1 builds a UserDataSettingsModelImpl. The seven provider
 * fields are shared, so each field yields a different type depending on the variant, and get casts
 * accordingly. Every get call resolves its providers in order and returns a new model.
 */
package it.subito.textualreview.impl;

import app.factory.ConfigProvider;

import providers4.ActivityExtraProvider;

import di.factories.DealCounterToggle;
import di.factories.PresenceToggle;

import app.address.Provider2;
import app.address.Provider3;

import it.subito.userdata.impl.NameValidator;
import it.subito.userdata.impl.ServerErrorFormMapperImpl;
import it.subito.userdata.impl.UserDataInteractorProvider;
import it.subito.userdata.impl.UserDataRouterProvider;
import it.subito.userdata.impl.UserDataSettingsModelImpl;

import app.logging3.LoggingSettings;

import app.providers.ShowFavoritesMessageToggle;

import resources.ResourcesProvider;

import app.providers7.AppServiceProvider;

import session.credentials.SessionState;

import app.tracking.event.Tracker2;

import trust.status.TrustRepository;

import app.user.UserDataRepository;
import app.user.UserNameUpdater;

public final class TextualReviewProvider implements Provider2 {
    /**
     * The variant is fixed at construction: 0 by the first constructor and 1 by the second. get
     * treats any non-zero value as 1.
     */
    public final int variant;
    private final javax.inject.Provider userProvider;
    private final javax.inject.Provider dataProvider;
    private final javax.inject.Provider trustProvider;

    /**
     * In variant 0 extraProvider yields a ResourcesProvider; in variant 1 it yields a
     * PresenceToggle.
     */
    private final javax.inject.Provider extraProvider;
    private final javax.inject.Provider sessionProvider;
    private final javax.inject.Provider toggleProvider;
    private final javax.inject.Provider trackerProvider;

    /**
     * Each parameter type is assignable to javax.inject.Provider, since each is stored in such a
     * field. The first argument supplies the String passed first to the model.
     */
    public TextualReviewProvider(ActivityExtraProvider userNameMessageProvider, ConfigProvider userStatusProvider, javax.inject.Provider trustRepository, AppServiceProvider sessionProvider, Provider3 userRepository, javax.inject.Provider screenEventsTracker, Provider3 sessionManager) {
        this.variant = 0;
        this.userProvider = userNameMessageProvider;
        this.dataProvider = userStatusProvider;
        this.trustProvider = trustRepository;
        this.extraProvider = sessionProvider;
        this.sessionProvider = userRepository;
        this.toggleProvider = screenEventsTracker;
        this.trackerProvider = sessionManager;
    }

    /**
     * validator feeds toggleProvider, which get reads as ShowFavoritesMessageToggle. dataResolver
     * feeds extraProvider, which get reads as PresenceToggle.
     */
    public TextualReviewProvider(javax.inject.Provider reviewProvider, javax.inject.Provider trustRepository, javax.inject.Provider userDataProvider, UserDataRouterProvider userStatusProvider, UserDataInteractorProvider userUpdaterProvider, javax.inject.Provider userRepository, javax.inject.Provider dataResolver, javax.inject.Provider validator, javax.inject.Provider sessionManager) {
        this.variant = 1;
        this.userProvider = reviewProvider;
        this.trustProvider = trustRepository;
        this.dataProvider = userDataProvider;
        this.sessionProvider = userRepository;
        this.extraProvider = dataResolver;
        this.toggleProvider = validator;
        this.trackerProvider = sessionManager;
    }

    @Override // app.address.Provider2
    public final Object get() {
        switch (this.variant) {
            case 0:
                // The casts fix what each provider must supply here, in order: String,
                // UserNameUpdater, TrustRepository, ResourcesProvider, SessionState,
                // DealCounterToggle and Tracker2. A mismatch throws ClassCastException.
                String it = (String) this.userProvider.get();
                UserNameUpdater it2 = (UserNameUpdater) this.dataProvider.get();
                TrustRepository it3 = (TrustRepository) this.trustProvider.get();
                ResourcesProvider it4 = (ResourcesProvider) this.extraProvider.get();
                SessionState it5 = (SessionState) this.sessionProvider.get();
                return new TextualReviewsModelImpl(it, it2, it3, it4, it5, (DealCounterToggle) this.toggleProvider.get(), (Tracker2) this.trackerProvider.get());
            default:
                // Here userProvider must yield a UserDataRepository and dataProvider must yield
                // LoggingSettings, unlike in variant 0.
                UserDataRepository it6 = (UserDataRepository) this.userProvider.get();
                TrustRepository it7 = (TrustRepository) this.trustProvider.get();
                LoggingSettings it8 = (LoggingSettings) this.dataProvider.get();
                // NameValidator and ServerErrorFormMapperImpl are created fresh on each call
                // rather than injected, so each model gets its own pair.
                NameValidator nameValidator = new NameValidator();
                ServerErrorFormMapperImpl serverErrorFormMapperImpl = new ServerErrorFormMapperImpl();
                SessionState it9 = (SessionState) this.sessionProvider.get();
                PresenceToggle it10 = (PresenceToggle) this.extraProvider.get();
                ShowFavoritesMessageToggle it11 = (ShowFavoritesMessageToggle) this.toggleProvider.get();
                Tracker2 it12 = (Tracker2) this.trackerProvider.get();
                // The argument order follows the model constructor: repository, trust, logging
                // settings, validator, error mapper, session, two toggles, tracker.
                return new UserDataSettingsModelImpl(it6, it7, it8, nameValidator, serverErrorFormMapperImpl, it9, it10, it11, it12);
        }
    }
}
