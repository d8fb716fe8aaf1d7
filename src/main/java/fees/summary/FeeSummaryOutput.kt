/*
 * Carries the formatted total and the ordered summary rows to display.
 */
package fees.summary

data class FeeSummaryOutput(
    val totalAmount: String,
    val summaryList: List<SummaryItemModel>
) {
    override fun toString(): String =
        "Output(totalAmount=$totalAmount, summaryList=$summaryList)"
}
