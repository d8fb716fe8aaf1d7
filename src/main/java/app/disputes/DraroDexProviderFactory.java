/*
 * Builds one of two objects on demand, chosen by an integer fixed at construction: classId 0
 * yields a DraroDexModelImpl and any other value a SocialLoginDataSourceImpl. The three injected
 * providers are only read inside get(), so each call asks every provider for a value and returns a
 * new instance.
 */
package app.disputes;

import app.integration.IntegrationState;
import app.search.state.SessionRepository;
import app.tracking.event.Tracker2;
import ad.toggles.EnvironmentToggle;
import social.login.SocialLoginApi;
import transactions.toggles.TransactionsLinksToggle;

import it.subito.sociallogin.impl.datasource.SocialLoginDataSourceImpl;
import it.subito.transactions.impl.actions.buyermanagepayment.DraroDexModelImpl;

public final class DraroDexProviderFactory implements javax.inject.Provider {
    /**
     * Fixed selector read in get(); only 0 is matched specially, so every other value, negative
     * ones included, takes the default branch.
     */
    public final int classId;
    private final javax.inject.Provider repositoryProvider;
    private final javax.inject.Provider sessionProvider;
    private final javax.inject.Provider dependencyProvider;

    /**
     * Arguments arrive as session, dependency, repository, which differs from the field
     * declaration order; callers must follow this parameter order, because each branch casts a
     * provider's value by its slot, not by its name.
     */
    public DraroDexProviderFactory(int classId, javax.inject.Provider sessionProvider, javax.inject.Provider dependencyProvider, javax.inject.Provider repositoryProvider) {
        this.classId = classId;
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        // Case 0 expects the links toggle, the tracker and the page's flow. Any other classId
        // expects the social login API, the session repository and the environment toggle. A
        // mismatch throws ClassCastException only when get() runs.
        switch (this.classId) {
            case 0:
                TransactionsLinksToggle transactionsLinksProvider = (TransactionsLinksToggle)this.sessionProvider.get();
                Tracker2 trackerProvider = (Tracker2)this.repositoryProvider.get();
                IntegrationState integrationStateProvider = (IntegrationState)this.dependencyProvider.get();
                return new DraroDexModelImpl(transactionsLinksProvider, trackerProvider, integrationStateProvider);
            default:
                SocialLoginApi socialLoginApiProvider = (SocialLoginApi)this.sessionProvider.get();
                SessionRepository sessionRepositoryProvider = (SessionRepository)this.repositoryProvider.get();
                EnvironmentToggle environmentTogglesProvider = (EnvironmentToggle)this.dependencyProvider.get();
                return new SocialLoginDataSourceImpl(socialLoginApiProvider, sessionRepositoryProvider, environmentTogglesProvider);
        }
    }
}
