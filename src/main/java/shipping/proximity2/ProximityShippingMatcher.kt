/*
 * Decides whether an input string is allowed by the toggle's list, which is evaluated once on the
 * first transform and reused afterwards.
 */
package shipping.proximity2

import renravel.ProximityShippingToggle
import app.event.Transformer

public class ProximityShippingMatcher(adinProximityShippingToggle: ProximityShippingToggle) :
    Transformer<String, Boolean> {
    private val allowedValues: Lazy<List<String>> = lazy { adinProximityShippingToggle.evaluate() }

    // "*" as the only allowed value matches every input
    public override fun transform(input: String): Boolean {
        // For example, the list ["*"] accepts "x", while ["*", "a"] accepts only the literal
        // strings "*" and "a".
        return ((allowedValues.value.size == 1) && allowedValues.value.contains("*"))
                || (allowedValues.value.contains(input))
    }
}
