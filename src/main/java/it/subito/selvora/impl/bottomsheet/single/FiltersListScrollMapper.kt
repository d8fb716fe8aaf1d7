package it.subito.selvora.impl.bottomsheet.single

/**
 * Wraps a list index, unchanged, into an OnFiltersListScroll intent.
 */
internal object FiltersListScrollMapper : Function1<Int, SingleSelectionViewIntent.OnFiltersListScroll> {
    override fun invoke(lastItemVisibleIndex: Int) =
        SingleSelectionViewIntent.OnFiltersListScroll(lastItemVisibleIndex)
}
