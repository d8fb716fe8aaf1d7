/*
 * Returns the Medallia lifecycle observer for the form with the given survey id; the result is
 * never null.
 */
package it.subito.survey.api;

import it.subito.survey.impl.medallia.MedalliaSurveyLifecycleObserver;

import org.jetbrains.annotations.NotNull;

public interface SurveyProvider {
    @NotNull
    MedalliaSurveyLifecycleObserver getForm(@NotNull String surveyId);
}
