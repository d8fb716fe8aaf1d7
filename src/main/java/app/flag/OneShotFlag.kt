/*
 * Starts set, and an atomic getAndSet lets exactly one consume call return true, even across
 * threads.
 */
package app.flag

import java.util.concurrent.atomic.AtomicInteger

class OneShotFlag {
    private val flag = AtomicInteger(1)

    fun consume(): Boolean {
        return flag.getAndSet(0) == 1
    }

    fun isSet(): Boolean {
        return flag.get() != 0
    }
}
