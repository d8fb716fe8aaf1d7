package it.subito.selvora.impl.bottomsheet.single

/**
 * Wraps the new query text, untrimmed, into an OnQueryChange intent.
 */
internal object QueryChangeMapper : Function1<String, SingleSelectionViewIntent.OnQueryChange> {
    override fun invoke(newQuery: String) = SingleSelectionViewIntent.OnQueryChange(newQuery)
}
