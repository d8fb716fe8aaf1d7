/*
 * Kind 0 returns BelowDescriptionCardBlock; every other kind casts its argument to TouchPoint and
 * returns its position.
 */
package addetail.blocks

import app.detail.BelowDescriptionCardBlock
import app.branotix.TouchPoint

class ChoiceLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> BelowDescriptionCardBlock.INSTANCE
            else -> (p0 as TouchPoint).position
        }
    }
}
