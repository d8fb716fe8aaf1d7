/*
 * Defines the closed set of one-shot effects the promote flow can emit through the MVI framework:
 * opening the package picker, info or thank-you bottom sheets, cart pages and the expanded
 * summary, giving cart feedback, or finishing the flow with a purchase, an error or no purchase.
 * Because the interface is sealed, a when over it can be exhaustive.
 */
package it.subito.promote.impl.talvitec

import app.mvi.MviEffect
import promote.api.AdPromoteProperties
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.api.model.Fee
import it.subito.promote.api.model.PaidOption
import it.subito.promote.api.model.PaidOptionGroup
import it.subito.promote.impl.talvitec.infobottomsheet.TalviTecGroupInfo

sealed interface PromoteEffect : MviEffect {
    data class DisplayPackagePicker(
        val formattedPaidOptionGroup: FormattedPaidOptionGroup,
        val adPromoteProperties: AdPromoteProperties,
        val entryPoint: PromoteEntryPoint
    ) : PromoteEffect

    data class DisplayInfoPaidOptionGroupBottomSheet(
        val groupInfo: TalviTecGroupInfo
    ) : PromoteEffect

    data class DisplayFakeDoorTyBottomSheet(
        val paidOptionGroup: PaidOptionGroup
    ) : PromoteEffect

    data class DisplayThankYouPage(
        val entryPoint: PromoteEntryPoint
    ) : PromoteEffect

    data class DisplayCartPage(
        val adId: String,
        val talviTec: ArrayList<PaidOption>,
        val entryPoint: PromoteEntryPoint
    ) : PromoteEffect

    /**
     * Unlike DisplayCartPage, this also carries the ad version and fees, takes read-only lists,
     * and has displayForAdInOrEdit default to true.
     */
    data class DisplayCartPageModal(
        val adId: String,
        val adVersion: String,
        val talviTec: List<PaidOption>,
        val fees: List<Fee>,
        val displayForAdInOrEdit: Boolean = true,
        val entryPoint: PromoteEntryPoint
    ) : PromoteEffect

    data class DisplayExpandedSummary(
        val talviTec: ArrayList<PaidOption>,
        val fees: List<Fee>,
        val allowRemove: Boolean
    ) : PromoteEffect

    data object PerformCartAdditionFeedback : PromoteEffect {
        override fun toString(): String = "PerformCartAdditionFeedback"
    }

    /**
     * This and the following completion effects override toString with a
     * CompleteAdInPromote-prefixed text that differs from the object name, so logs show that text
     * instead.
     */
    data object PurchaseCompleted : PromoteEffect {
        override fun toString(): String = "CompleteAdInPromoteWithPurchase"
    }

    data object AdPublicationFeeError : PromoteEffect {
        override fun toString(): String = "CompleteAdInPromoteWithAdPublicationFeeError"
    }

    data object PurchaseError : PromoteEffect {
        override fun toString(): String = "CompleteAdInPromoteWithPurchaseError"
    }

    data object CompleteWithoutPurchase : PromoteEffect {
        override fun toString(): String = "CompleteAdInPromoteWithoutPurchase"
    }
}
