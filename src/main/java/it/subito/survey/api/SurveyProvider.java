package it.subito.survey.api;

import it.subito.survey.impl.medallia.SurveyLifecycleObserver;

import org.jetbrains.annotations.NotNull;

/**
 * Returns the survey lifecycle observer for the given string; the result is declared non-null.
 */
public interface SurveyProvider {
    @NotNull
    SurveyLifecycleObserver getForm(@NotNull String str);
}
