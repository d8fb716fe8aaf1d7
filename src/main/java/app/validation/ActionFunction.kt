/*
 * Picks one of four behaviours by caseIndex, using target and extra as the values each one needs.
 * Case 0 joins two string predicates with a logical OR. Cases 1 and 2 forward to static helpers on
 * the model held in target or extra. The last case maps a DebugScreen value to a SyvoNexModelImpl
 * intent or to an activity launch.
 */
package app.validation

import adin.thankyou.DebugScreen
import android.content.Context
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderViewIntent
import it.subito.adin.impl.renbeto.error.AdInErrorType
import it.subito.adin.impl.renbeto.steptwo.QuasaRenTwoModelImpl
import it.subito.adin.impl.renbeto.steptwo.QuasaRenTwoViewIntent
import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl
import it.subito.syvonex.impl.ui.model.SyvoNexViewIntent
import it.subito.unicorn.Unicorn

class ActionFunction(
    val caseIndex: Int,
    val target: Any,
    val extra: Any?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // The OR short-circuits: the predicate in extra runs only when the one in target returns
        // false.
        0 -> with(p1 as String?) {
            (target as (String?) -> Boolean)(this) ||
                (extra as (String?) -> Boolean)(this)
        }
        1 -> with(p1 as Context?) {
            FenleliaRecommenderModelImpl.openAdDetail(
                target as FenleliaRecommenderModelImpl,
                extra as FenleliaRecommenderViewIntent.AdClick,
                p1 as Context?
            )
        }
        2 -> with(p1 as AdInErrorType?) {
            QuasaRenTwoModelImpl.applyShippableToggleOnError(
                target as QuasaRenTwoViewIntent.OnToggleChanged,
                extra as QuasaRenTwoModelImpl,
                p1 as AdInErrorType?
            )
        }
        else -> with(p1 as DebugScreen) {
            // Every index other than 0, 1 or 2 lands here. The non-null cast makes a null argument
            // throw before any comparison.
            if (this == DebugScreen.DevConfigScreen) {
                (target as SyvoNexModelImpl).emitIntent(SyvoNexViewIntent.TogglesClick)
            } else if (p1 == DebugScreen.LoginScreen) {
                (target as SyvoNexModelImpl).emitIntent(SyvoNexViewIntent.LoginClick)
            } else if (p1 == DebugScreen.OtherScreen) {
                (target as SyvoNexModelImpl).emitIntent(SyvoNexViewIntent.OtherClick)
            } else if (p1 == DebugScreen.UnicornScreen) {
                // In this branch extra must hold the Context, and target is not read.
                Unicorn.launchUnicornActivity(extra as Context?)
            } else {
                // Reached only by a DebugScreen value that none of the comparisons above matched.
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
