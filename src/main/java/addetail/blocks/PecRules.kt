package addetail.blocks

import android.util.Patterns
import app.billing.ValidationError
import app.validation.FieldValidatorBuilder

/**
 * The rules of a company's PEC (certified e-mail) address. The address is null when the company
 * chose the SDI code instead, and then no rule applies; once chosen it must be given, as an e-mail
 * address.
 */
class PecRules(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val builder = p0 as FieldValidatorBuilder<ValidationError>
        builder.addPredicate({ it == null || it.isNotEmpty() }, ValidationError.MissingPec.instance)
        builder.addPredicate(
            { it == null || Patterns.EMAIL_ADDRESS.matcher(it).matches() },
            ValidationError.InvalidPec.instance
        )
        return Unit
    }
}
