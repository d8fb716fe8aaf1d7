/*
 * Kind 0 returns SummaryBlock, 1 registers address rules, 2 returns its Int argument unchanged,
 * and other kinds return Unit.
 */
package addetail.blocks

import app.billing.ValidationError
import app.detail.SummaryBlock
import app.validation.FieldValidatorBuilder
import app.validation.LengthRangeRule
import app.validation.ValidationFunction
import app.validation.Validators
import patterns.ValidationPatterns

class FieldValidationLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> SummaryBlock
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val builder = p0 as FieldValidatorBuilder<ValidationError>
                // Three rules are added in order (presence, a length range with bounds 3 and 50,
                // then the address pattern), each with its own error.
                builder.addRule(ValidationFunction(0), ValidationError.MissingAddress.instance)
                builder.addRule(LengthRangeRule(3, 50), ValidationError.InvalidAddressLength.instance)
                builder.addRule(Validators.matching(ValidationPatterns.addressPattern()), ValidationError.InvalidAddress.instance)
                Unit
            }
            // The cast throws if the argument is null or not an Int.
            2 -> p0 as Int
            else -> Unit
        }
    }
}
