/*
 * Acts as a single function object whose behaviour is picked by the integer given at construction,
 * casting its one argument to the type that branch expects. Passing an argument of the wrong type
 * makes that cast throw a ClassCastException.
 */
package app.providers2

import adbuilder.BlockReceiver
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.PreferencesFactory
import app.adlist.BadgeMessagingCounter
import app.billing.ValidationError
import app.validation.FieldValidatorBuilder
import app.validation.MaxLengthRule
import app.validation.ValidationFunction
import validation.ValidationPatterns
import blocks.EmptyBlock
import patterns.CityPatterns

class ConfigLambda(val type: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any?
    {
        when (type) {
            0 -> {
                // The corruption cause is not inspected; any corrupt file is answered with empty
                // preferences, which is how the datastore built in ServiceProvider recovers.
                val p1 = p1 as CorruptionException
                return PreferencesFactory.createEmpty()
            }
            1 -> {
                val p1 = p1 as BlockReceiver
                return EmptyBlock
            }
            2 -> {
                val p1 = p1 as FieldValidatorBuilder
                var validationPatterns = ValidationPatterns.basePattern
                // Registers three city checks on the builder in this order, each paired with its
                // own error, and returns Unit because the builder is changed in place.
                p1.addPredicate(ValidationFunction(0), ValidationError.MissingCity.instance)
                p1.addPredicate(MaxLengthRule(2), ValidationError.InvalidCityLength.instance)
                p1.addPredicate(
                    ValidationPatterns.patternRule(CityPatterns.cityPattern()),
                    ValidationError.InvalidCity.instance
                )
                return Unit
            }
            else -> {
                // Every type other than 0, 1 and 2 lands here, for example 3 or -1.
                val p1 = p1 as Int
                return BadgeMessagingCounter(p1)
            }
        }
    }
}
