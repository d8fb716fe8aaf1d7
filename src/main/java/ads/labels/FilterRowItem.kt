/*
 * An abstract filter list row that carries whether its filter is applied; subclasses may override
 * isApplied.
 */
package ads.labels

abstract class FilterRowItem(open val isApplied: Boolean)
