/*
 * Treats two rows as the same item only when all four fields match.
 */
package fees.summary

class SummaryItemComparator : Function2<SummaryItemModel, SummaryItemModel, Boolean> {

    override fun invoke(summary1: SummaryItemModel, summary2: SummaryItemModel) =
        summary1 == summary2
}
