package app.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import it.subito.R as AppRes

/**
 * Font family of the app, loaded from font resources (regular and semi-bold).
 */
object AppFonts {
val fontFamily = FontFamily(
    Font(AppRes.font.open_sans_regular, FontWeight.Normal),
    Font(AppRes.font.open_sans_font_and_style_semi_bold, FontWeight.SemiBold)
)
}
