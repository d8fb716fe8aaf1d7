/*
 * Drives the transactions activity's NavController by replacing its graph. Every graph comes from
 * the same graph_transactions resource, so the methods differ only in start destination and start
 * arguments. Three onboarding entry points share a first-match cascade over feature flags read
 * from storage, and each ends in its own fallback start. The NavController is found through the
 * activity's nav host fragment, so these methods only work once that fragment is in the fragment
 * manager.
 */
package transactions.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import androidx.navigation.fragment.NavHostFragment
import app.flags.FeatureFlags
import app.ui3.lazyNone
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint
import session.SessionState
import session.credentials.SessionState as SessionStatusProvider
import it.subito.transactions.impl.common.routers.TrxFlowRouter
import navigation.TransactionsRouter

/**
 * Each show/set method replaces the activity's whole navigation graph. Replacing it drops the
 * previous graph's back stack and opens the new start destination.
 * The transactions screen's router: it picks the buyer's onboarding from [storage]; the flows it has no
 * method for open as [TrxFlowRouter] opens them.
 */
class NavGraphController(
    private val activity: TrxActivity,
    private val storage: FeatureFlags,
    private val sessionStatusProvider: SessionStatusProvider,
) : TransactionsRouter by TrxFlowRouter(activity, sessionStatusProvider) {

    /**
     * Delegated to lazyNone. The block finds the fragment by id, and the cast throws if no
     * NavHostFragment sits under that id.
     */
    private val navController: NavController by lazyNone {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.res_0x7f0a06d4) as NavHostFragment
        navHost.navController
    }

    /**
     * Overrides the graph's declared start so the user lands on the checkout screen.
     */
    fun openInitialFlow() {
        val graph = navController.navInflater.inflate(R.xml.graph_transactions)
        graph.setStartDestination(R.id.checkoutFragment)
        navController.setGraph(graph, null)
    }

    /**
     * Resets to the graph's declared start with no arguments, exactly as each other show method
     * that passes only the resource id does.
     */
    fun showPostGraph() {
        navController.setGraph(R.xml.graph_transactions)
    }

    fun showDefaultFlow() {
        navController.setGraph(R.xml.graph_transactions)
    }

    fun showSellerFlow() {
        navController.setGraph(R.xml.graph_transactions)
    }

    fun showBuyerFlow() {
        navController.setGraph(R.xml.graph_transactions)
    }

    fun showSettingsFlow() {
        navController.setGraph(R.xml.graph_transactions)
    }

    fun showPaymentFlow() {
        navController.setGraph(R.xml.graph_transactions)
    }

    fun showPayoutFlow() {
        navController.setGraph(R.xml.graph_transactions)
    }

    override fun openBuyerOnboardingV2(skipVisible: Boolean) {
        val graph = with(navController.navInflater) {
            // First match wins: the new buy-now buyer's onboarding, the new buyer's (only when skipVisible, the
            // buy-now flag, is false), then the consistent buyer's. Otherwise, past their caps, the onboarding of the
            // buyer's flow: the buy-now one where the buy-now flag is set, else the new buyer's.
            when {
                storage.isLoading() ->
                    inflateGraphWithStart(this, R.id.newBuyNowBuyerOnboardingFragment)

                skipVisible.not() && storage.isVisible() ->
                    inflateGraphWithStart(this, R.id.newBuyerOnboardingFragment)

                storage.isEnabled() ->
                    inflateGraphWithStart(this, R.id.consistentBuyerOnboardingFragment)

                else -> inflate(R.xml.graph_transactions)
                    .apply {
                        // Example: with all three flags false, skipVisible true starts at the
                        // buy-now buyer's onboarding, and false starts at the new buyer's.
                        setStartDestination(if (skipVisible) R.id.newBuyNowBuyerOnboardingFragment else R.id.newBuyerOnboardingFragment)
                    }
            }
        }

        // Assigning the graph property sets it without start arguments.
        navController.graph = graph
    }

    fun showWelcomeFlow() {
        navController.setGraph(R.xml.graph_transactions)
    }

    /**
     * Home is the main flow, which resets the graph to its declared start.
     */
    fun showHome() {
        showMainFlow()
    }

    fun showPurchasesFlow() {
        navController.setGraph(R.xml.graph_transactions)
    }

    fun showSalesFlow() {
        navController.setGraph(R.xml.graph_transactions)
    }

    fun showKycPayoutFlow() {
        // The entry point is passed as start arguments under the key entryPoint, so the start
        // destination receives the SETTINGS entry point.
        navController.setGraph(R.xml.graph_transactions, Bundle().apply {
            putParcelable("entryPoint", KYCPayoutEntryPoint.SETTINGS)
        })
    }

    fun showOrdersFlow() {
        navController.setGraph(R.xml.graph_transactions)
    }

    fun showBuyerStart() {
        val graph = navController.navInflater.inflate(R.xml.graph_transactions)
        graph.setStartDestination(R.id.starterBuyerFragment)
        navController.setGraph(graph, null)
    }

    /**
     * Uses the same flag cascade as openBuyerOnboardingV2. When no flag matches, it starts at the
     * shipping onboarding screen whatever skipVisible is.
     */
    fun setOnboardingStart(skipVisible: Boolean) {
        val graph = with(navController.navInflater) {
            when {
                storage.isLoading() ->
                    inflateGraphWithStart(this, R.id.newBuyNowBuyerOnboardingFragment)

                skipVisible.not() && storage.isVisible() ->
                    inflateGraphWithStart(this, R.id.newBuyerOnboardingFragment)

                storage.isEnabled() ->
                    inflateGraphWithStart(this, R.id.consistentBuyerOnboardingFragment)

                else -> inflate(R.xml.graph_transactions)
                    .apply {
                        setStartDestination(R.id.onboardingShippingStartFragment)
                    }
            }
        }

        navController.graph = graph
    }

    fun showAddressFlow() {
        navController.setGraph(R.xml.graph_transactions)
    }

    fun showMainFlow() {
        navController.setGraph(R.xml.graph_transactions)
    }

    fun showAccountFlow() {
        navController.setGraph(R.xml.graph_transactions)
    }

    /**
     * Opens the sales tabs with isBuyerTab telling whether the logged-in user is the given buyer.
     * A logged-out session throws IllegalStateException through error, and so does a logged-in
     * session with an empty user id.
     */
    fun showBuyerTab(buyerId: String) {
        when (val sessionStatus = sessionStatusProvider.sessionStatus) {
            is SessionState.LoggedIn -> {
                val userId = sessionStatus.userId
                if (userId.isEmpty()) error("User should be logged.")
                val graph = navController.navInflater.inflate(R.xml.graph_transactions)
                graph.setStartDestination(R.id.salesTabsFragment)
                navController.setGraph(
                    graph,
                    Bundle().apply {
                        // Example: userId "42" with buyerId "42" gives true, and "42" with "7"
                        // gives false. The comparison is exact and case-sensitive.
                        putBoolean("isBuyerTab", userId.equals(buyerId))
                    })
            }

            SessionState.NotLoggedIn -> error("User should be logged.")
        }
    }

    fun showDisputeFlow() {
        navController.setGraph(R.xml.graph_transactions)
    }

    fun showRefundFlow() {
        navController.setGraph(R.xml.graph_transactions)
    }

    fun showTrackingFlow() {
        navController.setGraph(R.xml.graph_transactions)
    }

    fun showCheckoutFlow() {
        navController.setGraph(R.xml.graph_transactions)
    }

    /**
     * When storage.isAvailable is true, the start is the payment method selection. Otherwise it is
     * the pick-up selectable screen.
     */
    fun showPaymentMethods() {
        val graph = navController.navInflater.inflate(R.xml.graph_transactions)
        if (storage.isAvailable()) {
            graph.setStartDestination(R.id.paymentMethodSelectionFragment)
        } else {
            graph.setStartDestination(R.id.pickUpApmSelectableFragment)
        }
        navController.setGraph(graph, null)
    }

    fun showSummaryFlow() {
        navController.setGraph(R.xml.graph_transactions)
    }

    /**
     * With onboarding false, the plain graph is set and no flags are read.
     */
    fun setStartGraph(onboarding: Boolean) {
        val graph = if (onboarding) {
            with(navController.navInflater) {
                when {
                    storage.isLoading() ->
                        inflateGraphWithStart(this, R.id.newBuyNowBuyerOnboardingFragment)

                    // Inside this branch onboarding is true, so this condition is always false and
                    // isVisible is not consulted.
                    onboarding.not() && storage.isVisible() ->
                        inflateGraphWithStart(this, R.id.newBuyerOnboardingFragment)

                    // When neither isLoading nor isEnabled holds, the graph keeps its declared
                    // start destination.
                    storage.isEnabled() ->
                        inflateGraphWithStart(this, R.id.consistentBuyerOnboardingFragment)

                    else -> inflate(R.xml.graph_transactions)
                }
            }
        } else {
            navController.navInflater.inflate(R.xml.graph_transactions)
        }
        navController.setGraph(graph, null)
    }

    companion object {

        /**
         * Repeats the nav host lookup without the lazy delegate, so each call searches the
         * fragment manager again. It can be called from Java as a static method.
         */
        @JvmStatic
        fun findNavHost(controller: NavGraphController): NavController =
            (controller.activity.supportFragmentManager.findFragmentById(R.id.res_0x7f0a06d4) as NavHostFragment)
                .navController

        /**
         * Shared by the onboarding cascades: it inflates a fresh graph_transactions and overrides
         * only its start destination.
         */
        private fun inflateGraphWithStart(
            inflater: NavInflater,
            @IdRes startDestination: Int
        ): NavGraph =
            inflater
                .inflate(R.xml.graph_transactions)
                .apply {
                    setStartDestination(startDestination)
                }
    }
}
