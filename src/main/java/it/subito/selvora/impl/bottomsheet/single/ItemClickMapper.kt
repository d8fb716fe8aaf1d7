package it.subito.selvora.impl.bottomsheet.single

/**
 * Wraps the chosen selection id, which may be null, unchanged into an ItemClick intent.
 */
internal object ItemClickMapper : Function1<String?, SingleSelectionViewIntent.ItemClick> {
    override fun invoke(newSelectionId: String?): SingleSelectionViewIntent.ItemClick =
        SingleSelectionViewIntent.ItemClick(newSelectionId)
}
