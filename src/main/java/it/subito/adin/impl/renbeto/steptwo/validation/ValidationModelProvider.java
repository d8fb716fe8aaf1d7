/*
 * Shared Dagger factory whose three provider slots mean different things depending on kind. The
 * same positions feed either the ad form field validator or the change password model. Each get()
 * reads all three providers and builds a new instance.
 */
package it.subito.adin.impl.renbeto.steptwo.validation;

import category.data.CategoryDataSource;
import compose.ScreenController;

import it.subito.settings.changepassword.impl.ChangePasswordModelImpl;
import it.subito.settings.changepassword.impl.networking.ChangePasswordRepository;

import resources.ResourcesProvider;

import renravel.ErrorMessageToggle;

import app.tracking.event.Tracker2;

/**
 * Shared factory: {@code kind} 0 builds the field validator, otherwise the change password model.
 */
public final class ValidationModelProvider implements dagger.internal.Factory {
    public final int kind;
    /**
     * First slot: the ResourcesProvider for kind 0, the ScreenController otherwise.
     */
    private final dagger.internal.Provider stepOneFieldConfigurationProvider;
    /**
     * Second slot: the ErrorMessageToggle for kind 0, the Tracker2 otherwise.
     */
    private final dagger.internal.Provider stepOneDispatchingProvider;
    /**
     * Third slot: the CategoryDataSource for kind 0, the ChangePasswordRepository otherwise.
     */
    private final dagger.internal.Provider stepOnePresenterProvider;

    /**
     * kind comes last here. The providers must be passed in the slot order that matches it, or
     * get() fails with ClassCastException.
     */
    public ValidationModelProvider(dagger.internal.Provider stepOneFieldConfigurationProvider, dagger.internal.Provider stepOneDispatchingProvider,
            dagger.internal.Provider stepOnePresenterProvider, int kind) {
        this.kind = kind;
        this.stepOneFieldConfigurationProvider = stepOneFieldConfigurationProvider;
        this.stepOneDispatchingProvider = stepOneDispatchingProvider;
        this.stepOnePresenterProvider = stepOnePresenterProvider;
    }

    @Override
    public final Object get() {
        // kind is only read here, so a factory built with one kind always produces the same type.
        switch (kind) {
            case 0:
                {
                    ResourcesProvider resourcesProvider = (ResourcesProvider) stepOneFieldConfigurationProvider.get();
                    ErrorMessageToggle errorMessageToggle = (ErrorMessageToggle) stepOneDispatchingProvider.get();
                    CategoryDataSource categoryDataSource = (CategoryDataSource) stepOnePresenterProvider.get();
                    return new AdFormFieldValidator(resourcesProvider, errorMessageToggle, categoryDataSource);
                }
            default:
                {
                    ScreenController passwordStrengthPresenter = (ScreenController) stepOneFieldConfigurationProvider.get();
                    Tracker2 tracker = (Tracker2) stepOneDispatchingProvider.get();
                    ChangePasswordRepository changePasswordRepository = (ChangePasswordRepository) stepOnePresenterProvider.get();
                    return new ChangePasswordModelImpl(passwordStrengthPresenter, tracker, changePasswordRepository);
                }
        }
    }
}
