/*
 * Turns a clicked max option id into a MaxItemClick view intent, shared through one companion
 * instance.
 */
package it.subito.selvora.impl.bottomsheet.range

internal class MaxItemClickMapper : (String) -> RangeSelectionViewIntent {

    override fun invoke(optionId: String): RangeSelectionViewIntent {
        return RangeSelectionViewIntent.MaxItemClick(optionId)
    }

    companion object {
        val maxItemClickFactory = MaxItemClickMapper()
    }
}
