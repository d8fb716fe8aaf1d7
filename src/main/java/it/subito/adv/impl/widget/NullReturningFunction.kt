package it.subito.adv.impl.widget

// Content type function that gives no type for any item
class NullReturningFunction : Function1<Any?, Void?> {
    /**
     * Returning null for every item puts all items under one content type.
     */
    override fun invoke(it: Any?): Nothing? {
        return null
    }

    companion object {
        /**
         * One shared instance, so no new function is allocated per use.
         */
        @JvmField
        val instance = NullReturningFunction()
    }
}
