/*
 * Builds a new AdActionsUseCaseImpl on each get() from seven providers, each called again per
 * request. Names and yielded types differ: deleteUseCaseProvider supplies the DeleteRepository,
 * deleteRepositoryProvider the DeleteActionUseCase, trustProvider the TrustGuardedInitializer and
 * bumpRepository the PromoteFeeUseCase. SyvoNexModelProvider casts the result to UpdateAdUseCase,
 * so the implementation must keep that type.
 */
package it.subito.syvonex.impl.ui.usecase;

import app.ads.api.AdsStorage;
import app.behaviour.FeatureProvider;
import app.factories.PaymentCoordinatorProvider;
import promote.input.PromoteFeeUseCase;
import app.address.Provider2;
import app.address.Provider3;
import session.credentials.SessionState;
import trust.TrustProvider;

import it.subito.syvonex.impl.adstatus.AdStatusFactory;
import it.subito.syvonex.impl.delete.DeleteActionUseCase;
import it.subito.syvonex.impl.delete.DeleteRepository;
import it.subito.syvonex.impl.delete.DeleteViewModelFactory;
import it.subito.syvonex.impl.prolong.ProlongProvider;
import it.subito.syvonex.impl.prolong.UserAdProlongRepository;
import it.subito.trust.impl.TrustGuardedInitializer;

public final class SyvoNexUseCaseProvider implements Provider2 {

    private final Provider3 sessionProvider;

    /**
     * The two delete providers have crossed names; because they yield different types, swapping
     * them fails at the casts in get() rather than silently.
     */
    private final DeleteViewModelFactory deleteUseCaseProvider;

    private final FeatureProvider deleteRepositoryProvider;

    private final AdStatusFactory adStatusProvider;

    private final TrustProvider trustProvider;

    private final ProlongProvider prolongProvider;

    private final PaymentCoordinatorProvider bumpRepository;

    public SyvoNexUseCaseProvider(Provider3 sessionProvider, DeleteViewModelFactory deleteUseCaseProvider, FeatureProvider deleteRepositoryProvider, AdStatusFactory adStatusProvider, TrustProvider trustProvider, ProlongProvider prolongProvider, PaymentCoordinatorProvider bumpRepository) {
        this.sessionProvider = sessionProvider;
        this.deleteUseCaseProvider = deleteUseCaseProvider;
        this.deleteRepositoryProvider = deleteRepositoryProvider;
        this.adStatusProvider = adStatusProvider;
        this.trustProvider = trustProvider;
        this.prolongProvider = prolongProvider;
        this.bumpRepository = bumpRepository;
    }

    @Override
    public final Object get() {
        // Casts run left to right in the argument list; a wrong type stops construction with
        // ClassCastException before the later providers are called.
        return new AdActionsUseCaseImpl((SessionState) this.sessionProvider.get(), (DeleteRepository) this.deleteUseCaseProvider.get(), (DeleteActionUseCase) this.deleteRepositoryProvider.get(), (AdsStorage) this.adStatusProvider.get(), (TrustGuardedInitializer) this.trustProvider.get(), (UserAdProlongRepository) this.prolongProvider.get(), (PromoteFeeUseCase) this.bumpRepository.get());
    }
}
