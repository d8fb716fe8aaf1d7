/*
 * Builds one BlockRes. Each setter stores the resource id its lambda returns, and build copies
 * both ids. An id never set stays 0.
 */
package it.subito.adin.impl.informative

import androidx.annotation.StringRes
import it.subito.adin.impl.informative.InformativeBlock.BlockRes

class BlockResBuilder {
    @StringRes
    private var titleRes: Int = 0

    @StringRes
    private var descriptionRes: Int = 0

    fun titleRes(lambda: () -> Int) {
        this.titleRes = lambda()
    }

    fun descriptionRes(lambda: () -> Int) {
        this.descriptionRes = lambda()
    }

    fun build(): BlockRes = BlockRes(
        title = titleRes,
        description = descriptionRes,
    )
}
