package app.ui.theme

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Fixed sp text sizes, each stored as a packed TextUnit long holding the unit and the value, not a
 * pixel count.
 */
object TextSizes {
    /**
     * Display sizes drop by 12 sp per step: 60, 48, 36.
     */
    val displayLarge: TextUnit = 60.sp
    val displayMedium: TextUnit = 48.sp
    val displaySmall: TextUnit = 36.sp

    val headlineLarge: TextUnit = 24.sp
    val headlineMedium: TextUnit = 21.sp
    val headlineSmall: TextUnit = 18.sp

    /**
     * BodyMedium, BodySmall, TitleMedium, LabelMedium and LabelSmall are all 14 sp, so a
     * smaller-sounding name does not mean a smaller size.
     */
    val bodyLarge: TextUnit = 16.sp
    val bodyMedium: TextUnit = 14.sp
    val bodySmall: TextUnit = 14.sp

    val titleLarge: TextUnit = 16.sp
    val titleMedium: TextUnit = 14.sp

    val labelLarge: TextUnit = 16.sp
    val labelMedium: TextUnit = 14.sp
    val labelSmall: TextUnit = 14.sp

    /**
     * CaptionSmall, at 12 sp, is the only size below 14 sp in this class.
     */
    val captionSmall: TextUnit = 12.sp
}
