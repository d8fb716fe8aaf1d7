/*
 * Lists the three user actions that the survey prompt view sends to its model.
 */
package it.subito.survey.impl.prompt

import app.mvi.ViewIntent

internal sealed interface SurveyPromptViewIntent : ViewIntent {
    object ToSDisclaimerClick : SurveyPromptViewIntent
    object AcceptClick : SurveyPromptViewIntent
    object CloseClick : SurveyPromptViewIntent
}
