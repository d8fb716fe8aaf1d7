/*
 * Groups four callbacks chosen by caseIndex: two BlockReceiver factories that return the shared
 * TriggerSurvey and ParamsItem instances, a set of surname rules added to a FieldValidatorBuilder,
 * and the setup of an informative flow's title and blocks. The untyped invoke casts p1 first, so a
 * wrong argument type throws ClassCastException.
 */
package addetail.blocks

import adbuilder.BlockReceiver
import app.billing.ValidationError
import app.detail.ParamsItem
import app.detail.TriggerSurvey
import validation.ValidationPatterns as TextPatterns
import app.validation.FieldValidatorBuilder
import app.validation.LengthRangeRule
import app.validation.ValidationFunction
import app.validation.ValidationPatterns
import app.consent2.PreferencesAgreeAllSupplier
import it.subito.adin.impl.informative.BlockListBuilder
import it.subito.adin.impl.informative.InformativeFlowBuilder
import java.util.regex.Pattern

class FormValidationLambda(private val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            invoke(p1 as BlockReceiver)
        }

        1 -> {
            // The cast result is not used; it only makes a non-BlockReceiver argument fail before
            // ParamsItem.INSTANCE is returned.
            p1 as BlockReceiver
            ParamsItem.INSTANCE
        }

        2 -> {
            @Suppress("UNCHECKED_CAST")
            invoke(p1 as FieldValidatorBuilder<ValidationError>)
        }

        else -> {
            invoke(p1 as InformativeFlowBuilder)
        }
    }

    operator fun invoke(p1: BlockReceiver): TriggerSurvey {
        return TriggerSurvey.INSTANCE
    }

    operator fun invoke(p1: FieldValidatorBuilder<ValidationError>): Unit {
        val pattern: Pattern = ValidationPatterns.pattern
        // Rules are added in this order: ValidationFunction(0), then LengthRangeRule with bounds 2
        // and 50, then TextPatterns.letterTextPattern, each paired with the error it reports.
        p1.addPredicate(ValidationFunction(0), ValidationError.MissingSurname.instance)
        p1.addPredicate(LengthRangeRule(2, 50), ValidationError.InvalidSurnameLength.instance)
        p1.addPredicate(ValidationPatterns.patternRule(TextPatterns.letterTextPattern), ValidationError.InvalidSurname.instance)
    }

    operator fun invoke(p1: InformativeFlowBuilder): Unit {
        p1.titleRes(PreferencesAgreeAllSupplier(1) as () -> Int)
        p1.blocks(NavArgLambda(2) as BlockListBuilder.() -> Unit)
    }
}
