/*
 * Bundles form-building callbacks behind one Function1, picks the branch by kind, and returns Unit
 * after every branch.
 */
package app.util

import addetail.blocks.NavArgLambda
import adbuilder.BlockBuilder
import adbuilder.addComponent
import adbuilder.setMediumSize
import app.billing.ValidationError
import app.validation.FieldValidatorBuilder
import app.validation.MaxLengthRule
import app.validation.ValidationFunction
import app.validation.ValidationPatterns

// Holds several small handlers; `kind` selects which one runs.
class FormConfigFunction(val kind: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            // Kind 0 only checks that the argument is a Map; any other value throws
            // ClassCastException.
            0 -> {
                p1 as Map<*, *>
            }

            1 -> {
                // Kind 1 adds a component carrying NavArgLambda(1), then sets medium size on the
                // same builder.
                p1 as BlockBuilder
                p1.addComponent(
                    true,
                    NavArgLambda(1)
                )
                p1.setMediumSize()
            }
            else -> {
                // Every other kind, negative ones included, adds the missing-tax-code check first,
                // then a length check joining both rules with either.
                @Suppress("UNCHECKED_CAST")
                p1 as FieldValidatorBuilder<ValidationError>
                p1.addPredicate(ValidationFunction(0), ValidationError.MissingTaxCode.instance)
                p1.addPredicate(ValidationPatterns.either(
                    MaxLengthRule(11),
                    MaxLengthRule(16)
                ), ValidationError.InvalidTaxCodeLength.instance)
            }
        }
        return Unit
    }
}
