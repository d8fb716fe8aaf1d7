/*
 * Builds a new optional view from the given field layout's context.
 */
package it.subito.common.ui.widget.layout

class OptionalViewFactory(val fieldLayout: CactusFieldLayout) : () -> FieldLayoutOptionalView {
    override fun invoke() = FieldLayoutOptionalView(fieldLayout.context)
}
