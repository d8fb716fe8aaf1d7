/*
 * Enum with two values and no other data: DEFAULT or PREDICTION.
 */
package shipping.configuration

public enum class PredictionType {
    DEFAULT,
    PREDICTION,
}
