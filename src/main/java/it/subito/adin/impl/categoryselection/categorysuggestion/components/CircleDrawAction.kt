/*
 * Draws an unfilled circle in one color as a reusable DrawScope callback, stroked at the theme
 * hairline width and placed at drawCircle's default center.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.ui.theme.Dimensions

internal class CircleDrawAction(private val color: Color) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        scope.drawCircle(
            color = color,
            radius = scope.size.width / Scale,
            style = Stroke(
                width = scope.run { Dimensions.hairlineWidth.toPx() }
            )
        )
    }

    companion object {
        /**
         * Dividing the width by 2 makes the diameter equal the draw area's width; for example,
         * 48px wide gives radius 24.
         */
        private const val Scale = 2
    }
}
