package app.entry

/**
 * Tracker interface to track app start entry point.
 */
public fun interface AppStartTracker {
    /**
     * Send tracking event for tracking application start.
     */
    public suspend fun trackAppStart()
}
