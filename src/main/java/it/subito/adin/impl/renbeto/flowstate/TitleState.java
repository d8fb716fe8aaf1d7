package it.subito.adin.impl.renbeto.flowstate;

import org.jetbrains.annotations.NotNull;

public interface TitleState {

    @NotNull
    String getTitle();

    String getSubtitle();
}
