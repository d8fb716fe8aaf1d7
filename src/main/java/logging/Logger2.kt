/*
 * Sends log calls out to a set of LogTree implementations held in one volatile array. Callers log
 * through forest, whose methods loop over the current array and pass each call, with its arguments
 * spread, to every tree in order. While the array is empty, every forest call does nothing.
 */
package logging

object Logger2 {

    /**
     * Volatile so that a newly assigned array is seen by all threads; a loop that is already
     * running keeps the array reference it started with.
     */
    @Volatile
    private var trees: Array<LogTree> = arrayOf()
    @JvmField
    val forest = LogForest()

    abstract class LogTree {
        // Per-thread value: a tag set on one thread is not seen by log calls made on other
        // threads.
        internal val tag = ThreadLocal<String>()

        abstract fun verbose(message: String?, vararg args: Any)

        abstract fun verbose(t: Throwable?, message: String?, vararg args: Any)

        abstract fun debug(message: String?, vararg args: Any)

        abstract fun logThrowable(t: Throwable?)

        abstract fun logError(t: Throwable?, message: String?, vararg args: Any)

        abstract fun info(message: String?, vararg args: Any)

        abstract fun logWtf(message: String?, vararg args: Any)

        abstract fun logNullPointer(t: NullPointerException?, message: String?, vararg args: Any)
    }

    /** Forwards every call to all registered trees. */
    class LogForest : LogTree() {

        override fun verbose(message: String?, vararg args: Any) {
            for (tree in trees) {
                tree.verbose(message, *args)

            }
        }

        override fun verbose(t: Throwable?, message: String?, vararg args: Any) {
            for (tree in trees) {
                tree.verbose(t, message, *args)

            }
        }

        override fun debug(message: String?, vararg args: Any) {
            for (tree in trees) {
                tree.debug(message, *args)

            }
        }

        override fun logThrowable(t: Throwable?) {
            for (tree in trees) {
                tree.logThrowable(t)
            }
        }

        override fun logError(t: Throwable?, message: String?, vararg args: Any) {
            for (tree in trees) {
                tree.logError(t, message, *args)

            }
        }

        override fun info(message: String?, vararg args: Any) {
            for (tree in trees) {
                tree.info(message, *args)

            }
        }

        override fun logWtf(message: String?, vararg args: Any) {
            for (tree in trees) {
                tree.logWtf(message, *args)

            }
        }

        override fun logNullPointer(t: NullPointerException?, message: String?, vararg args: Any) {
            for (tree in trees) {
                tree.logNullPointer(t, message, *args)

            }
        }

        /**
         * Sets the tag on every tree for the calling thread only, so call it on the same thread
         * before the log calls it should label; the forest's own tag is left unset.
         */
        fun setTag(tag: String) {
            for (tree in trees) {
                tree.tag.set(tag)
            }
        }
    }
}
