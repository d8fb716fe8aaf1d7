/*
 * Holds the app's Compose Material text styles. Each value starts from a default Typography and
 * copies its styles, overriding size, weight, font family and spacing with values from TextSizes,
 * HeadingSizes and AppFonts. Anything a copy does not name keeps the Material default, so a new
 * override only needs the changed properties.
 */
package app.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Every value is built once, when the object is first accessed, and later reads return the same
 * instances.
 */
object TypographyStyles {
/**
 * Override typography with brand fonts and text sizes.
 */
val typography = with(Typography()) {
    // All thirteen Material styles are overridden. body1 and body2 use Normal weight and the rest
    // SemiBold, and every style has zero letter spacing except overline at 1.4 sp. button sets no
    // lineHeight and keeps the default one. defaultFontFamily covers text without a style, while
    // each copy also sets the family itself, so changing only defaultFontFamily would not restyle
    // these.
    Typography(
        defaultFontFamily = AppFonts.fontFamily,
        // Hero
        h1 = h1.copy(
            fontSize = TextSizes.bodyLarge,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.fontFamily,
            letterSpacing = 0.sp,
            lineHeight = HeadingSizes.hero
        ),
        // Hero level 2
        h2 = h2.copy(
            fontSize = TextSizes.displayMedium,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.fontFamily,
            letterSpacing = 0.sp,
            lineHeight = HeadingSizes.heroSmall
        ),
        // Hero level 3
        h3 = h3.copy(
            fontSize = TextSizes.displaySmall,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.fontFamily,
            letterSpacing = 0.sp,
            lineHeight = HeadingSizes.jumbo
        ),
        // Heading 1
        h4 = h4.copy(
            fontSize = TextSizes.headlineLarge,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.fontFamily,
            letterSpacing = 0.sp,
            lineHeight = HeadingSizes.headingXl
        ),
        // Heading 2
        h5 = h5.copy(
            fontSize = TextSizes.headlineMedium,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.fontFamily,
            letterSpacing = 0.sp,
            lineHeight = HeadingSizes.headingLg
        ),
        // Heading 3
        h6 = h6.copy(
            fontSize = TextSizes.headlineSmall,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.fontFamily,
            letterSpacing = 0.sp,
            lineHeight = HeadingSizes.headingMd
        ),
        // Subh 1
        subtitle1 = subtitle1.copy(
            fontSize = TextSizes.titleLarge,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.fontFamily,
            letterSpacing = 0.sp,
            lineHeight = HeadingSizes.headingSm
        ),
        // Subh 2
        subtitle2 = subtitle2.copy(
            fontSize = TextSizes.bodySmall,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.fontFamily,
            letterSpacing = 0.sp,
            lineHeight = HeadingSizes.headingXs
        ),
        // Paragraph 1
        body1 = body1.copy(
            fontSize = TextSizes.displayLarge,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.fontFamily,
            letterSpacing = 0.sp,
            lineHeight = HeadingSizes.subheadingLg
        ),
        // Paragraph 2
        body2 = body2.copy(
            fontSize = TextSizes.titleMedium,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.fontFamily,
            letterSpacing = 0.sp,
            lineHeight = HeadingSizes.subheadingMd
        ),
        // Button
        button = button.copy(
            fontSize = TextSizes.labelLarge,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.fontFamily,
            letterSpacing = 0.sp
        ),
        // Caption
        caption = caption.copy(
            fontSize = TextSizes.labelSmall,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.fontFamily,
            letterSpacing = 0.sp,
            lineHeight = HeadingSizes.subheadingSm
        ),
        // Overline
        overline = overline.copy(
            fontSize = TextSizes.bodyMedium,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.fontFamily,
            letterSpacing = 1.4.sp,
            lineHeight = HeadingSizes.caption
        ),
    )
}

/**
 * Override button text styles with brand params.
 */
val buttonStyle = with(Typography()) {
    // Differs from typography.button only in size, labelMedium instead of labelLarge, so the two
    // button styles can be sized independently.
    button.copy(
        fontSize = TextSizes.labelMedium,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFonts.fontFamily,
        letterSpacing = 0.sp
    )
}

/**
 * Unlike typography.caption, this uses Normal weight and no letterSpacing override, so Material's
 * default caption spacing remains. captionBoldStyle below uses captionSmall with subheadingXs and
 * Bold weight. label points to this same instance rather than a copy, so changing captionStyle
 * also changes label.
 */
val captionStyle = with(Typography()) {
    // Caption
    caption.copy(
        fontSize = TextSizes.labelSmall,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFonts.fontFamily,
        lineHeight = HeadingSizes.subheadingSm
    )
}

// Caption Bold
val captionBoldStyle = with(Typography()) {
    // Caption
    caption.copy(
        fontSize = TextSizes.captionSmall,
        fontWeight = FontWeight.Bold,
        fontFamily = AppFonts.fontFamily,
        lineHeight = HeadingSizes.subheadingXs
    )
}

/** The small label under a value (the countdown's units): the caption's size, normal weight. */
val label = captionStyle
}
