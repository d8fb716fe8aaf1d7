/*
 * Declares the screen-opening calls an integration action can make on the transactions host,
 * covering onboarding, purchase, shipping, returns and disputes, plus closing, a fallback route
 * and an error. Three calls take an isBuyNow flag and openDetail takes a buyer id; the rest take
 * nothing.
 */
package navigation

/**
 * Opens, inside the transactions host screen, the first screen of the flow that an integration action
 * asks for.
 */
interface TransactionsRouter {
    fun showProtectionModal()
    fun showProtectionModalV2()
    fun openSettingsPayoutInfo()
    fun openSettingsHomeAddress()
    fun openManageMyTransactions()
    fun routeToFallback()
    fun openBuyerOnboardingV2(isBuyNow: Boolean)
    fun openSellerOnboardingV2()
    fun openRequestPurchase(isBuyNow: Boolean)
    fun openBuyerPurchaseCancel()
    fun openCyviRelFinalize(isBuyNow: Boolean)
    fun openCyviRelCancel()
    fun openBuyerSaleRefuse()
    fun close()
    fun openSellerOffer()
    fun openSelmeRexCancel()
    fun openSellerShowPurchase()
    fun openSellerConfirmAvailability()
    fun openSellerManageFullShipping()
    fun openSellerManageSecurePay()
    fun openSellerCancelShipment()
    fun showError()
    fun openTrackShipment()
    fun openDetail(buyerId: String)
    fun openSellerConfirmShipment()
    fun openSellerConfirmReturn()
    fun openCancelDispute()
    fun openBuyerReturn()
    fun openBuyerManagePayment()
}
