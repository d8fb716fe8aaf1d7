package it.subito.adin.impl.renbeto.flowstate;

import it.subito.adin.impl.renbeto.datamodel.flowstate.AdStepInfo;

import org.jetbrains.annotations.NotNull;

public interface ConfigurationState extends CategoryState, ShippingState, ShippingSelectionState {

    void setConfiguration(@NotNull AdStepInfo.Configuration configuration);

    @NotNull
    AdStepInfo.Configuration getConfiguration();

    /**
     * Declares only the title setter. The getter lives in TitleState, which this interface does
     * not extend.
     */
    void setTitle(@NotNull String title);

    void setLoading(boolean isEnabled);

    void setStepTwoInfoData(@NotNull AdStepInfo.AdStepTwoInfo stepTwoInfo);

    @NotNull
    AdStepInfo.AdStepTwoInfo getStepTwoInfo();
}
