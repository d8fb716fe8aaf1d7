package app.event

/**
 * One-time usage wrapper for a value: it can be consumed by a single recipient, after which it is cleared.
 */
class OneShotValue<T>(private var value: T?) {
    /**
     * Returns the held value and sets [value] to null.
     */
    fun consume(): T? {
        // apply returns the old value as receiver while the field is cleared, so one caller gets
        // it.
        return value.apply {
            value = null
        }
    }

    fun getContentIfNotHandled(): T? = consume()

    /**
     * Reads without clearing.
     */
    fun getValue() = value

    /**
     * Only held values are compared, so two consumed wrappers are equal.
     */
    override fun equals(other: Any?): Boolean =
        (other as? OneShotValue<T>)?.value == value

    override fun hashCode(): Int =
        value?.hashCode() ?: 0

    override fun toString(): String =
        value?.let { "OneShotValue, value: $value" } ?: "OneShotValue, value already consumed"
}
