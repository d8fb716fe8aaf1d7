package addetail.blocks

import adbuilder.BlockBuilder
import adbuilder.addComponent
import adbuilder.setMediumSize
import app.billing.ValidationError
import app.validation.FieldValidatorBuilder
import app.validation.LengthRangeRule
import app.validation.ValidationFunction
import app.validation.Validators
import patterns.ValidationPatterns

/**
 * Kind 0 configures a block, kind 1 registers the name rules, and other kinds ignore p0 and return
 * true.
 */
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
                val builder = p0 as FieldValidatorBuilder
                // Rules are added in order: presence, then 2 to 50 characters, then the text
                // pattern. The minimum of 2 is lower than the 3 used for address and town.
                builder.addRule(ValidationFunction(0), ValidationError.MissingName.instance)
                builder.addRule(LengthRangeRule(2, 50), ValidationError.InvalidNameLength.instance)
                builder.addRule(Validators.matching(ValidationPatterns.textPattern()), ValidationError.InvalidName.instance)
                Unit
            }
            else -> true
        }
    }
}
