/*
 * Builds a new counter view from the given field layout's context.
 */
package it.subito.common.ui.widget.layout

class CounterViewFactory(val fieldLayout: CactusFieldLayout): () -> FieldLayoutCounterView {
    override fun invoke() = FieldLayoutCounterView(fieldLayout.context)
}
