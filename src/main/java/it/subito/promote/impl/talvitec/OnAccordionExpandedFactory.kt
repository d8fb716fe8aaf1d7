/*
 * Function object that wraps a FormattedPaidOptionGroup into an OnAccordionExpanded view intent.
 */
package it.subito.promote.impl.talvitec

internal object OnAccordionExpandedFactory : (FormattedPaidOptionGroup) -> PromoteViewIntent.OnAccordionExpanded {
    override fun invoke(group: FormattedPaidOptionGroup) = PromoteViewIntent.OnAccordionExpanded(group)
}
