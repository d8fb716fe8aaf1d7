/*
 * Sets the given flag to true each time it is invoked.
 */
package it.subito.favorites.ui

import androidx.compose.runtime.MutableState

class FavoriteLoadingEffect(
    private val atEnd: MutableState<Boolean>,
) {

    suspend operator fun invoke() {
        atEnd.value = true
    }
}
