/*
 * Turns a clicked min option id into a MinItemClick view intent, shared through one companion
 * instance.
 */
package it.subito.selvora.impl.bottomsheet.range

internal class MinItemClickMapper : (String) -> RangeSelectionViewIntent {

    override fun invoke(optionId: String): RangeSelectionViewIntent {
        return RangeSelectionViewIntent.MinItemClick(optionId)
    }

    companion object {
        val minItemClickFactory = MinItemClickMapper()
    }
}
