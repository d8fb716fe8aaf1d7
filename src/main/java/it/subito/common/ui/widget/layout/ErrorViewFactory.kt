/*
 * Creates a fresh FieldLayoutErrorView on each call, using the given layout's context.
 */
package it.subito.common.ui.widget.layout

internal class ErrorViewFactory(private val layout: CactusFieldLayout) : () -> FieldLayoutErrorView {
    override fun invoke(): FieldLayoutErrorView = FieldLayoutErrorView(layout.context)
}
