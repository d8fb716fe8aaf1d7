/*
 * Decides whether two adapter items match by plain equals comparison.
 */
package app.ads.adapter

class AdItemEqualityComparator : (AdapterItem, AdapterItem) -> Boolean {

    override fun invoke(item1: AdapterItem, item2: AdapterItem): Boolean = item1 == item2
}
