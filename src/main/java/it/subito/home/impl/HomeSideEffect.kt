/*
 * Closed set of one-shot MVI effects for the home screen: opening a search, OpenAdIn, the
 * behaviour terms-of-service disclaimer and dialog, and survey screens carried as an Intent or a
 * Survey.
 */
package it.subito.home.impl

import android.content.Intent
import it.subito.survey.api.Survey
import app.mvi.MviEffect
import search3.AdSearch

public sealed class HomeSideEffect : MviEffect {
    public data class OpenSearchSideEffect(val search: AdSearch) : HomeSideEffect()

    public data object OpenAdInSideEffect : HomeSideEffect()

    public data object OpenBehaviourToSDisclaimerSideEffect : HomeSideEffect()

    public data object ShowBehaviourToSDialogSideEffect : HomeSideEffect()

    public data class ShowSurveyToSSideEffect(val intent: Intent) : HomeSideEffect()

    public data class ShowSurveyPromptSideEffect(val survey: Survey) : HomeSideEffect()
}
