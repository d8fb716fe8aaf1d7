package app.injection

/**
 * Gives the current wall-clock time in milliseconds since the epoch.
 */
class CurrentTimeProvider : dagger.internal.Provider<Long> {

    override fun get(): Long = System.currentTimeMillis()

    /** The shared instance, as the generated factories reach it. */
    object Holder {

        private val instance = CurrentTimeProvider()

        @JvmStatic
        fun getInstance(): CurrentTimeProvider = instance
    }
}
