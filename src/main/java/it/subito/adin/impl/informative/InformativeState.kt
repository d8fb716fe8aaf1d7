/*
 * View state holding the resolved section title and blocks with ready-to-show strings.
 */
package it.subito.adin.impl.informative

import it.subito.adin.impl.informative.InformativeBlock.Block
import app.mvi.ViewState2

data class InformativeState(
    val sectionTitle: String,
    val blocks: List<Block>,
) : ViewState2
