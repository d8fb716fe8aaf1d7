package app.data.loader

interface SuspendDataProvider {
    /**
     * Suspending load of the app's deprecation status.
     */
    suspend fun load(): DeprecationStatus
}
