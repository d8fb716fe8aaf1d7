/*
 * Implements the transactions router for one host activity. Each entry point inflates the
 * transactions graph afresh, makes the flow's first screen its start destination and sets it, with
 * any arguments, on a navigation controller. That controller is obtained on first use from the
 * host fragment in the container, which is created and committed there if absent. The host is also
 * made the primary navigation fragment. Only openDetail reads the session.
 */
package it.subito.transactions.impl.common.routers

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ui3.lazyNone
import it.subito.transactions.impl.R
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint
import navigation.TransactionsRouter
import session.SessionState

/**
 * Opens each flow in the transactions host screen: the navigation host in its container gets the
 * transactions graph, started at the flow's first screen, so that the flow's own actions lead on from
 * there.
 */
internal class TrxFlowRouter(
    private val activity: FragmentActivity,
    private val sessionState: session.credentials.SessionState,
) : TransactionsRouter {

    /**
     * Resolved on the first open, not at construction, when the activity's layout must already
     * hold the container.
     */
    private val navController: NavController by lazyNone {
        val fragmentManager = activity.supportFragmentManager
        val host = fragmentManager.findFragmentById(CONTAINER_ID) as? NavHostFragment
            ?: NavHostFragment().also {
                // Uses commitNow rather than commit, so the new host is attached and its
                // navController can be read as soon as the block ends.
                fragmentManager.beginTransaction()
                    .replace(CONTAINER_ID, it)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        // The layout's own host (NavGraphController's) becomes the screen's navigation fragment too.
        if (fragmentManager.primaryNavigationFragment !== host) {
            // Skipped when the host is already primary, saving a second transaction.
            fragmentManager.beginTransaction().setPrimaryNavigationFragment(host).commitNow()
        }
        host.navController
    }

    /**
     * Each call sets a new graph, which replaces the previous flow's back stack; the arguments
     * reach only the start destination.
     */
    private fun open(@IdRes destination: Int, arguments: Bundle? = null) {
        val graph = navController.navInflater.inflate(R.xml.graph_transactions)
        graph.setStartDestination(destination)
        navController.setGraph(graph, arguments)
    }

    override fun showProtectionModal() = open(R.id.brameLinFragment)

    override fun showProtectionModalV2() = open(R.id.newBrameLinFragment)

    /**
     * The payout page reads the settings entry point as a parcelable under the key entryPoint.
     */
    override fun openSettingsPayoutInfo() =
        open(R.id.payoutMethodsFragment, Bundle().apply { putParcelable("entryPoint", KYCPayoutEntryPoint.SETTINGS) })

    override fun openSettingsHomeAddress() = open(R.id.shipmentAddressFragment)

    override fun openManageMyTransactions() = open(R.id.manageMyTransactionsListFragment)

    override fun routeToFallback() = open(R.id.webNavigationFragment)

    /**
     * isBuyNow picks the screen: true opens the buy-now onboarding, false the regular one.
     */
    override fun openBuyerOnboardingV2(isBuyNow: Boolean) =
        open(if (isBuyNow) R.id.newBuyNowBuyerOnboardingFragment else R.id.newBuyerOnboardingFragment)

    override fun openSellerOnboardingV2() = open(R.id.sellerOnboardingFragment)

    override fun openRequestPurchase(isBuyNow: Boolean) =
        open(if (isBuyNow) R.id.buyerPurchaseCreationFragment else R.id.buyerPurchaseRequestFragment)

    override fun openBuyerPurchaseCancel() = open(R.id.buyerPurchaseCancellationFragment)

    /**
     * Here isBuyNow does not pick the screen; the cart always opens and gets the flag under the
     * key isBuyNow.
     */
    override fun openCyviRelFinalize(isBuyNow: Boolean) =
        open(R.id.cartFragment, Bundle().apply { putBoolean("isBuyNow", isBuyNow) })

    override fun openCyviRelCancel() = open(R.id.cyviRelCancellationFragment)

    override fun openBuyerSaleRefuse() = open(R.id.buyerSaleRefuseFragment)

    override fun close() = open(R.id.buyerPurchaseConclusionFragment)

    override fun openSellerOffer() = open(R.id.sellerOfferFragment)

    override fun openSelmeRexCancel() = open(R.id.selmeRexCancelFragment)

    override fun openSellerShowPurchase() = open(R.id.selmeRexRecapFragment)

    override fun openSellerConfirmAvailability() = open(R.id.sellerConfirmAvailabilityFragment)

    override fun openSellerManageFullShipping() = open(R.id.sellerManageShipmentFragment)

    override fun openSellerManageSecurePay() = open(R.id.sellerShipmentManagementLightFragment)

    override fun openSellerCancelShipment() = open(R.id.sellerShipmentCancellationFragment)

    override fun showError() = open(R.id.transactionsErrorPageFragment)

    override fun openTrackShipment() = open(R.id.trackShipmentFragment)

    /**
     * The detail opens on the buyer's side when the logged-in user is the transaction's buyer.
     */
    override fun openDetail(buyerId: String) {
        // userId is null unless the session is logged in, so a guest never matches. For example,
        // user 42 opening buyerId 42 gets isBuyerTab true, and any other user gets false.
        val userId = (sessionState.sessionStatus as? SessionState.LoggedIn)?.userId
        open(R.id.manageMyTransactionsDetailFragment, Bundle().apply { putBoolean("isBuyerTab", userId == buyerId) })
    }

    override fun openSellerConfirmShipment() = open(R.id.sellerConfirmShipmentFragment)

    override fun openSellerConfirmReturn() = open(R.id.sellerConfirmReturnFragment)

    override fun openCancelDispute() = open(R.id.torveToRequestFragment)

    override fun openBuyerReturn() = open(R.id.buyerItemReturnFragment)

    override fun openBuyerManagePayment() = open(R.id.buyerRecapFragment)

    private companion object {
        /** The fragment container of the host screen's layout (FragmentContainerBinding). */
        const val CONTAINER_ID = 2131363540
    }
}
