/*
 * Reports whether an ad id is a favorite, not one, or loading; the companion holds a provider that
 * always answers not favorite.
 */
package app.favorites

interface FavoriteStateProvider {

    enum class FavoriteState {
        FAVORITE, NOT_FAVORITE, LOADING
    }

    fun getFavoriteState(adId: String): FavoriteState

    companion object {

        @JvmField
        val notFavoriteState = NotFavoriteStateProvider()
    }
}
