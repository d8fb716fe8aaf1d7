/*
 * Kind 0 adds a DataValueFadeLambda(1) component to a BlockBuilder and sets medium size, 1 returns
 * a FilterValue's value, 2 returns an Ad's urn, and others return Unit.
 */
package addetail.blocks

import adbuilder.BlockBuilder
import adbuilder.addComponent
import adbuilder.setMediumSize
import ads2.Ad
import it.subito.selvora.api.domain.FilterValue

class MultiBlockLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                val builder = p0 as BlockBuilder
                builder.addComponent(true, DataValueFadeLambda(1))
                builder.setMediumSize()
                Unit
            }
            1 -> (p0 as FilterValue).value
            2 -> (p0 as Ad).urn
            else -> Unit
        }
    }
}
