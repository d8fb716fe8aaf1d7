package app.disputes;

import app.address.Provider2;
import app.address.Provider3;
import app.di.fragments.ScreenFactory;
import app.integration.IntegrationState;
import app.intent2.IntentExtrasProvider;
import app.login.RetrofitServiceProvider;
import app.search.state.SessionRepository;
import app.tracking.event.Tracker2;
import app.util2.Supplier;
import ad.toggles.EnvironmentToggle;
import ad.toggles.HolderProvider;
import social.login.SocialLoginApi;
import transactions.toggles.TransactionsLinksToggle;

import it.subito.sociallogin.impl.datasource.SocialLoginDataSourceImpl;
import it.subito.transactions.impl.actions.buyermanagepayment.DraroDexModelImpl;

/**
 * One provider class builds two unrelated objects. classId selects which one get() returns, and
 * the three provider fields are cast to different types in each case.
 */
public final class DraroDexProviderFactory implements Provider2 {
    public final int classId;
    private final Supplier repositoryProvider;
    private final Provider2 sessionProvider;
    private final Provider2 dependencyProvider;

    public DraroDexProviderFactory(int classId, Provider2 sessionProvider, Provider2 dependencyProvider, Supplier repositoryProvider) {
        this.classId = classId;
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        // Case 0 expects a ScreenFactory, a Provider3 and an IntentExtrasProvider. Any other
        // classId expects a RetrofitServiceProvider, a plain Supplier and a HolderProvider. A
        // mismatch throws ClassCastException only when get() runs.
        switch (this.classId) {
            case 0:
                TransactionsLinksToggle transactionsLinksProvider = (TransactionsLinksToggle)((ScreenFactory)this.sessionProvider).get();
                Tracker2 trackerProvider = (Tracker2)((Provider3)this.repositoryProvider).get();
                IntegrationState integrationStateProvider = (IntegrationState)((IntentExtrasProvider)this.dependencyProvider).get();
                // Each call builds a new instance. Nothing is cached between calls.
                return new DraroDexModelImpl(transactionsLinksProvider, trackerProvider, integrationStateProvider);
            default:
                SocialLoginApi socialLoginApiProvider = (SocialLoginApi)((RetrofitServiceProvider)this.sessionProvider).get();
                SessionRepository sessionRepositoryProvider = (SessionRepository)this.repositoryProvider.get();
                EnvironmentToggle environmentTogglesProvider = (EnvironmentToggle)((HolderProvider)this.dependencyProvider).get();
                return new SocialLoginDataSourceImpl(socialLoginApiProvider, sessionRepositoryProvider, environmentTogglesProvider);
        }
    }
}
