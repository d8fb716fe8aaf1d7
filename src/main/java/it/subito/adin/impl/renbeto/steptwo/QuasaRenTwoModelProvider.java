/*
 * Dagger factory for the step two model. It holds twelve providers, and on each get() it pulls a
 * value from every one of them and casts it to the expected type. It passes those values, plus a
 * directly built CategoryDataRepository, as the thirteen QuasaRenTwoModelImpl constructor
 * arguments. The field names do not match what the providers return, so the casts in get(), not
 * the names, show which dependency each one supplies. A cast fails with ClassCastException if a
 * provider returns another type.
 */
package it.subito.adin.impl.renbeto.steptwo;

import dagger.internal.Provider;

import category.data.CategoryDataRepository;
import category.CategoryDataSourceProvider;

import configuration.ConfigurationStateFactory;

import descriptionvalidation.DescriptionValidatorFactory;

import entrypoint.AdInEntryPointFactory;

import experiments.AdInExperimentToggleFactory;

import adin.formwidget.FormItemMapper;
import formwidget.FormItemMapperFactory;

import feature.toggles.HoustonTracker;

import houstonfactory.HoustonTrackerFactory;

import it.subito.adin.api.renbeto.AdInEntryPoint;
import it.subito.adin.impl.renbeto.flowstate.ConfigurationState;
import it.subito.adin.impl.renbeto.stepone.usecase.QuasaRenOneDependencyProvider;
import it.subito.adin.impl.renbeto.stepone.usecase.FetchConfigUseCase;
import it.subito.adin.impl.renbeto.steptwo.validation.DescriptionValidator;
import it.subito.adin.impl.renbeto.steptwo.validation.ValidateDescriptionUseCase;
import it.subito.adin.impl.renbeto.steptwo.validation.ValidateTitleUseCase;
import it.subito.adin.impl.renbeto.steptwo.validation.ValidationModelProvider;
import it.subito.imagepickercompose.impl.FactoryProvider;

import resources.ResourcesProvider;

import resourcesfactory.ResourcesProviderFactory;

import shipping.configuration.ShippingConfigurationUseCase;

import titlevalidation.ValidateTitleUseCaseFactory;

import renravel.AdInExperimentToggle;

import app.tracking.event.Tracker2;

/**
 * Each get() builds a new QuasaRenTwoModelImpl and reads every dependency from its provider at
 * that moment, not at construction.
 */
public final class QuasaRenTwoModelProvider implements dagger.internal.Factory {
    /**
     * Supplies the ConfigurationState, the first constructor argument.
     */
    private final ConfigurationStateFactory flowStateProvider;
    /**
     * Supplies the ValidateTitleUseCase.
     */
    private final ValidateTitleUseCaseFactory validationStateProvider;
    /**
     * Supplies the DescriptionValidator.
     */
    private final DescriptionValidatorFactory validationProvider;
    /**
     * Supplies the FetchConfigUseCase.
     */
    private final QuasaRenOneDependencyProvider stepOneUseCaseProvider;
    /**
     * Supplies the ResourcesProvider.
     */
    private final ResourcesProviderFactory shippingProvider;
    /**
     * Untyped provider whose value is cast to Tracker2.
     */
    private final Provider settingsProvider;
    /**
     * Supplies the ValidateDescriptionUseCase.
     */
    private final ValidationModelProvider stepTwoValidationProvider;
    /**
     * Supplies the AdInEntryPoint.
     */
    private final AdInEntryPointFactory entryPointProvider;
    /**
     * Supplies the ShippingConfigurationUseCase.
     */
    private final FactoryProvider imagePickerProvider;
    /**
     * Supplies the FormItemMapper.
     */
    private final FormItemMapperFactory trackerProvider;
    /**
     * Supplies the AdInExperimentToggle.
     */
    private final AdInExperimentToggleFactory configProvider;
    /**
     * Supplies the HoustonTracker, the last constructor argument.
     */
    private final HoustonTrackerFactory localeProvider;

    public QuasaRenTwoModelProvider(ConfigurationStateFactory flowStateProvider,
            ValidateTitleUseCaseFactory validationStateProvider, DescriptionValidatorFactory validationProvider,
            QuasaRenOneDependencyProvider stepOneUseCaseProvider, ResourcesProviderFactory shippingProvider,
            Provider settingsProvider, ValidationModelProvider stepTwoValidationProvider,
            CategoryDataSourceProvider categoryDataSourceProvider, AdInEntryPointFactory entryPointProvider,
            FactoryProvider imagePickerProvider, FormItemMapperFactory trackerProvider,
            AdInExperimentToggleFactory configProvider, HoustonTrackerFactory localeProvider) {
        this.flowStateProvider = flowStateProvider;
        this.validationStateProvider = validationStateProvider;
        this.validationProvider = validationProvider;
        this.stepOneUseCaseProvider = stepOneUseCaseProvider;
        this.shippingProvider = shippingProvider;
        this.settingsProvider = settingsProvider;
        this.stepTwoValidationProvider = stepTwoValidationProvider;
        this.entryPointProvider = entryPointProvider;
        this.imagePickerProvider = imagePickerProvider;
        this.trackerProvider = trackerProvider;
        this.configProvider = configProvider;
        this.localeProvider = localeProvider;
    }

    @Override
    public final Object get() {
        // Providers are asked again on every call, so whether two models share an instance depends
        // only on each provider's own scoping.
        ConfigurationState configurationState = (ConfigurationState) flowStateProvider.get();
        ValidateTitleUseCase validateTitleUseCase = (ValidateTitleUseCase) validationStateProvider.get();
        DescriptionValidator descriptionValidator = (DescriptionValidator) validationProvider.get();
        FetchConfigUseCase fetchConfigUseCase = (FetchConfigUseCase) stepOneUseCaseProvider.get();
        ResourcesProvider resourcesProvider = (ResourcesProvider) shippingProvider.get();
        Tracker2 tracker = (Tracker2) settingsProvider.get();
        ValidateDescriptionUseCase validateDescriptionUseCase = (ValidateDescriptionUseCase) stepTwoValidationProvider.get();
        // The repository is built directly on every call rather than taken from a provider, so
        // each model gets its own instance.
        CategoryDataRepository categoryDataRepository = new CategoryDataRepository();
        AdInEntryPoint entryPoint = (AdInEntryPoint) entryPointProvider.get();
        ShippingConfigurationUseCase shippingConfigurationUseCase = (ShippingConfigurationUseCase) imagePickerProvider.get();
        FormItemMapper formItemMapper = (FormItemMapper) trackerProvider.get();
        AdInExperimentToggle experimentToggle = (AdInExperimentToggle) configProvider.get();
        HoustonTracker houstonTracker = (HoustonTracker) localeProvider.get();
        // Arguments are passed in the order the QuasaRenTwoModelImpl constructor declares them, so
        // reordering either side must keep them aligned.
        return new QuasaRenTwoModelImpl(configurationState, validateTitleUseCase, descriptionValidator,
                fetchConfigUseCase, resourcesProvider, tracker, validateDescriptionUseCase, categoryDataRepository,
                entryPoint, shippingConfigurationUseCase, formItemMapper, experimentToggle, houstonTracker);
    }
}
