/*
 * Forwards each change of the search text to the fragment as an input-changed intent.
 */
package it.subito.autocomplete.impl.fragment

private class SetupSearchCollector(private val fragment: AutocompleteFragment) {

    suspend operator fun invoke(sequence: CharSequence?) {
        fragment.dispatchViewIntent(AutocompleteViewIntent.OnUserInputChanged(sequence.toString()))
    }
}
