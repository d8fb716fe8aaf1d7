/*
 * Kind 0 returns ActionsBlock, 1 registers VAT rules, 2 negates an Int, and kind 3 or any other
 * kind returns Unit.
 */
package addetail.blocks

import app.billing.ValidationError
import app.detail.ActionsBlock
import app.validation.FieldValidatorBuilder
import app.validation.MaxLengthRule
import app.validation.ValidationFunction
import app.validation.Validators
import patterns.ValidationPatterns

class FieldValidationLambdaB(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> ActionsBlock
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val builder = p0 as FieldValidatorBuilder<ValidationError>
                // Rules are added as presence, then MaxLengthRule with 11, then the VAT pattern,
                // each with its own error.
                builder.addRule(ValidationFunction(0), ValidationError.MissingVat.instance)
                builder.addRule(MaxLengthRule(11), ValidationError.InvalidVatLength.instance)
                builder.addRule(Validators.matching(ValidationPatterns.vatPattern()), ValidationError.InvalidVat.instance)
                Unit
            }
            // For example, 7 becomes -7; Int.MIN_VALUE overflows and stays Int.MIN_VALUE.
            2 -> -(p0 as Int)
            3 -> Unit
            else -> Unit
        }
    }
}
