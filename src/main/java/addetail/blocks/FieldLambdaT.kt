/*
 * Kind 0 returns DividerBlock, kind 1 adds a phone number rule to a validator builder, and other
 * kinds return Unit.
 */
package addetail.blocks

import app.billing.ValidationError
import app.detail.DividerBlock
import app.validation.EmptyCheckFunction
import app.validation.FieldValidatorBuilder
import app.validation.Validators
import patterns.ValidationPatterns

class FieldLambdaT(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> DividerBlock
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val builder = p0 as FieldValidatorBuilder<ValidationError>
                // One rule combines EmptyCheckFunction and the phone pattern through
                // Validators.both, and a failure is reported as InvalidPhone.
                builder.addRule(
                    Validators.both(EmptyCheckFunction(0), Validators.matching(ValidationPatterns.phonePattern())),
                    ValidationError.InvalidPhone.instance
                )
                Unit
            }
            else -> Unit
        }
    }
}
