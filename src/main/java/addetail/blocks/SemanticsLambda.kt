/*
 * Kind 0 returns BelowDescriptionCardBlock, 1 returns Unit, 2 calls the given no-argument function
 * and discards its result, and others return empty Preferences.
 */
package addetail.blocks

import androidx.datastore.preferences.core.emptyPreferences
import app.detail.BelowDescriptionCardBlock

class SemanticsLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> BelowDescriptionCardBlock.INSTANCE
            1 -> Unit
            2 -> {
                val stopUpdates = p0 as Function0<*>
                stopUpdates.invoke()
                Unit
            }
            else -> emptyPreferences()
        }
    }
}
