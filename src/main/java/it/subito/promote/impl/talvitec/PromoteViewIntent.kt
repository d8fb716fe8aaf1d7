/*
 * Defines the closed set of events the promote view sends as ViewIntent values. Events with no
 * payload are data objects; events that carry a paid option, option group, promocode or selection
 * flag are data classes.
 */
package it.subito.promote.impl.talvitec

import androidx.compose.runtime.internal.StabilityInferred
import app.mvi.ViewIntent
import it.subito.promote.api.model.PaidOption
import it.subito.promote.api.model.PaidOptionGroup

sealed interface PromoteViewIntent : ViewIntent {

    @StabilityInferred(parameters = 1)
    data object ExpandSummaryClick : PromoteViewIntent

    /**
     * The two payment-success intents record whether payment finished from the cart or from the
     * modal cart.
     */
    @StabilityInferred(parameters = 1)
    data object PaymentSuccessFromCart : PromoteViewIntent

    @StabilityInferred(parameters = 1)
    data object PaymentSuccessFromModalCart : PromoteViewIntent

    @StabilityInferred(parameters = 1)
    data object RetryLoadingPage : PromoteViewIntent

    @StabilityInferred(parameters = 0)
    data class OpenPackagePicker(
        val paidOptionGroup: FormattedPaidOptionGroup,
    ) : PromoteViewIntent

    /**
     * In both selection-change intents, selected tells whether paidOption was turned on (true) or
     * off (false).
     */
    @StabilityInferred(parameters = 0)
    data class PackageSelectionChange(
        val paidOption: PaidOption,
        val selected: Boolean,
    ) : PromoteViewIntent

    @StabilityInferred(parameters = 0)
    data class StandardSelectionChange(
        val paidOption: PaidOption,
        val selected: Boolean,
    ) : PromoteViewIntent

    @StabilityInferred(parameters = 1)
    data object ExpandPromoBanner : PromoteViewIntent

    @StabilityInferred(parameters = 1)
    data object CollapsePromoBanner : PromoteViewIntent

    @StabilityInferred(parameters = 1)
    data class CopyPromocode(val promocode: String) : PromoteViewIntent

    @StabilityInferred(parameters = 1)
    data object OnContinueClick : PromoteViewIntent

    /**
     * Carries the paid options removed while the summary was open, and whether the dismissal was a
     * confirmation.
     */
    @StabilityInferred(parameters = 0)
    data class SummaryDismissed(
        val removedTalviTec: List<PaidOption>,
        val confirm: Boolean,
    ) : PromoteViewIntent

    @StabilityInferred(parameters = 1)
    data object ModalCartClosed : PromoteViewIntent

    /**
     * Takes the plain PaidOptionGroup, whereas the picker and accordion intents take
     * FormattedPaidOptionGroup.
     */
    @StabilityInferred(parameters = 0)
    data class OnInfoPaidOptionGroupClick(val paidOptionGroup: PaidOptionGroup) : PromoteViewIntent

    @StabilityInferred(parameters = 0)
    data class OnAccordionExpanded(val paidOptionGroup: FormattedPaidOptionGroup): PromoteViewIntent
}
