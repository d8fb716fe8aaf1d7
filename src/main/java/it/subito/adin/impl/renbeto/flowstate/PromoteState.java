package it.subito.adin.impl.renbeto.flowstate;

import it.subito.adin.impl.renbeto.datamodel.flowstate.AdStepInfo;

import org.jetbrains.annotations.NotNull;

/**
 * Promote step view: category, title and the step-two promote info.
 */
public interface PromoteState extends CategoryState, TitleState {

    @NotNull
    AdStepInfo.AdStepTwoPromoteInfo getPromoteInfo();

}
