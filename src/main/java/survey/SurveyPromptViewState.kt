package survey

import it.subito.survey.api.Survey

/**
 * The survey prompt's view state: the survey it invites the user to.
 */
internal data class SurveyPromptViewState(val survey: Survey)
