/*
 * Follows the same shape as FormValidationLambda: cases 0 and 1 ignore their BlockReceiver and
 * return the shared AdvertiserProBottom and ParamDetailsItem instances, case 2 adds fiscal-code
 * rules to a validator, and other indexes set a block's title and description resources.
 */
package addetail.blocks

import adbuilder.BlockReceiver
import app.adin.navigation.IndexedHttpClientProvider
import app.billing.ValidationError
import app.detail.AdvertiserProBottom
import app.detail.ParamDetailsItem
import app.validation.FieldValidatorBuilder
import app.validation.MaxLengthRule
import app.validation.ValidationFunction
import app.validation.ValidationPatterns
import contentinfo.SwitchSupplier
import it.subito.adin.impl.informative.BlockResBuilder
import java.util.regex.Pattern

class InformativeFlowLambda(private val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            invoke(p1 as BlockReceiver)
        }

        1 -> {
            p1 as BlockReceiver
            ParamDetailsItem.INSTANCE
        }

        2 -> {
            @Suppress("UNCHECKED_CAST")
            invoke(p1 as FieldValidatorBuilder<ValidationError>)
        }

        else -> {
            invoke(p1 as BlockResBuilder)
        }
    }

    operator fun invoke(p1: BlockReceiver): AdvertiserProBottom {
        return AdvertiserProBottom.INSTANCE
    }

    operator fun invoke(p1: FieldValidatorBuilder<ValidationError>): Unit {
        val pattern: Pattern = ValidationPatterns.pattern
        // ValidationFunction(0) is added before MaxLengthRule(16), each paired with its own error;
        // nothing here sets a minimum length.
        p1.addPredicate(ValidationFunction(0), ValidationError.MissingFiscalCode.instance)
        p1.addPredicate(MaxLengthRule(16), ValidationError.InvalidFiscalCode.instance)
    }

    operator fun invoke(p1: BlockResBuilder): Unit {
        // Each supplier is cast to () -> Int, the type that titleRes and descriptionRes take.
        p1.titleRes(SwitchSupplier(1) as () -> Int)
        p1.descriptionRes(IndexedHttpClientProvider(0) as () -> Int)
    }
}
