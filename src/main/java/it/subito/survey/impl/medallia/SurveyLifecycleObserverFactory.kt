/*
 * Builds a new MedalliaSurveyLifecycleObserver for each requested survey id, sharing the injected
 * provider and dispatcher, so each observer keeps its own pending flag and job.
 */
package it.subito.survey.impl.medallia

import it.subito.survey.api.SurveyProvider
import it.subito.survey.api.SurveyProvider2
import it.subito.thread.api.DispatcherProvider

class SurveyLifecycleObserverFactory(
    private val surveyProvider: SurveyProvider2,
    private val coroutineContextProvider: DispatcherProvider,
) : SurveyProvider {

    override fun getForm(surveyId: String): MedalliaSurveyLifecycleObserver =
        MedalliaSurveyLifecycleObserver(
            surveyId = surveyId,
            surveyProvider = surveyProvider,
            coroutineContextProvider = coroutineContextProvider,
        )
}
