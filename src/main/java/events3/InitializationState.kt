package events3

/**
 * Represents the current initialization state.
 */
public enum class InitializationState {
    /**
     * Not initialized yet.
     */
    NOT_INITIALIZED,

    /**
     * Initialization completed.
     */
    INITIALIZED,

    /**
     * Initialization failed.
     */
    INITIALIZATION_ERROR
}
