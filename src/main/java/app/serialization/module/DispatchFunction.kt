package app.serialization.module

import app.detail.TopAdvBlock
import ads.labels.UnselectedFilter
import app.logging.Logs

// Several small callbacks in one class; [value] selects which one runs.
class DispatchFunction(@JvmField val value: Int) : Function1<Any?, Any?> {
    /**
     * Value 2 requires a Throwable, else it throws ClassCastException; any value other than 0, 1
     * or 2 tests for UnselectedFilter.
     */
    override fun invoke(p1: Any?): Any? = when (value) {
        0 -> null
        1 -> TopAdvBlock.INSTANCE
        2 -> {
            Logs.log(p1 as Throwable)
            Unit
        }
        else -> p1 is UnselectedFilter
    }
}
