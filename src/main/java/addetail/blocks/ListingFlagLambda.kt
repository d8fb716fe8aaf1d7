/*
 * Casts its argument to AdBlockScope and adds a group built from the stored flag and
 * ListingBlockLambda(0).
 */
package addetail.blocks

import adbuilder.AdBlockScope
import adbuilder.addGroup

class ListingFlagLambda(val kind: Boolean) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        val scope = p0 as AdBlockScope
        scope.addGroup(kind, ListingBlockLambda(0))
        return Unit
    }
}
