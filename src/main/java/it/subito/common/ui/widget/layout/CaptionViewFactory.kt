/*
 * Creates a fresh FieldLayoutCaptionView on each call, using the given layout's context.
 */
package it.subito.common.ui.widget.layout

internal class CaptionViewFactory(private val layout: CactusFieldLayout) : () -> FieldLayoutCaptionView {
    override fun invoke(): FieldLayoutCaptionView = FieldLayoutCaptionView(layout.context)
}
