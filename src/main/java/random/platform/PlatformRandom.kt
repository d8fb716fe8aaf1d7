/*
 * Supplies a Kotlin Random whose ranged int and long draws, and the java.util.Random behind impl,
 * come from the calling thread's ThreadLocalRandom; the suppressions permit subclassing the
 * internal AbstractPlatformRandom.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package random.platform

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

/**
 * Random backed by the current thread's [ThreadLocalRandom].
 */
class PlatformRandom : AbstractPlatformRandom() {
    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)

    /**
     * Read anew on each access, so every thread gets its own generator.
     */
    override val impl: java.util.Random
        get() = ThreadLocalRandom.current()
}
