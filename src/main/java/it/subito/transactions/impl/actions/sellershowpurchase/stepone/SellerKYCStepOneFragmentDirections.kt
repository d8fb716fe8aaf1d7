package it.subito.transactions.impl.actions.sellershowpurchase.stepone

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import it.subito.transactions.api.common.domain.UserAddress
import it.subito.transactions.impl.R
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutUserFormMode
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint

/** Where the seller's first KYC step leads in the transactions graph (its effects' observer names these). */
internal object SellerKYCStepOneFragmentDirections {

    fun toOfferRefusal(): NavDirections = ActionOnlyNavDirections(R.id.selmeRexRefusalFragment)

    fun toSellerKycStepTwo(buyerAddress: UserAddress): NavDirections = ToSellerKycStepTwoDirections(buyerAddress)

    fun toUserForm(entryPoint: KYCPayoutEntryPoint, mode: PayoutUserFormMode.Edit): NavDirections = ToUserFormDirections(entryPoint, mode)

    fun toPayoutMethods(entryPoint: KYCPayoutEntryPoint): NavDirections = ToPayoutMethodsDirections(entryPoint)

    /** The secure-pay flow's management page (the full-shipping flow goes on to step two instead). */
    fun toTransactionManagement(): NavDirections = ActionOnlyNavDirections(R.id.sellerShipmentManagementLightFragment)

    fun toGalroDex(errorCode: String): NavDirections = ToGalroDexDirections(errorCode)
}
