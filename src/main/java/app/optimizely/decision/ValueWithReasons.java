/*
 * Pairs a computed value with the DecisionReasons gathered while it was computed, and exposes both
 * through getters.
 */
package app.optimizely.decision;

public final class ValueWithReasons<T> {
    private T value;
    private DecisionReasons reasons;

    public ValueWithReasons(T value, DecisionReasons reasons) {
        this.value = value;
        this.reasons = reasons;
    }

    public final DecisionReasons getReasons() {
        return this.reasons;
    }

    public final T getValue() {
        return this.value;
    }
}
