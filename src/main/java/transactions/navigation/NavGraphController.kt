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
import session.provider.SessionStatusProvider

/**
 * Each show/set method replaces the activity's whole navigation graph. Replacing it drops the
 * previous graph's back stack and opens the new start destination.
 */
class NavGraphController(
    private val activity: TrxActivity,
    private val storage: FeatureFlags,
    private val sessionStatusProvider: SessionStatusProvider,
) : NavGraphNavigation {

    /**
     * This is looked up on first use. By then fragmentContainer must hold a NavHostFragment,
     * otherwise the cast throws.
     */
    private val navController: NavController by lazyNone {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        navHost.navController
    }

    override fun openInitialFlow() {
        val graph = navController.navInflater.inflate(R.navigation.graph_initial_flow)
        // This start destination overrides the one declared in graph_initial_flow.
        graph.setStartDestination(R.id.checkoutFragment)
        navController.setGraph(graph)
    }

    override fun showPostGraph() {
        navController.setGraph(R.navigation.graph_post_checkout)
    }

    override fun showDefaultFlow() {
        navController.setGraph(R.navigation.graph_default_integration)
    }

    override fun showSellerFlow() {
        navController.setGraph(R.navigation.graph_seller_integration)
    }

    override fun showBuyerFlow() {
        navController.setGraph(R.navigation.graph_buyer_integration)
    }

    override fun showSettingsFlow() {
        navController.setGraph(R.navigation.graph_settings_integration)
    }

    override fun showPaymentFlow() {
        navController.setGraph(R.navigation.graph_payment_management)
    }

    override fun showPayoutFlow() {
        navController.setGraph(R.navigation.graph_payout_management)
    }

    override fun setOnboardingGraph(skipVisible: Boolean) {
        val graph = with(navController.navInflater) {
            // First match wins: isLoading, then isVisible (only when skipVisible is false), then
            // isEnabled. Otherwise the graph starts at carrier selection.
            when {
                storage.isLoading() ->
                    inflateGraphWithStart(this, R.id.onboardingInitialFragment)

                skipVisible.not() && storage.isVisible() ->
                    inflateGraphWithStart(this, R.id.shippingCarrierSelectionFragment)

                storage.isEnabled() ->
                    inflateGraphWithStart(this, R.id.shippingPickupDateSelectionFragment)

                else -> inflate(R.navigation.graph_shipping_starting_with_delivery_type)
                    .apply {
                        setStartDestination(R.id.shippingCarrierSelectionFragment)
                    }
            }
        }

        // Assigning the property is the same as setGraph(graph) with no arguments.
        navController.graph = graph
    }

    override fun showWelcomeFlow() {
        navController.setGraph(R.navigation.graph_welcome)
    }

    override fun showHome() {
        showMainFlow()
    }

    override fun showPurchasesFlow() {
        navController.setGraph(R.navigation.graph_purchases)
    }

    override fun showSalesFlow() {
        navController.setGraph(R.navigation.graph_sales)
    }

    override fun showKycPayoutFlow() {
        // The graph's start destination receives entryPoint = SETTINGS in its argument bundle.
        navController.setGraph(R.navigation.graph_kyc_payout_management, Bundle().apply {
            putParcelable("entryPoint", KYCPayoutEntryPoint.SETTINGS)
        })
    }

    override fun showOrdersFlow() {
        navController.setGraph(R.navigation.graph_orders)
    }

    override fun showBuyerStart() {
        val graph = navController.navInflater.inflate(R.navigation.graph_generic)
        graph.setStartDestination(R.id.starterBuyerFragment)
        navController.setGraph(graph)
    }

    override fun setOnboardingStart(skipVisible: Boolean) {
        val graph = with(navController.navInflater) {
            when {
                storage.isLoading() ->
                    inflateGraphWithStart(this, R.id.onboardingInitialFragment)

                skipVisible.not() && storage.isVisible() ->
                    inflateGraphWithStart(this, R.id.shippingCarrierSelectionFragment)

                storage.isEnabled() ->
                    inflateGraphWithStart(this, R.id.shippingPickupDateSelectionFragment)

                else -> inflate(R.navigation.graph_shipping_starting_with_delivery_type)
                    .apply {
                        // This fallback start destination is the only difference from
                        // setOnboardingGraph.
                        setStartDestination(R.id.onboardingShippingStartFragment)
                    }
            }
        }

        navController.graph = graph
    }

    override fun showAddressFlow() {
        navController.setGraph(R.navigation.graph_address_integration)
    }

    override fun showMainFlow() {
        navController.setGraph(R.navigation.graph_main_flow)
    }

    override fun showAccountFlow() {
        navController.setGraph(R.navigation.graph_account)
    }

    /**
     * Throws IllegalStateException when logged out or when the user id is empty. isBuyerTab is
     * true only when the logged-in id equals buyerId exactly.
     */
    override fun showBuyerTab(buyerId: String) {
        when (val sessionStatus = sessionStatusProvider.sessionStatus) {
            is SessionState.LoggedIn -> {
                val userId = sessionStatus.userId
                if (userId.isEmpty()) error("User should be logged.")
                val graph = navController.navInflater.inflate(R.navigation.graph_sales)
                graph.setStartDestination(R.id.salesTabsFragment)
                navController.setGraph(
                    graph,
                    Bundle().apply {
                        putBoolean("isBuyerTab", userId.equals(buyerId))
                    })
            }

            SessionState.NotLoggedIn -> error("User should be logged.")
        }
    }

    override fun showDisputeFlow() {
        navController.setGraph(R.navigation.graph_dispute_integration)
    }

    override fun showRefundFlow() {
        navController.setGraph(R.navigation.graph_refund_integration)
    }

    override fun showTrackingFlow() {
        navController.setGraph(R.navigation.graph_tracking_integration)
    }

    override fun showCheckoutFlow() {
        navController.setGraph(R.navigation.graph_checkout)
    }

    override fun showPaymentMethods() {
        val graph = navController.navInflater.inflate(R.navigation.graph_payment_methods)
        // When isAvailable is false, the flow starts at pickup APM selection instead of general
        // method selection.
        if (storage.isAvailable()) {
            graph.setStartDestination(R.id.paymentMethodSelectionFragment)
        } else {
            graph.setStartDestination(R.id.pickUpApmSelectableFragment)
        }
        navController.setGraph(graph)
    }

    override fun showSummaryFlow() {
        navController.setGraph(R.navigation.graph_summary)
    }

    override fun setStartGraph(onboarding: Boolean) {
        // When onboarding is false, the shipping graph keeps its declared start destination.
        val graph = if (onboarding) {
            with(navController.navInflater) {
                when {
                    storage.isLoading() ->
                        inflateGraphWithStart(this, R.id.onboardingInitialFragment)

                    onboarding.not() && storage.isVisible() ->
                        inflateGraphWithStart(this, R.id.shippingCarrierSelectionFragment)

                    storage.isEnabled() ->
                        inflateGraphWithStart(this, R.id.shippingPickupDateSelectionFragment)

                    else -> inflate(R.navigation.graph_shipping_starting_with_delivery_type)
                }
            }
        } else {
            navController.navInflater.inflate(R.navigation.graph_shipping_starting_with_delivery_type)
        }
        navController.setGraph(graph)
    }

    companion object {

        /**
         * Does the same lookup as navController but skips its cached value. It is callable from
         * Java as a static method.
         */
        @JvmStatic
        fun findNavHost(controller: NavGraphController): NavController =
            (controller.activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment)
                .navController

        /**
         * All onboarding variants inflate the same shipping graph and differ only in their start
         * destination.
         */
        private fun inflateGraphWithStart(
            inflater: NavInflater,
            @IdRes startDestination: Int
        ): NavGraph =
            inflater
                .inflate(R.navigation.graph_shipping_starting_with_delivery_type)
                .apply {
                    setStartDestination(startDestination)
                }
    }
}
