/*
 * Kind 0 returns BelowDescriptionCardBlock, 1 registers town rules, 2 sorts a list, and any other
 * kind logs a throwable wrapped in a RuntimeException.
 */
package addetail.blocks

import app.billing.ValidationError
import app.detail.BelowDescriptionCardBlock
import app.logging.Logs
import app.validation.FieldValidatorBuilder
import app.validation.LengthRangeRule
import app.validation.ValidationFunction
import it.subito.fenlato.impl.SellerSorting

class ListValidationLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> BelowDescriptionCardBlock.INSTANCE
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val builder = p0 as FieldValidatorBuilder<ValidationError>
                // Presence is checked first, then a length range with bounds 3 and 50; no pattern
                // rule is added for towns.
                builder.addRule(ValidationFunction(0), ValidationError.MissingTown.instance)
                builder.addRule(LengthRangeRule(3, 50), ValidationError.InvalidTownLength.instance)
                Unit
            }
            // sortedWith returns a new list and leaves the input unchanged, and the comparator
            // must accept every element.
            2 -> (p0 as List<Any?>).sortedWith(SellerSorting.SellerDateComparator())
            else -> {
                // Wrapping keeps the given throwable as the cause of the logged exception.
                Logs.logException(RuntimeException(p0 as Throwable))
                Unit
            }
        }
    }
}
