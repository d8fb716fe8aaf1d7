/*
 * Adapts one target object to four callback interfaces, so a single instance can serve as an Rx
 * mapping function, an m0_2.a_2 callback, a Marketing Cloud readiness listener or a fragment
 * result listener. Only apply reads kind; each other override casts target to one fixed type, so
 * the caller must pair the target with the role the instance is registered for, or the cast fails
 * when the callback fires.
 */
package app.ui.bindings

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentResultListener
import app.compat.SurveyResultCompat
import com.criteo.publisher.m0_2
import com.criteo.publisher.model.f
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.internal.firebase.inappmessaging.v1.CampaignProto
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.events.Event
import io.reactivex.functions.Function
import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl
import it.subito.syvonex.impl.ui.model.SyvoNexViewIntent
import it.subito.survey.api.prompt.SurveyPromptBottomSheet.SurveyPromptResult
import search.geo.SearchResponse

class CompositeCallback(
    val target: Any,
    val kind: Int,
) : Function<Any, Any>,
    m0_2.a_2,
    MarketingCloudSdk.WhenReadyListener,
    FragmentResultListener {

    /**
     * Casts target to m0_2 and builds an f from its y().c() and q() results.
     */
    override fun a(): Any {
        val criteo = target as m0_2
        return f(criteo.y().c(), criteo.q())
    }

    /**
     * Kind 0 runs t through a DispatchingFunction and requires the result to be a SearchResponse;
     * every other kind treats t as a Boolean.
     */
    override fun apply(t: Any): Any = when (kind) {
        0 -> (target as DispatchingFunction).invoke(t) as SearchResponse<*>
        else -> InAppMessageStreamManager.o(target as CampaignProto.ThickContent, t as Boolean)
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // From API 33 the lookup goes through SurveyResultCompat; older releases read the
        // survey_prompt_result key, where a value of another type becomes null and nothing is
        // dispatched.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            SurveyResultCompat.getSurveyPromptResult(result) as Parcelable?
        } else {
            @Suppress("DEPRECATION")
            result.getParcelable<Parcelable>("survey_prompt_result") as? SurveyPromptResult
        }
        val surveyResult = parcelable as SurveyPromptResult?
        if (surveyResult != null) {
            val action = surveyResult.action
            if (action != null) {
                val model = target as SyvoNexModelImpl
                // Ordinal 0 accepts with the survey link, 1 rejects and 2 sends OpenTos, both with
                // the survey id; a missing result or action sends no intent at all.
                when (action.ordinal) {
                    0 -> model.onViewIntent(SyvoNexViewIntent.AcceptSurvey(surveyResult.link))
                    1 -> model.onViewIntent(SyvoNexViewIntent.RejectSurvey(surveyResult.surveyId))
                    2 -> model.onViewIntent(SyvoNexViewIntent.OpenTos(surveyResult.surveyId))
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    override fun ready(sdk: MarketingCloudSdk) {
        // target must be an Event; it is forwarded together with the SDK instance that just became
        // ready.
        Event.a(target as Event, sdk)
    }
}
