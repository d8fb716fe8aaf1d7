/*
 * Maps each Vertical to a fixed pair of chip resources. The when has no else branch, so adding a
 * Vertical value fails compilation until that value gets a style here.
 */
package app.ui.chip

import it.subito.vertical.api.Vertical

private val automotiveStyle = ChipButtonResources(
    2131099808,
    2131231565
)

private val realEstateStyle = ChipButtonResources(
    2131099810,
    2131231567
)

private val jobsStyle = ChipButtonResources(
    2131099809,
    2131231566
)

private val marketStyle = ChipButtonResources(
    2131099812,
    2131231569
)

private val defaultVerticalStyle = ChipButtonResources(
    2131099811,
    2131231568
)

internal fun defaultStyle(): ChipButtonResources = defaultVerticalStyle

internal fun styleFor(vertical: Vertical): ChipButtonResources {

    return when (vertical) {
        Vertical.Automotive -> automotiveStyle
        Vertical.RealEstate -> realEstateStyle
        Vertical.Jobs -> jobsStyle
        // This vertical shares the default style, so defaultStyle() and this branch return the
        // same instance.
        Vertical.Subito -> defaultVerticalStyle
        Vertical.Market -> marketStyle
    }
}
