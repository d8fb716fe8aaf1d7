package app.ui.chip

import it.subito.vertical.api.Vertical

private val automotiveStyle = ChipButtonResources(
    backgroundResId = 2131099808,
    iconResId = 2131231565
)

private val realEstateStyle = ChipButtonResources(
    backgroundResId = 2131099810,
    iconResId = 2131231567
)

private val jobsStyle = ChipButtonResources(
    backgroundResId = 2131099809,
    iconResId = 2131231566
)

private val marketStyle = ChipButtonResources(
    backgroundResId = 2131099812,
    iconResId = 2131231569
)

private val defaultVerticalStyle = ChipButtonResources(
    backgroundResId = 2131099811,
    iconResId = 2131231568
)

internal fun defaultStyle(): ChipButtonResources = defaultVerticalStyle

/**
 * The when has no else branch. A new Vertical value will not compile until it is given a style
 * here.
 */
internal fun styleFor(vertical: Vertical): ChipButtonResources {

    return when (vertical) {
        Vertical.Automotive -> automotiveStyle
        Vertical.RealEstate -> realEstateStyle
        Vertical.Jobs -> jobsStyle
        // This vertical shares the style that defaultStyle() returns.
        Vertical.Subito -> defaultVerticalStyle
        Vertical.Market -> marketStyle
    }
}
