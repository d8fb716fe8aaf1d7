package drarodex

import io.reactivex.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.Locale

// 0 gives Unit, 1 a subject seeded with Unit, anything else an Italian date formatter
class SwitchingSupplier(
    @JvmField val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> Unit
            // Each call builds a new subject or formatter, so no two callers share one.
            1 -> BehaviorSubject.createDefault(Unit)
            else -> {
                // The Italian locale makes MMMM print full Italian month names.
                val locale = Locale.ITALY
                return SimpleDateFormat("dd MMMM yyyy", locale)
            }
        }
    }
}
