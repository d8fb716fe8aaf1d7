/*
 * Pro section text: subtitle, body and the body's spans.
 */
package garnelio

import app.ui3.TextItem

data class ProInfo(
    val subtitleLabel: String,
    val bodyLabel: String,
    val bodySpans: List<TextItem>,
)
