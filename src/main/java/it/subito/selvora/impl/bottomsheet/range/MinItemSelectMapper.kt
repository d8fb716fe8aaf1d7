/*
 * Wraps a new min selection index in a MinItemSelect view intent; the companion holds one reusable
 * instance.
 */
package it.subito.selvora.impl.bottomsheet.range

internal class MinItemSelectMapper : (Int) -> RangeSelectionViewIntent {

    override fun invoke(newSelectionIndex: Int): RangeSelectionViewIntent {
        return RangeSelectionViewIntent.MinItemSelect(newSelectionIndex)
    }

    companion object {
        val minItemSelectFactory = MinItemSelectMapper()
    }
}
