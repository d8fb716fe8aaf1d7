/*
 * Contract with one suspend method that turns an AppEntryPoint into an optional string.
 */
package app.entry

public fun interface EntryPointTracker {
    public suspend fun trackEntry(entryPoint: AppEntryPoint): String?
}
