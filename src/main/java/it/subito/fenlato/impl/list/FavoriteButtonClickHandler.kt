/*
 * Turns a favorite-button tap for a seller id into an OnFavoriteButtonClick intent, which it
 * dispatches through the fragment.
 */
package it.subito.fenlato.impl.list

internal class FavoriteButtonClickHandler(
    private val fragment: FenlaToFragment
) : (String) -> Unit {

    override fun invoke(sellerId: String) {
        val intent = FenlaToViewIntent.OnFavoriteButtonClick(sellerId)
        fragment.dispatchViewIntent(intent)
    }
}
