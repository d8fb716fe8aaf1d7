/*
 * Creates a new SurveyRepositoryImpl on each get call. It pulls the dispatcher provider, survey
 * API, resources provider and surveys toggle from four injected providers at that moment and casts
 * each to the constructor's parameter type.
 */
package it.subito.survey.impl;

import binding.DetailsSectionBinding;

import app.home.advbottom.AdvBottomProvider;

import app.address.Provider2;

import it.subito.thread.api.DispatcherProvider;

import remote.ServiceProvider;

import resources.ResourcesProvider;

import app.providers7.AppServiceProvider;

import ad.toggles.SurveysToggle;

public final class SurveyRepositoryFactory implements Provider2 {
    private final AdvBottomProvider dispatcherProvider;
    private final ServiceProvider surveyApiProvider;
    private final AppServiceProvider resourcesProvider;
    private final DetailsSectionBinding surveysToggleProvider;

    /**
     * The third argument feeds resourcesProvider, which get casts to ResourcesProvider.
     */
    public SurveyRepositoryFactory(AdvBottomProvider apiDispatcherProvider, ServiceProvider surveyApi, AppServiceProvider userSessionManager, DetailsSectionBinding surveysToggle) {
        this.dispatcherProvider = apiDispatcherProvider;
        this.surveyApiProvider = surveyApi;
        this.resourcesProvider = userSessionManager;
        this.surveysToggleProvider = surveysToggle;
    }

    @Override // app.address.Provider2
    public final Object get() {
        // Each cast throws ClassCastException if its provider yields another type, so the wiring
        // must match this argument order.
        return new SurveyRepositoryImpl((DispatcherProvider) this.dispatcherProvider.get(), (SurveyApi) this.surveyApiProvider.get(), (ResourcesProvider) this.resourcesProvider.get(), (SurveysToggle) this.surveysToggleProvider.get());
    }
}
