package it.subito.adin.impl.renbeto.flowstate;

import it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote.Config;

import org.jetbrains.annotations.NotNull;

/**
 * Remote form config together with whether the form is editable.
 */
public interface FormConfigState {

    @NotNull
    Config getConfig();

    boolean isEditable();

}
