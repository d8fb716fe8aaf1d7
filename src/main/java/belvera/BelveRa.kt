/*
 * Remembers objects in a weakly held set once enabled, and when DebugFlags is on also logs the
 * throwable and submits a crash report for it. isShielded reports whether an object was recorded.
 */
package belvera

import app.holder.DebugFlags
import crashreport.CrashReport
import crashreport.Logger2
import java.util.Collections
import java.util.WeakHashMap

object BelveRa {

    /**
     * Nothing in this object sets the flag back to false after enable().
     */
    private var enabled = false

    // Weakly held, so remembered objects can still be garbage collected.
    private val shieldedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    fun enable() {
        enabled = true
    }

    fun protect(target: Any, throwable: Throwable?) {
        // Before enable() is called, nothing is recorded, logged or reported.
        if (!enabled) return

        shieldedObjects.add(target)

        if (DebugFlags.isEnabled()) {
            Logger2.log(throwable)
            CrashReport(throwable, CrashReport.CrashType.CrashShield).submit()
        }
    }

    fun isShielded(target: Any): Boolean {
        // Lookup uses the target's equals and hashCode, as WeakHashMap does.
        return shieldedObjects.contains(target)
    }
}
