/*
 * Wraps a new max selection index in a MaxItemSelect view intent; the companion holds one reusable
 * instance.
 */
package it.subito.selvora.impl.bottomsheet.range

internal class MaxItemSelectMapper : (Int) -> RangeSelectionViewIntent {

    override fun invoke(newSelectionIndex: Int): RangeSelectionViewIntent {
        return RangeSelectionViewIntent.MaxItemSelect(newSelectionIndex)
    }

    companion object {
        val maxItemSelectFactory = MaxItemSelectMapper()
    }
}
