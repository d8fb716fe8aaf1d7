/*
 * Filter source that exposes a given filter and its related labels unchanged.
 */
package ads.labels

import app.filters.LabelledItem

data class SelectedFilter(val filter: LabelledItem, val related: List<String>) : FilterSource() {
    override fun getFilterState(): LabelledItem = filter

    override fun getLabels(): List<String> = related
}
