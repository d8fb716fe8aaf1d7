/*
 * Ignores its argument and always returns the BelowDescriptionCardBlock singleton.
 */
package addetail.blocks

import app.detail.BelowDescriptionCardBlock

class BlockLambdaK : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return BelowDescriptionCardBlock.INSTANCE
    }
}
