/*
 * Parcelable block content in two forms: Block holds ready strings, and BlockRes holds string
 * resource ids that InformativeModelImpl resolves into Block.
 */
package it.subito.adin.impl.informative

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

sealed class InformativeBlock : Parcelable {
    @Parcelize
    data class Block(
        val title: String,
        val description: String,
    ) : InformativeBlock()

    @Parcelize
    data class BlockRes(
        @StringRes val title: Int,
        @StringRes val description: Int,
    ) : InformativeBlock()
}
