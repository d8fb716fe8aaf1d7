/*
 * Labels and text spans one payment methods screen renders, plus an optional pro section.
 */
package garnelio

import app.mvi.ViewState2
import app.ui3.TextItem

data class GarneLioMethodsViewState(
    val titleLabel: String,
    val subtitleLabel: String,
    val bodyLabel: String,
    val bodySpans: List<TextItem>,
    val proInfo: ProInfo?,
) : ViewState2
