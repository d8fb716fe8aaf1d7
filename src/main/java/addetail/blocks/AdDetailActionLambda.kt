/*
 * Maps a fixed kind number to one of five behaviours behind a single untyped function type. Kinds
 * 0 and 1 return shared detail items, kind 2 attaches company-name rules to a validator builder,
 * kind 3 runs a passed-in function, and any other kind trims a string. Callers must pass the
 * argument type that their kind casts to, or the cast throws a ClassCastException.
 */
package addetail.blocks

import app.detail.BelowDescriptionCardBlock
import app.detail.FavoriteIntentionItem
import app.validation.FieldValidatorBuilder
import app.validation.LengthRangeRule
import app.validation.ValidationFunction
import app.validation.ValidationPatterns
import validation.ValidationPatterns as TextPatterns
import app.billing.ValidationError

class AdDetailActionLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> FavoriteIntentionItem.INSTANCE
        1 -> BelowDescriptionCardBlock.INSTANCE
        2 -> {
            @Suppress("UNCHECKED_CAST")
            p1 as FieldValidatorBuilder<ValidationError>

            p1.addPredicate(
                predicate = ValidationFunction(0),
                error = ValidationError.MissingCompanyName.instance
            )
            p1.addPredicate (
                predicate = LengthRangeRule(4, 50),
                error = ValidationError.InvalidCompanyNameLength.instance
            )
            p1.addPredicate(
                predicate = ValidationPatterns.patternRule(TextPatterns.letterTextPattern),
                error = ValidationError.InvalidCompanyName.instance
            )
            // Kind 2 returns Unit, so its result carries nothing; its effect is on the builder
            // that was passed in.
            Unit
        }
        3 -> {
            // stops the pending updates
            (p1 as Function0<*>).invoke()
            Unit
        }
        else -> {
            p1 as String
            p1.trim()
        }
    }
}
