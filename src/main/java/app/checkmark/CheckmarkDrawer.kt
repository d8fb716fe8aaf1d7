/*
 * Paints a square checkbox and a partly revealed check mark into a DrawScope, and serves directly
 * as a draw lambda. The colours and progress are read from State on each call, not captured at
 * construction. The check path is rebuilt inside the shared holder on each call, then measured,
 * and only its leading progress fraction is copied out and stroked, so each call overwrites the
 * holder's paths.
 */
package app.checkmark

import androidx.compose.ui.unit.dp
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Draws the checkbox box and the check mark, revealed up to the current progress.
 *
 * @param drawingCache Holder of the reusable paths and path measure for the check mark.
 */
class CheckmarkDrawer(
    private val drawingCache: CheckPathHolder,
    private val borderColor: State<Color>,
    private val fillColor: State<Color>,
    private val checkColor: State<Color>,
    private val checkProgress: State<Number>,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val border = borderColor.value
        val fill = fillColor.value
        val cornerRadius = with(drawScope) { SpacingTokens.getSmallAltSpacing().dp.toPx() }
        val outerStrokeWidth = with(drawScope) { SpacingTokens.getTinySpacing().dp.toPx() }
        // A stroke is centred on its outline, so insetting by half the width keeps the border
        // inside the box. With a 2 px stroke, the rectangle starts at 1 px and its stroke spans 0
        // to the full width.
        val outerOffset = outerStrokeWidth / 2f
        val outlinePaint = Stroke(width = outerStrokeWidth)

        val width = drawScope.size.width
        // Only the width is used for both sides, so the box is drawn square. When fill and border
        // match, one filled square is enough.
        if (fill == border) {
            drawScope.drawRoundRect(
                color = fill,
                size = Size(width, width),
                cornerRadius = CornerRadius(cornerRadius),
            )
        } else {
            // The fill is inset by a full stroke width: with a 20 px box and a 2 px stroke, it
            // spans 2 to 18 px.
            drawScope.drawRoundRect(
                color = fill,
                topLeft = Offset(outerStrokeWidth, outerStrokeWidth),
                size = Size(width - (2 * outerStrokeWidth), width - (2 * outerStrokeWidth)),
                cornerRadius = CornerRadius(cornerRadius),
            )
            drawScope.drawRoundRect(
                color = border,
                topLeft = Offset(outerOffset, outerOffset),
                size = Size(width - outerStrokeWidth, width - outerStrokeWidth),
                cornerRadius = CornerRadius(cornerRadius),
                style = outlinePaint,
            )
        }

        val color = checkColor.value
        // A progress of 0 draws no mark, and 1 draws the whole mark.
        val progress = checkProgress.value.toFloat()
        val strokeWidthInPx = with(drawScope) { SpacingTokens.getXSmallSpacing().dp.toPx() }
        val drawItems = drawingCache
        val stroke =
                Stroke(
                        width = strokeWidthInPx,
                        cap = StrokeCap.Round,
                        join = StrokeJoin.Round,
                )
        // The points are fractions of the width. For a 20 px box they are (6,10), (9,13) and
        // (15,7), and since y grows downward, the mark dips and then rises.
        val boxSize = drawScope.size.width
        val moveX = 0.3f * boxSize
        val moveY = 0.5f * boxSize
        val inflectionX = 0.45f * boxSize
        val inflectionY = 0.65f * boxSize
        val endX = 0.75f * boxSize
        val endY = 0.35f * boxSize
        // The paths are reused across calls, so without a reset the segments would pile up.
        drawItems.checkPath.reset()
        drawItems.checkPath.moveTo(moveX, moveY)
        drawItems.checkPath.lineTo(inflectionX, inflectionY)
        drawItems.checkPath.lineTo(endX, endY)

        // The path is not force-closed, so the measured length covers the two legs only.
        drawItems.pathMeasure.setPath(drawItems.checkPath, false)
        drawItems.pathToDraw.reset()
        // For the 20 px example, the legs are about 4.24 and 8.49 px long, 12.73 px in total.
        // Progress 0.5 asks for 6.36 px: the full first leg plus about 2.1 px of the second.
        drawItems.pathMeasure.getSegment(
            0f,
            progress * drawItems.pathMeasure.length,
            drawItems.pathToDraw,
            true,
        )
        // Round caps and joins soften the stroke ends and the corner.
        drawScope.drawPath(
            path = drawItems.pathToDraw,
            color = color,
            style = stroke,
        )
    }
}
