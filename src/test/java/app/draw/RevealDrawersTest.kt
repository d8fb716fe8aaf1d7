package app.draw

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The partial-fill drawers: a fraction of the width is revealed from the start edge (or the rest of it up to the end
 * edge), and a right-to-left layout mirrors the left-to-right one.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RevealDrawersTest {

    /** The columns of a 100 x 10 image that the drawer lets the content's black fill reach. */
    private fun filledColumns(drawer: (ContentDrawScope) -> Unit, direction: LayoutDirection): IntRange {
        val image = ImageBitmap(100, 10)
        CanvasDrawScope().draw(Density(1f), direction, Canvas(image), Size(100f, 10f)) {
            drawer(object : ContentDrawScope, DrawScope by this {
                override fun drawContent() = drawRect(Color.Black)
            })
        }
        val bitmap = image.asAndroidBitmap()
        val filled = (0 until 100).filter { bitmap.getPixel(it, 5) == android.graphics.Color.BLACK }
        return filled.first()..filled.last()
    }

    @Test
    fun theStartRevealShowsTheFractionFromTheStartEdgeInBothDirections() {
        val drawer = StartRevealDrawer(0.3f)
        assertEquals(listOf(0..29, 70..99),
            listOf(filledColumns(drawer, LayoutDirection.Ltr), filledColumns(drawer, LayoutDirection.Rtl)))
    }

    @Test
    fun theEndRevealShowsTheRestUpToTheEndEdgeInBothDirections() {
        val drawer = EndRevealDrawer(0.3f)
        assertEquals(listOf(30..99, 0..69),
            listOf(filledColumns(drawer, LayoutDirection.Ltr), filledColumns(drawer, LayoutDirection.Rtl)))
    }
}
