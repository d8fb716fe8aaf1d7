package app.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * Font family of the app, loaded from font resources (regular and semi-bold).
 */
val fontFamily = FontFamily(
    Font(AppRes.font.OpenSans_Regular, FontWeight.Normal),
    Font(AppRes.font.open_sans_font_and_style_semi_bold, FontWeight.SemiBold)
)
