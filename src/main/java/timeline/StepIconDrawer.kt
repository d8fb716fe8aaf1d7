/*
 * Draws one timeline step indicator in a DrawScope: a circle at the top, a connector line below
 * it, and a tinted icon centred in the circle. The circle's diameter is the draw width, so the
 * connector runs from y = width down to the full height. A Loading connector is drawn dashed, as a
 * path effect on API 29 and up or as a path of small rectangles below it. An Empty connector is
 * solid, and any other state draws no connector. Colours arrive as packed Long values and are
 * rebuilt with Color(ULong).
 */
package timeline

import android.os.Build
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import app.base3.DimensionConverter
import app.ui.theme.Dimensions

/**
 * Implements (DrawScope) -> Unit, so an instance can be passed wherever a drawing lambda is
 * expected.
 */
class StepIconDrawer(
    private val indicatorStyle: Progress,
    private val color: Long,
    private val connectorStyle: ContentState,
    private val iconPainter: Painter,
    private val iconSize: Dp,
    private val tintColor: Long
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val strokeWidth = with(drawScope) {
            Dimensions.borderWidth.toPx()
        }
        val center = drawScope.drawContext.size.width / 2f
        // A Finished indicator is a filled disc; every other progress state is an outlined ring of
        // border width.
        val style = when (indicatorStyle) {

            Progress.Finished.INSTANCE -> Fill
            else -> Stroke(strokeWidth)
        }
        // Pulling the radius in by half the stroke keeps the ring inside the width; a filled disc
        // needs no inset.
        val strokeWidthOffset = (if (style is Stroke) strokeWidth / 2f else 0f)
        drawScope.drawCircle(
            color = Color(color.toULong()),
            radius = center - strokeWidthOffset,
            center = Offset(center, center),
            style = style
        )
        // This branch runs unless the connector is Loading on a device below API 29, which the
        // else branch handles.
        if (connectorStyle != ContentState.Loading.INSTANCE || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (connectorStyle == ContentState.Loading.INSTANCE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val from = Offset(center, drawScope.drawContext.size.width)
                val height = drawScope.size.height
                // The connector length past the circle is divided by 75 and turned into the dash
                // count, at least 1. With width 40 and height 340: 300 / 75 = 4 dashes, each dash
                // and gap 300 / 16 = 18.75, and phase 300 / 32 = 9.375.
                val dashLength = (height - drawScope.drawContext.size.width) / 75f
                val dashCount = DimensionConverter.roundToInt(dashLength.coerceAtLeast(1f))
                val dashLength2 =
                    (drawScope.size.height - drawScope.drawContext.size.width) / (dashCount * 4f)
                val to = Offset(center, drawScope.size.height)
                drawScope.drawLine(
                    color = Color(color.toULong()),
                    start = from,
                    end = to,
                    strokeWidth = strokeWidth,
                    pathEffect = PathEffect.dashPathEffect(
                        floatArrayOf(dashLength2, dashLength2),
                        (height - drawScope.drawContext.size.width) / (dashCount * 8f)
                    )
                )
            } else if (connectorStyle == ContentState.Empty.INSTANCE) {
                drawScope.drawLine(
                    color = Color(color.toULong()),
                    start = Offset(center, drawScope.drawContext.size.width),
                    end = Offset(center, drawScope.size.height),
                    strokeWidth = strokeWidth
                )
            }
        } else {
            // Below API 29 the dashed connector is built from filled rectangles
            val center2 = drawScope.drawContext.size.width / 2f
            val loadingPath = Path()
            loadingPath.moveTo(center2, drawScope.drawContext.size.width)
            // Here the count comes from the full height divided by 200, at least 1, and
            // loadingHalfCount always works out to 4 × dashCount. With height 400 and width 40:
            // count 2, dashLength 360 / 8 = 45, loop i = 0..8.
            val dashCount = DimensionConverter.roundToInt((drawScope.size.height / 200f).coerceAtLeast(1f))
            val dashLength = (drawScope.size.height - drawScope.drawContext.size.width) / (dashCount * 4f)
            val loadingHalfCount = (drawScope.size.height - drawScope.drawContext.size.width) / dashLength

            // The end rectangles are a quarter of dashLength and the middle ones are half. That
            // gives quarter 11.25 and half 22.5 in the example.
            val centerRectHeight = dashLength / 4
            val normalRectHeight = dashLength / 2

            for (i in 0..DimensionConverter.roundToInt(loadingHalfCount)) {
                val size = if (i == 0 || i == DimensionConverter.roundToInt(loadingHalfCount)) {
                    Size(strokeWidth, centerRectHeight)
                } else {
                    Size(strokeWidth, normalRectHeight)
                }
                // The first rectangle starts at the connector's top and the last ends at the very
                // bottom. Middle rectangle i starts at i × dashLength + width − quarter, e.g. 45 +
                // 40 − 11.25 = 73.75 for i = 1.
                when (i) {
                    0 -> {
                        loadingPath.addRect(
                            Rect(
                                Offset(center2 - strokeWidth / 2, drawScope.drawContext.size.width),
                                size
                            )
                        )
                    }
                    DimensionConverter.roundToInt(loadingHalfCount) -> {
                        loadingPath.addRect(
                            Rect(
                                Offset(
                                    center2 - strokeWidth / 2,
                                    drawScope.size.height - centerRectHeight
                                ), size
                            )
                        )
                    }
                    else -> {
                        loadingPath.addRect(
                            Rect(
                                Offset(
                                    center2 - strokeWidth / 2,
                                    i * dashLength + drawScope.drawContext.size.width - centerRectHeight
                                ), size
                            )
                        )
                    }
                }
            }
            loadingPath.close()
            drawScope.drawPath(loadingPath, Color(color.toULong()), style = Fill)
        }
        // The icon is drawn as a square of iconSize pixels.
        val iconRadius = with(drawScope) { iconSize.toPx() }
        // Shifting the canvas by half that size puts the icon's centre on the circle's centre.
        drawScope.drawContext.canvas.translate(
            center - iconRadius / 2,
            center - iconRadius / 2
        )
        with(iconPainter) {
            drawScope.draw(
                Size(iconRadius, iconRadius),
                colorFilter = ColorFilter.tint(Color(tintColor.toULong()))
            )
        }
        // The reverse translate restores the canvas so later drawing in the same scope is not
        // offset.
        drawScope.drawContext.canvas.translate(
            -(center - iconRadius / 2),
            -(center - iconRadius / 2)
        )
    }
}
