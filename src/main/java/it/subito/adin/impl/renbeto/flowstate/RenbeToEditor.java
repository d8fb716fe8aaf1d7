/*
 * Gathers the flow's state interfaces into one editor type and adds calls to report an error or
 * warning CTA.
 */
package it.subito.adin.impl.renbeto.flowstate;

import it.subito.adin.impl.renbeto.error.AdInErrorCta;

import org.jetbrains.annotations.NotNull;

public interface RenbeToEditor
        extends AdInDraftState, ConfigurationState, AdInSubmitState, PromoteState, FormConfigState,
        ShippingSelectionState, TitleState, ShippingState {

    void showError(@NotNull AdInErrorCta error);

    void showWarning(@NotNull AdInErrorCta warning);
}
