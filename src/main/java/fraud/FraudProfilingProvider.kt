/*
 * Supplies the ThreatMetrix profiling singleton through Provider2, passing it to a not-null
 * precondition check before returning it.
 */
package fraud

import app.preconditions.Preconditions2
import app.address.Provider2
import com.lexisnexisrisk.threatmetrix.TMXProfiling

class FraudProfilingProvider : Provider2<Any?> {
    override fun get(): TMXProfiling {
        val instance = TMXProfiling.getInstance()
        Preconditions2.checkNotNull(instance)
        return instance
    }

    /**
     * Kotlin creates this shared provider once, on the first getInstance call.
     */
    private object SingletonHolder {
        val instance = FraudProfilingProvider()
    }

    companion object {
        @JvmStatic
        fun getInstance(): FraudProfilingProvider = SingletonHolder.instance
    }
}
