/*
 * Kind 0 returns SpacerBlock; every other kind adds a single fax rule to a validator builder.
 */
package addetail.blocks

import app.billing.ValidationError
import app.detail.SpacerBlock
import app.validation.EmptyCheckFunction
import app.validation.FieldValidatorBuilder
import app.validation.Validators
import patterns.ValidationPatterns

class FieldLambdaU(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> SpacerBlock
            else -> {
                @Suppress("UNCHECKED_CAST")
                val builder = p0 as FieldValidatorBuilder<ValidationError>
                // The fax value is checked with the phone pattern, combined with
                // EmptyCheckFunction through Validators.both, and a failure is reported as
                // InvalidFax.
                builder.addRule(
                    Validators.both(EmptyCheckFunction(0), Validators.matching(ValidationPatterns.phonePattern())),
                    ValidationError.InvalidFax.instance
                )
                Unit
            }
        }
    }
}
