/*
 * Ignores its argument and always returns the TransactionInfo2 singleton.
 */
package addetail.blocks

import app.detail.TransactionInfo2

class EmptyBlockLambda : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return TransactionInfo2.INSTANCE
    }
}
