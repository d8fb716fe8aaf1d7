/*
 * Lets a value through only if the period has passed since the last value that got through. The
 * time of the last pass lives in a Ref that the caller supplies.
 */
package it.subito.common.ui.utils

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/*
 * Downstream collector for throttleFirst operator
 */
internal class ThrottleFirstCollector<T>(
    private val lastTime: Ref.LongRef,
    private val period: Long,
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val currentTime = System.currentTimeMillis()

        // lastTime starts at 0, so the first value always passes. With a period of 1000, a value
        // 400 ms later is dropped and one 1000 ms later passes.
        if (currentTime - lastTime.element >= period) {
            lastTime.element = currentTime
            downstream.emit(value)
        }
    }
}
