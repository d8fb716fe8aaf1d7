/*
 * The kind given at construction picks the behavior: kind 0 returns GalleryPreviewItem, 1
 * registers postcode validation on a builder, 2 measures a drawable's height, 3 logs a throwable,
 * and any other kind returns Unit.
 */
package addetail.blocks

import android.graphics.drawable.Drawable
import app.billing.ValidationError
import app.detail.GalleryPreviewItem
import app.logging.Logs
import app.validation.FieldValidatorBuilder
import app.validation.MaxLengthRule
import app.validation.ValidationFunction
import app.validation.ValidationPatterns
import validation.ValidationPatterns as TextPatterns

class ButtonValidationLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> GalleryPreviewItem.INSTANCE
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val builder = p0 as FieldValidatorBuilder<ValidationError>
                // Three predicates are added in order (presence, MaxLengthRule with 5, then the
                // postal code pattern), each paired with its own error.
                builder.addPredicate(ValidationFunction(0), ValidationError.MissingPostcode.instance)
                builder.addPredicate(MaxLengthRule(5), ValidationError.InvalidPostcodeLength.instance)
                builder.addPredicate(ValidationPatterns.patternRule(TextPatterns.postalCodePattern), ValidationError.InvalidPostcode.instance)
                Unit
            }
            // A null drawable yields 0 instead of failing.
            2 -> (p0 as Drawable?)?.intrinsicHeight ?: 0
            3 -> {
                // The argument must be a non-null Throwable, or the cast throws.
                Logs.logThrowable(p0 as Throwable)
                Unit
            }
            else -> Unit
        }
    }
}
