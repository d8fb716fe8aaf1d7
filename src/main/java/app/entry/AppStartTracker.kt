package app.entry

/**
 * Tracker interface to track app start entry point.
 */
public fun interface AppStartTracker {
    /**
     * The install referrer of this application start, as a query string.
     */
    public suspend fun retrieve(): String
}
