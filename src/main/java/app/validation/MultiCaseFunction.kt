/*
 * Runs one of seven fixed behaviours chosen by caseIndex, with no captured state. These are a
 * pattern match on a non-empty string, fixed detail items for a BlockReceiver, setup of an
 * informative flow's title and blocks, and whitespace trimming. The remaining cases read a
 * UserAd's publication date and, as the fallback, return empty preferences for a
 * CorruptionException.
 */
package app.validation

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.emptyPreferences
import app.consent2.DeferredValue
import ads2.UserAd
import app.detail.DescriptionItem
import app.detail.EvmeRioItem
import addetail.blocks.DataValueLambda
import addetail.blocks.InformativeErrorLambda
import addetail.blocks.InformativeFlowLambda
import adbuilder.BlockReceiver
import it.subito.adin.impl.informative.BlockResBuilder
import it.subito.adin.impl.informative.InformativeFlowBuilder

class MultiCaseFunction(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            // The isNullOrEmpty check comes first, so null or empty text yields false without
            // reaching the pattern.
            p1 as String?
            !p1.isNullOrEmpty() && ValidationPatterns.pattern.matcher(p1).matches()
        }
        1 -> {
            p1 as BlockReceiver
            EvmeRioItem.INSTANCE
        }
        2 -> {
            p1 as BlockReceiver
            DescriptionItem.INSTANCE
        }
        3 -> with(p1 as InformativeFlowBuilder) {
            // The title comes from DeferredValue(2), used as an Int supplier.
            titleRes(DeferredValue(2) as () -> Int)
            // TownsQueryLambda(2)'s three blocks, in its order: that merged lambda's last case
            // needs the town search screen.
            blocks {
                block(InformativeErrorLambda(2) as BlockResBuilder.() -> Unit)
                block(DataValueLambda(3) as BlockResBuilder.() -> Unit)
                block(InformativeFlowLambda(3) as BlockResBuilder.() -> Unit)
            }
        }
        4 -> with(p1 as CharSequence) {
            // Trims every leading and trailing char up to and including the space
            p1.toString().trim { it <= ' ' }
        }
        5 -> (p1 as UserAd).publicationDate
        else -> with(p1 as CorruptionException) {
            // The exception is ignored, and the result is an empty Preferences.
            emptyPreferences()
        }
    }
}
