/*
 * Declares suspending survey operations whose results are Either values with a SurveyError on the
 * left. fetchSurvey yields a Survey for an entry point, and submitAnswer yields Unit after sending
 * an answer with a completed flag.
 */
package it.subito.survey.impl;

import app.core.Either;

import it.subito.survey.api.Survey;
import it.subito.survey.api.SurveyEntryPoint;
import it.subito.survey.api.SurveyError;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SurveyRepository {
    Object fetchSurvey(@NotNull SurveyEntryPoint surveyEntryPoint, @NotNull Continuation<? super Either<? extends SurveyError, Survey>> continuation);

    Object submitAnswer(@NotNull String id, @NotNull String medalliaId, boolean completed, @NotNull Continuation<? super Either<? extends SurveyError, Unit>> continuation);
}
