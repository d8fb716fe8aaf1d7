/*
 * Packs a kind, a target and a payload into a one-argument function, so an action needing two
 * captured values plus a call-time argument can be passed as a plain lambda. Each kind casts
 * target, payload and argument to its own types. Callers must therefore pair each kind with
 * matching objects, or the call fails with ClassCastException.
 */
package renbeto.adapter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.renbeto.widgetstate.FormWidgetState
import ads2.Ad
import it.subito.adin.impl.renbeto.error.AdInErrorType
import it.subito.adin.impl.renbeto.steptwo.QuasaRenTwoModelImpl
import it.subito.adin.impl.renbeto.steptwo.QuasaRenTwoViewIntent
import it.subito.common.ui.widget.CactusSegmentedControl
import it.subito.survey.impl.medallia.TriggerSurveyPresenterImpl
import it.subito.survey.impl.medallia.TriggerSurveyView
import it.subito.transactions.impl.actions.managemytransactions.detail.components.ActionItemsContent

/**
 * One-argument callback that runs one of several actions, selected by [kind].
 */
class ActionLambda(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : (Any?) -> Any? {

    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            0 -> {
                val state = payload as FormWidgetState.SegmentedControlState
                val item = argument as CactusSegmentedControl.Item
                SegmentedControlViewHolder.onSegmentSelected(target as SegmentedControlViewHolder, state, item)
            }

            1 -> {
                val result = payload as QuasaRenTwoViewIntent.OnValuePickerResult
                val error = argument as AdInErrorType
                QuasaRenTwoModelImpl.onValuePickerResultError(target as QuasaRenTwoModelImpl, result, error)
            }

            // Stores the ad's category id on the view's presenter, then triggers the survey. The
            // presenter is read from the view twice, so both calls reach the same presenter only
            // if it is not replaced in between.
            2 -> {
                val view = target as TriggerSurveyView
                val presenter = view.presenter
                val id = (payload as Ad).category.id
                (presenter as TriggerSurveyPresenterImpl).setCategoryId(id)
                (view.presenter as TriggerSurveyPresenterImpl).triggerSurvey()
                Unit
            }

            else -> {
                val scope = argument as LazyListScope
                val list = target as List<*>
                scope.items(
                    list.size,
                    null,
                    { null },
                    composableLambdaInstance(
                        -632812321,
                        true,
                        ActionItemsContent(list, payload as (Any?) -> Unit)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
        }
    }
}
