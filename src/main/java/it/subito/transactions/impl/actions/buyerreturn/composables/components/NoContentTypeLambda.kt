package it.subito.transactions.impl.actions.buyerreturn.composables.components

/** Gives every item the same, empty content type. */
internal object NoContentTypeLambda : (Any) -> Any? {
    /**
     * Every row shares the null type, so any row's slot can be reused for another.
     */
    override fun invoke(item: Any): Any? = null
}
