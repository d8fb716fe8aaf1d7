/*
 * Draws an outlined box border on a DrawScope, where the top corners and the bottom corners are
 * each either rounded with quarter arcs of the given radius or left square. The top edge is drawn
 * first, then the left and right sides, then the bottom arcs and bottom line when roundBottom is
 * set. Each side is shortened by radius at every rounded end so it meets the arc instead of the
 * corner. As a plain function value, it fits anywhere a (DrawScope) -> Unit draw block is taken.
 */
package it.subito.adinshipment.impl.composable.carriers

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * roundTop and roundBottom are independent, and each arc sits inside a square of side 2 * radius
 * placed in its corner, all in DrawScope pixels.
 */
class RoundedBorderDrawer(
    private val roundTop: Boolean,
    private val color: Color,
    private val radius: Float,
    private val strokeWidth: Float,
    private val roundBottom: Boolean
) : (DrawScope) -> Unit {
    /**
     * Coordinates run from (0, 0) at the top-left to (width, height), and every segment uses the
     * same color and strokeWidth.
     */
    override fun invoke(drawScope: DrawScope) {
        val width = drawScope.size.width
        val height = drawScope.size.height
        // Arc angles start at 3 o'clock and grow clockwise, so 180 to 270 is the top-left quarter
        // and 270 to 360 the top-right; for example, width 100 and radius 8 give arc squares at x
        // = 0 and x = 84, joined by a line from x = 8 to x = 92.
        if (roundTop) {
            // draw top-left arc
            drawScope.drawArc(
                color = color,
                startAngle = 180f,
                sweepAngle = 90f,
                useCenter = false,
                topLeft = Offset.Zero,
                size = Size(radius * 2, radius * 2),
                style = Stroke(width = strokeWidth)
            )

            // draw top straight line
            drawScope.drawLine(
                color = color,
                start = Offset(radius, 0f),
                end = Offset(width - radius, 0f),
                strokeWidth = strokeWidth
            )

            // draw top-right arc
            drawScope.drawArc(
                color = color,
                startAngle = 270f,
                sweepAngle = 90f,
                useCenter = false,
                topLeft = Offset(width - radius * 2, 0f),
                size = Size(radius * 2, radius * 2),
                style = Stroke(width = strokeWidth)
            )
        } else {
            // Draw a single straight line across the top
            drawScope.drawLine(
                color = color,
                start = Offset(0f, 0f),
                end = Offset(width, 0f),
                strokeWidth = strokeWidth
            )
        }

        // The left side runs up from the bottom to the top, stopping radius short of each rounded
        // end; for example, height 50, radius 8 and both ends rounded give y = 42 up to y = 8.
        val startCornerLeft = if (roundBottom) height - radius else height
        drawScope.drawLine(
            color = color,
            start = Offset(0f, startCornerLeft),
            end = Offset(0f, if (roundTop) radius else 0f),
            strokeWidth = strokeWidth
        )

        // Right side
        val startCornerRight = if (roundBottom) height - radius else height
        // Same span as the left side, drawn at x = width.
        drawScope.drawLine(
            color = color,
            start = Offset(width, startCornerRight),
            end = Offset(width, if (roundTop) radius else 0f),
            strokeWidth = strokeWidth
        )

        // Angles 90 to 180 give the bottom-left quarter and 0 to 90 the bottom-right, in squares
        // whose lower edge lies on y = height; without roundBottom no bottom line is drawn.
        if (roundBottom) {
            // draw bottom left arc
            drawScope.drawArc(
                color = color,
                startAngle = 90f,
                sweepAngle = 90f,
                useCenter = false,
                topLeft = Offset(0f, height - radius * 2),
                size = Size(radius * 2, radius * 2),
                style = Stroke(width = strokeWidth)
            )

            // draw bottom straight line
            drawScope.drawLine(
                color = color,
                start = Offset(radius, height),
                end = Offset(width - radius, height),
                strokeWidth = strokeWidth
            )

            // draw bottom right arc
            drawScope.drawArc(
                color = color,
                startAngle = 0f,
                sweepAngle = 90f,
                useCenter = false,
                topLeft = Offset(width - radius * 2, height - radius * 2),
                size = Size(radius * 2, radius * 2),
                style = Stroke(width = strokeWidth)
            )

            // draw right side from the top down to the bottom right arc
            drawScope.drawLine(
                color = color,
                start = Offset(width, if (roundTop) radius else 0f),
                end = Offset(width, height - radius),
                strokeWidth = strokeWidth
            )
        }
    }
}
