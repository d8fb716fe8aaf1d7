/*
 * Detects an application-not-responding condition in this process and saves a crash report holding
 * the main thread's stack. startMonitoring schedules checkTask on a single background thread.
 * checkProcessErrors asks ActivityManager for processes in an error state and keeps only
 * not-responding entries with this process's uid. lastStack persists between calls, so an
 * identical stack seen again right after the last save is not saved twice. Both methods return
 * early when BelveRa reports the class as shielded, and both pass any failure to BelveRa.
 */
package anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import belvera.BelveRa
import crashreport.CrashReport
import crashreport.CrashReportUtils
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrMonitor {
    private val uid: Int = Process.myUid()
    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Holds the JSON stack of the last saved report; it is compared with each new stack before
     * saving.
     */
    private var lastStack: String = ""

    // periodic task that looks for processes in an error state
    private val checkTask = AnrCheckTask()

    @JvmStatic
    @VisibleForTesting
    fun startMonitoring() {
        if (BelveRa.isShielded(AnrMonitor::class.java)) {
            return
        }

        try {
            // With a fixed delay, the first run starts at once and each later run starts 500 ms
            // after the previous one ends, so a slow check never causes runs to overlap.
            scheduler.scheduleWithFixedDelay(checkTask, 0, 500, TimeUnit.MILLISECONDS)
        } catch (failure: Throwable) {
            BelveRa.handleError(AnrMonitor::class.java, failure)
        }
    }

    @JvmStatic
    @VisibleForTesting
    fun checkProcessErrors(manager: ActivityManager) {
        if (BelveRa.isShielded(AnrMonitor::class.java)) {
            return
        }

        @Suppress("TooGenericExceptionCaught")
        try {
            // A null list means no process is in an error state, so the check ends there.
            val processes = manager.processesInErrorState ?: return
            for (process in processes) {
                // Crashes and ANRs of other uids are skipped; only a not-responding entry for this
                // app triggers a capture.
                if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                    process.uid == uid
                ) {
                    // The stack is taken from the main looper's thread at the moment of the check,
                    // not from the thread running this task.
                    val thread = Looper.getMainLooper().thread
                    val stackTrace = thread.stackTrace

                    val jsonStack = JSONArray()
                    for (item in stackTrace) {
                        jsonStack.put(item.toString())
                    }

                    val stack = jsonStack.toString()
                    // only save it if it doesn't match the last one
                    // and if the thread is reportable
                    val isReportable = stack != lastStack && CrashReportUtils.isReportable(thread)
                    if (isReportable) {
                        lastStack = stack
                        CrashReport(process.shortMsg, stack).save()
                    }
                }
            }
        } catch (failure: Throwable) {
            // Failures go to BelveRa instead of escaping, because an exception thrown from a
            // scheduled task cancels its later runs.
            BelveRa.handleError(AnrMonitor::class.java, failure)
        }
    }
}
