package addetail.blocks

import app.detail.InfocarItem

/** A block of the car ads' group: the car's data (Infocar). The group asks for kind 0, the only one. */
class AlternateFieldLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = InfocarItem.INSTANCE
}
