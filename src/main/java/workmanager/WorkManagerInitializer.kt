/*
 * Sets up WorkManager with a configuration that logs only errors and routes initialization
 * failures to a companion handler. The handler logs each failure, rethrows most of them, and wipes
 * the app's data for the one kind it recovers from. equals, hashCode and toString cover only the
 * context plus a fixed false flag.
 */
package workmanager

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import androidx.work.Configuration
import app.init.Initializable
import app.logging.Logs

class WorkManagerInitializer(
    private val context: Context,
) : Initializable {
    override fun initialize() {
        val configuration: Configuration =
            androidx.work.Configuration.Builder().setMinimumLoggingLevel(Log.ERROR)
                .setInitializationExceptionHandler { exception: Throwable ->
                    handleInitializationError(
                        this,
                        exception,
                    )
                }.build()

        // WorkManager accepts one initialize call per process, and a second call throws
        // IllegalStateException.
        androidx.work.WorkManager.initialize(context, configuration)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkManagerInitializer) return false
        if (context != other.context) return false

        return true
    }

    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + false.hashCode()
        return result
    }

    override fun toString(): String {
        return "WorkManagerInitializer(context=$context, isDebug=false)"
    }

    private companion object {
        fun handleInitializationError(
            initializer: WorkManagerInitializer,
            exception: Throwable,
        ) {
            // A WorkManager "bad state" failure is recovered from by deleting all the
            // application data; any other failure is rethrown.
            Logs.forest.log(exception)

            // A null message makes both contains checks fail, so the exception is rethrown. For
            // example, an IllegalStateException reading "WorkManager is in a bad state" gives
            // rethrow = false.
            val rethrow =
                with(exception) {
                    !(
                        this is IllegalStateException &&
                            message?.contains("bad state") == true &&
                            message?.contains("WorkManager") == true
                    )
                }
            if (rethrow) throw exception

            val manager = initializer.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            // On success this also stops the app's process.
            manager.clearApplicationUserData()
        }
    }
}
