/*
 * Builds a ComplaintDescriptionViewModel for a given SavedStateHandle. Each dependency is pulled
 * from its injected provider at call time, and each call also creates a new VerticalInteractor.
 * Because the providers are queried on every call, each view model gets whatever the providers
 * return at that moment.
 */
package it.subito.complaint.impl.presentation.description;

import androidx.lifecycle.SavedStateHandle;

import androidx.activity.result.contract.ActivityResultContract;
import app.complaint.ComplaintUseCase;
import app.complaint.ProviderFactory;
import configuration.ConfigProvider;
import app.address.FragmentProvider;
import features.ToggleProvider;
import app.di.providers.ArgumentProvider;
import session.credentials.SessionState;
import toggles.addetail.AdComplaintToggle;
import vertical.ErrorMapper;
import vertical.VerticalInteractor;

import it.subito.complaint.impl.models.ComplaintAd;
import it.subito.thread.api.DispatcherProvider;

public final class ComplaintDescriptionViewModelFactory2 {

    private final ArgumentProvider adProvider;
    /**
     * Despite its name, this provider supplies the AdComplaintToggle.
     */
    private final ToggleProvider accountProvider;
    private final ConfigProvider configProvider;

    private final ProviderFactory contactProvider;

    /**
     * This provider supplies the SessionState.
     */
    private final dagger.internal.Provider userProvider;

    /**
     * This provider supplies the DispatcherProvider.
     */
    private final FragmentProvider threadProvider;

    /**
     * The parameter named toggleProvider is the one stored as threadProvider.
     */
    public ComplaintDescriptionViewModelFactory2(FragmentProvider toggleProvider, ErrorMapper debugMonitorProvider, ArgumentProvider adProvider, ProviderFactory contactProvider, dagger.internal.Provider userProvider, ToggleProvider accountProvider, ConfigProvider configProvider) {
        this.threadProvider = toggleProvider;
        this.adProvider = adProvider;
        this.contactProvider = contactProvider;
        this.userProvider = userProvider;
        this.accountProvider = accountProvider;
        this.configProvider = configProvider;
    }

    /**
     * Each call creates a new view model and a new VerticalInteractor; neither is cached here.
     */
    public final ComplaintDescriptionViewModel createViewModel(SavedStateHandle savedStateHandle) {
        // Each get() result is cast to the type the constructor needs. A provider that yields a
        // different type fails with ClassCastException at that cast.
        DispatcherProvider dispatcherProvider = (DispatcherProvider) this.threadProvider.get();
        VerticalInteractor verticalInteractor = new VerticalInteractor();
        // The providers are read in constructor order: ad, use case, session state, toggle, then
        // config.
        Object obj = this.adProvider.get();
        ComplaintAd complaintAd = (ComplaintAd) obj;
        Object obj2 = this.contactProvider.get();
        ComplaintUseCase complaintUseCase = (ComplaintUseCase) obj2;
        Object obj3 = this.userProvider.get();
        SessionState sessionState = (SessionState) obj3;
        Object obj4 = this.accountProvider.get();
        AdComplaintToggle adComplaintToggle = (AdComplaintToggle) obj4;
        Object obj5 = this.configProvider.get();
        // The config provider's value is passed as the two-factor ActivityResultContract in the last position,
        // and the constructor order must match.
        return new ComplaintDescriptionViewModel(savedStateHandle, dispatcherProvider, verticalInteractor, complaintAd, complaintUseCase, sessionState, adComplaintToggle, (ActivityResultContract) obj5);
    }
}
