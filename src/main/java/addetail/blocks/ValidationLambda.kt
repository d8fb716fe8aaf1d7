/*
 * Kind 0 returns ParamsItem; every other kind adds two company reference rules to a validator
 * builder.
 */
package addetail.blocks

import app.billing.ValidationError
import app.detail.ParamsItem
import app.validation.EmptyCheckFunction
import app.validation.FieldValidatorBuilder
import app.validation.LengthRangeRule
import app.validation.Validators
import patterns.ValidationPatterns

class ValidationLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> ParamsItem.INSTANCE
            else -> {
                val builder = p0 as FieldValidatorBuilder
                // Both rules join EmptyCheckFunction with a further check through Validators.both:
                // the first uses a length range with bounds 3 and 80, the second the text pattern,
                // and each has its own error.
                builder.addRule(
                    Validators.both(EmptyCheckFunction(0), LengthRangeRule(3, 80)),
                    ValidationError.InvalidCompanyRefLength.instance
                )
                builder.addRule(
                    Validators.both(EmptyCheckFunction(0), Validators.matching(ValidationPatterns.textPattern())),
                    ValidationError.InvalidCompanyRef.instance
                )
                Unit
            }
        }
    }
}
