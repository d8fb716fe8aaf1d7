/*
 * Builds a new label view from the given field layout's context.
 */
package it.subito.common.ui.widget.layout

class LabelViewFactory(val fieldLayout: CactusFieldLayout) : () -> FieldLayoutLabelView {
    override fun invoke() = FieldLayoutLabelView(fieldLayout.context)
}
