/*
 * Forwards Medallia form dismissals and submissions to the survey eligibility use case, always
 * tagged with the MANAGE_ADS entry point. A dismissal is reported as not completed and a
 * submission as completed. Each call is launched in GlobalScope on the IO dispatcher, so it is not
 * tied to any screen's lifecycle. The returned Boolean is discarded.
 */
package it.subito.survey.impl.medallia

import com.medallia.digital.mobilesdk.MDFormListener
import com.medallia.digital.mobilesdk.MDFormListenerData
import it.subito.survey.api.SurveyEligibilityUseCase
import it.subito.survey.api.SurveyEntryPoint
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class MedalliaFormListenerImpl(
    private val updateSurveyUseCase: SurveyEligibilityUseCase,
    private val coroutineContextProvider: DispatcherProvider,
) : MDFormListener() {

    override fun onFormDismissed(formListenerData: MDFormListenerData?) {
        super.onFormDismissed(formListenerData)

        // A null payload sends nothing. The engagement id becomes the Medallia id of the input,
        // paired with an empty survey id.
        formListenerData?.also {
            val engagementId: String = it.engagementId

            GlobalScope.launch(coroutineContextProvider.ioDispatcher) {
                updateSurveyUseCase.shouldDisplay(
                    SurveyEligibilityUseCase.Input(
                        "",
                        engagementId,
                        SurveyEntryPoint.MANAGE_ADS,
                        false
                    )
                )
            }
        }
    }

    override fun onFormSubmitted(formListenerData: MDFormListenerData?) {
        super.onFormSubmitted(formListenerData)

        formListenerData?.also {
            val engagementId: String =  it.engagementId

            // This builds the same request as a dismissal, except that the completion flag is
            // true.
            GlobalScope.launch(coroutineContextProvider.ioDispatcher) {
                updateSurveyUseCase.shouldDisplay(
                    SurveyEligibilityUseCase.Input(
                        "",
                        engagementId,
                        SurveyEntryPoint.MANAGE_ADS,
                        true
                    )
                )
            }
        }
    }
}
