/*
 * Fetches the first usable survey for an entry point and reports whether the user completed it,
 * with both calls gated on the surveys toggle. fetchSurvey maps the entry point to a page id,
 * calls the service on the IO dispatcher, and builds a Survey that falls back to resource strings
 * for missing text. Each survey it returns is also stored in the surveys map by id. submitAnswer
 * reads that map when it receives an empty id, so it can only resolve a survey by medalliaId after
 * fetchSurvey has stored that survey. A successful or conflicting submission removes the entry
 * from the map.
 */
package it.subito.survey.impl

import app.core.Either
import it.subito.survey.api.Survey
import it.subito.survey.api.SurveyEntryPoint
import it.subito.survey.api.SurveyError
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.withContext
import app.network.isConflict
import resources.ResourcesProvider
import ad.toggles.SurveysToggle

class SurveyRepositoryImpl(
    private val contextProvider: DispatcherProvider,
    private val surveyService: SurveyApi,
    private val resourcesProvider: ResourcesProvider,
    private val surveysToggle: SurveysToggle
) : SurveyRepository, ResourcesProvider by resourcesProvider {
    /**
     * Holds the surveys that fetchSurvey returned, keyed by id; a repeated id overwrites the
     * earlier entry.
     */
    val surveys = mutableMapOf<String, Survey>()

    override suspend fun fetchSurvey(
        point: SurveyEntryPoint
    ): Either<SurveyError, Survey> {
        val surveysConfig = surveysToggle.evaluate()
        return if (surveysConfig.enabled) {
            withContext(contextProvider.ioDispatcher) {
                // The when has no else branch, so each SurveyEntryPoint value needs its own page
                // id here.
                val pageId = when (point) {
                    SurveyEntryPoint.HOMEPAGE -> "HOME"
                    SurveyEntryPoint.MANAGE_ADS -> "SYVONEX"
                }
                val response = surveyService.fetchSurveys(pageId)

                // Every service failure becomes NoSurveyAvailable, so callers cannot tell a
                // network error from an empty result.
                val result = when (response) {
                    is Either.Right -> Either.Right(response.value)
                    is Either.Left -> Either.Left(SurveyError.NoSurveyAvailable.INSTANCE)
                }
                when (result) {
                    is Either.Right -> {
                        val network = result.value
                        // These strings fill a missing title or description, while the button text
                        // always comes from the default cta string.
                        val title = getString(R.string.survey_default_title)
                        val description = getString(R.string.survey_default_description)
                        val cta = getString(R.string.survey_default_cta)

                        // Takes only the first entry whose id, medalliaId and domain are all
                        // non-empty and ignores the rest, even when a later entry has an enabled
                        // domain; for example, [id empty, {a, m, d}] yields the survey with id a.
                        val survey = network.surveys
                            ?.firstNotNullOfOrNull { survey ->
                                if (!survey.id.isNullOrEmpty() &&
                                    !survey.medalliaId.isNullOrEmpty() &&
                                    !survey.domain.isNullOrEmpty()
                                ) {
                                    Survey(
                                        id = survey.id,
                                        medalliaId = survey.medalliaId,
                                        domain = survey.domain,
                                        title = survey.title ?: title,
                                        description = survey.description ?: description,
                                        acceptButtonText = cta,
                                        displayDisclaimer = true,
                                    )
                                } else {
                                    null
                                }
                            }

                        // The toggle is read a second time here; a null domain list becomes an
                        // empty list, which turns every found survey into FeatureDisabled.
                        val enabledDomains = surveysToggle.evaluate().enabledDomains ?: emptyList()
                        if (survey == null ||
                            survey.id.isEmpty() ||
                            survey.medalliaId.isEmpty() ||
                            survey.domain.isEmpty()
                        ) {
                            Either.Left(SurveyError.NoSurveyAvailable.INSTANCE)
                        } else if (!enabledDomains.contains(survey.domain)) {
                            Either.Left(SurveyError.FeatureDisabled.INSTANCE)
                        } else {
                            // A survey is stored only when it is returned as Right, which is what
                            // submitAnswer later searches by medalliaId.
                            surveys[survey.id] = survey
                            Either.Right(survey)
                        }
                    }
                    is Either.Left -> result
                }
            }
        } else {
            Either.Left(SurveyError.FeatureDisabled.INSTANCE)
        }
    }

    override suspend fun submitAnswer(
        id: String,
        medalliaId: String,
        completed: Boolean
    ): Either<SurveyError, Unit> {
        val surveysConfig = surveysToggle.evaluate()
        return if (surveysConfig.enabled) {
            val statusRequest = StatusRequest(if (completed) "COMPLETED" else "REJECTED")
            // An empty id falls back to the stored survey whose medalliaId matches; if none
            // matches, the method returns SurveyNotFound before any network call.
            val surveyId = id.takeIf { it.isNotEmpty() }
                ?: surveys.values.find { it.medalliaId == medalliaId }?.id
            if (surveyId.isNullOrEmpty()) return Either.Left(SurveyError.SurveyNotFound.INSTANCE)
            withContext(contextProvider.ioDispatcher) {
                val result = surveyService.submitSurvey(surveyId, statusRequest)
                // A conflict response removes the entry just as success does, but it is still
                // reported as UpdateFailed, like any other failure.
                if (result is Either.Left && result.value.isConflict()) {
                    surveys.remove(surveyId)
                }
                if (result is Either.Right) {
                    surveys.remove(surveyId)
                }
                when (result) {
                    is Either.Right -> Either.Right(result.value)
                    is Either.Left -> Either.Left(SurveyError.UpdateFailed.INSTANCE)
                }
            }
        } else {
            return Either.Left(SurveyError.FeatureDisabled.INSTANCE)
        }
    }
}
