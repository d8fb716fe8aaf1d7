/*
 * Ignores its argument and always returns the ParamsItem singleton instance.
 */
package addetail.blocks

import app.detail.ParamsItem

class BlockLambdaW : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return ParamsItem.INSTANCE
    }
}
