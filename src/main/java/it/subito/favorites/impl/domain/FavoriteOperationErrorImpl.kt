/*
 * Holds which favorite operation failed, its throwable, and the affected ad, which is null when no
 * single ad applies.
 */
package it.subito.favorites.impl.domain

import ads2.Ad
import app.favorites.FavoriteOperation
import app.favorites.FavoriteOperationError

data class FavoriteOperationErrorImpl(
    override val type: FavoriteOperation,
    override val throwable: Throwable,
    override val ad: Ad?
): FavoriteOperationError
