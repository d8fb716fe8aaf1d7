/*
 * Bundles two Path objects and a PathMeasure, so one remembered instance reuses them across
 * recompositions.
 */
package app.checkmark

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure

@Immutable
class CheckPathHolder(
    val checkPath: Path = Path(),
    val pathMeasure: PathMeasure = PathMeasure(),
    val pathToDraw: Path = Path()
)
