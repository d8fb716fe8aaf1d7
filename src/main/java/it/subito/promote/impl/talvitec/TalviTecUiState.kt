/*
 * Models the screen as loading, error, or one of two content shapes. Both content shapes carry
 * paid-option groups, a summary bar model, an optional promo and a total price. The package shape
 * adds a second list of groups, while the standard shape adds fees and an optional ad header.
 */
package it.subito.promote.impl.talvitec

import kotlinx.collections.immutable.ImmutableList
import it.subito.promote.api.model.Fee
import it.subito.promote.impl.talvitec.promo.PromoModel
import app.compose.widgets.SummaryBarModel

sealed interface TalviTecUiState {

    /**
     * Nesting both content shapes under one sealed type lets callers handle them together in a
     * single branch.
     */
    sealed interface TalviTecContent : TalviTecUiState {

        data class PackagesContent(
            val talviTecGroups: ImmutableList<FormattedPaidOptionGroup>,
            val otherTalviTec: ImmutableList<FormattedPaidOptionGroup>,
            val summaryBarModel: SummaryBarModel,
            var promoModel: PromoModel?,
            val totalPrice: Int
        ) : TalviTecContent

        data class StandardContent(
            val talviTecGroups: ImmutableList<FormattedPaidOptionGroup>,
            val fees: ImmutableList<Fee>,
            val summaryBarModel: SummaryBarModel,
            val adHeader: AdHeaderModel?,
            var promoModel: PromoModel?,
            val totalPrice: Int
        ) : TalviTecContent
    }
    data object ErrorState : TalviTecUiState

    data object LoadingState : TalviTecUiState
}
