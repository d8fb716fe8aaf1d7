/*
 * Kind 0 gives a BlockBuilder an InformativeErrorLambda(1) component and medium size, 1 registers
 * name validation predicates, and any other kind returns true.
 */
package addetail.blocks

import adbuilder.BlockBuilder
import adbuilder.addComponent
import adbuilder.setMediumSize
import app.billing.ValidationError
import app.validation.FieldValidatorBuilder
import app.validation.LengthRangeRule
import app.validation.ValidationFunction
import app.validation.ValidationPatterns
import validation.ValidationPatterns as TextPatterns

class ValidationLambdaV(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                val builder = p0 as BlockBuilder
                builder.addComponent(true, InformativeErrorLambda(1))
                builder.setMediumSize()
                Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val builder = p0 as FieldValidatorBuilder<ValidationError>
                // Predicates are added in order (presence, LengthRangeRule with bounds 2 and 50,
                // then the letter text pattern), each paired with its own error.
                builder.addPredicate(ValidationFunction(0), ValidationError.MissingName.instance)
                builder.addPredicate(LengthRangeRule(2, 50), ValidationError.InvalidNameLength.instance)
                builder.addPredicate(ValidationPatterns.patternRule(TextPatterns.letterTextPattern), ValidationError.InvalidName.instance)
                Unit
            }
            else -> true
        }
    }
}
