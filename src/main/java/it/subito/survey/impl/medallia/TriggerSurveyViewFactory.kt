/*
 * Creates a TriggerSurveyView bound to the activity given at construction, one per call.
 */
package it.subito.survey.impl.medallia

import android.app.Activity
import ads2.Ad

class TriggerSurveyViewFactory(private val activity: Activity) {

    fun createSurveyView(ad: Ad): TriggerSurveyView {
        return TriggerSurveyView(activity)
    }
}
