package it.subito.survey.impl.medallia

import android.app.Application
import app.core.Either
import it.subito.survey.api.SurveyProvider2

/**
 * It provides **Medallia** Survey.
 */
interface MedalliaSurveyInitializer: SurveyProvider2 {

    /**
     * Initializes the Medallia Survey with a key of a specific survey.
     *
     * @param application The context of the application's component.
     * @param key Identifies a specific survey
     */
    suspend fun initialize(application: Application, token: String): Either<Throwable, Unit>
}
