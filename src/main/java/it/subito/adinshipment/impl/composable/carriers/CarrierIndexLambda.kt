package it.subito.adinshipment.impl.composable.carriers

class CarrierIndexLambda(
    private val items: List<*>,
) : (Int) -> Any? {
    // Content type of the item at the given index; all items share the same (null) type.
    override fun invoke(index: Int): Any? {
        // An index outside the list throws here, before null is returned.
        items[index]
        return null
    }
}
