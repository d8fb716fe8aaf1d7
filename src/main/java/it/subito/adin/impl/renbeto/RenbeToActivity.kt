/*
 * Hosts a multi-step flow inside a NavController host fragment, wiring injection, toolbar, back
 * handling, the navigation graph and destination tracking in onCreate. Fragments report back
 * through the RenbeToComponent callbacks when they are shown, fail or are dismissed. The activity
 * turns each report into a navigation: to the next step, to an error destination, or to the
 * thank-you step with a purchase status. The toolbar's progress bar shows both step progress and
 * loading. Injection has to come first, because back handling, graph setup and destination changes
 * all reach the presenter.
 */
package it.subito.adin.impl.renbeto

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import renbeto.actionToStepThankYou
import ui.binding2.ProgressToolbarBinding
import renravel.AdInExperimentToggle
import app.adin.RenbeToPresenter
import app.adin.MiscHelpers
import app.ui3.intentExtraProperty
import app.ui3.lazyRequiredByteExtra
import app.ui3.setVisibleOrGone
import app.screen.ViewCallbacks
import it.subito.adin.api.renbeto.AdInEntryPoint
import it.subito.adin.impl.renbeto.error.AdInErrorCta
import it.subito.adin.impl.renbeto.error.AdInErrorType
import it.subito.adin.impl.renbeto.error.RenbeToErrorConfiguration
import it.subito.adin.impl.renbeto.flowstate.RenbeToComponent
import it.subito.adin.impl.renbeto.flowstate.RenbeToEditor
import it.subito.adin.impl.renbeto.promote.TalviTecPurchaseStatus
import it.subito.adin.impl.renbeto.stepone.QuasaRenOneDirections
import it.subito.adin.impl.renbeto.stepone.QuasaRenOneFragment
import it.subito.adin.impl.renbeto.stepthankyou.QuasaRenThankYouDirections
import it.subito.adin.impl.renbeto.stepthankyou.QuasaRenThankYouFragment
import it.subito.adin.impl.renbeto.steptwo.QuasaRenTwoFragment
import it.subito.vertical.api.view.widget.DialogButtonConfiguration
import it.subito.vertical.api.view.widget.VerticalCactusDialogFragment
import logging2.AndroidInjection
import javax.inject.Inject

class RenbeToActivity : AppCompatActivity(), RenbeToComponent, ViewCallbacks {

    private lateinit var binding: ProgressToolbarBinding

    @Inject
    lateinit var presenter: RenbeToPresenter

    @Inject
    lateinit var model: RenbeToEditor

    @Inject
    lateinit var dependency: AdInExperimentToggle

    /**
     * Read lazily from the launching intent under the same key that setupNavGraph forwards to the
     * graph as a start argument.
     */
    val entryPoint: AdInEntryPoint by lazyRequiredByteExtra("KEY_AD_IN_ENTRYPOINT", null)

    /**
     * Falls back to an empty string when the intent carries no title; it is forwarded to the nav
     * graph alongside the entry point.
     */
    val adTitle: String by intentExtraProperty("KEY_AD_IN_TITLE", "")

    /**
     * Lazy because the host fragment's view exists only after setContentView; looking it up
     * earlier in onCreate would throw.
     */
    private val navController: NavController by lazy { findNavController(R.id.adInNavHostFragment) }

    /**
     * Enabled from construction, so once setupCallbacks registers it, back presses go to the
     * presenter instead of the default finish while the activity is started.
     */
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true /* enabled by default */) {
            override fun handleOnBackPressed() {
                presenter.onBackPressed()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads presenter, model or dependency, since those lateinit
        // fields stay unset until this call.
        AndroidInjection.inject(this)

        binding = ProgressToolbarBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        // The listener is added after the graph is set; NavController then calls it at once with
        // the current start destination, so the presenter still sees the first step.
        setupToolbar(entryPoint)
        setupCallbacks()
        setupNavGraph()
        setupDestinationListener()
    }

    private fun setupToolbar(entryPoint: AdInEntryPoint) = with(binding) {
        toolbar.setNavigationIcon(R.drawable.ic_adin_close_white)
        // Any entry point other than CalvoVia is treated as an edit.
        toolbar.setTitle(
            if (entryPoint is AdInEntryPoint.CalvoVia) R.string.ad_in_title
            else R.string.ad_edit_title
        )
        toolbar.setNavigationOnClickListener(RenbeToClickListener(this@RenbeToActivity))
    }

    private fun setupCallbacks() {
        onBackPressedDispatcher.addCallback(
            this,
            backPressedCallback,
        )
    }

    private fun setupNavGraph() {
        // The entry point and title become start-destination arguments, so the first step receives
        // the same values as the intent.
        navController.setGraph(
            R.xml.ad_in_flow_graph,
            bundleOf(
                "KEY_AD_IN_ENTRYPOINT" to entryPoint,
                "KEY_AD_IN_TITLE" to adTitle,
            )
        )

        presenter.updateProgress()
    }

    fun navigateUp() { navController.navigateUp() }

    fun setStepProgress(progress: Int) { binding.progressBar.progress = progress }

    override fun setLoading(loading: Boolean) {
        binding.progressBar.setVisibleOrGone(loading, false)
    }

    fun showConfirmationDialog() {
        val title = getString(R.string.vertical_tracking_dialog_title)
        // CalvoVia and AdEditRefuse each get their own message; every other entry point falls
        // through to the accept message.
        val message = when (entryPoint) {
            is AdInEntryPoint.CalvoVia -> getString(R.string.vertical_tracking_dialog_message)
            is AdInEntryPoint.AdEditRefuse -> getString(
                R.string.vertical_tracking_dialog_message_refuse
            )

            else -> getString(R.string.vertical_tracking_dialog_message_accept)
        }
        val positiveButton = DialogButtonConfiguration(
            text = getString(R.string.vertical_tracking_dialog_positive_button),
            type = DialogButtonConfiguration.ButtonType.SOLID,
        )
        val negativeButton = DialogButtonConfiguration(
            text = getString(R.string.vertical_tracking_dialog_negative_button),
            type = DialogButtonConfiguration.ButtonType.TEXT,
        )

        // The dialog is shown without a tag; its button results arrive under the two request keys
        // registered below.
        VerticalCactusDialogFragment
            .newInstance(title, message, positiveButton, negativeButton)
            .show(supportFragmentManager, null)

        // Registering with this activity as lifecycle owner delivers results only while it is at
        // least started and replaces any earlier listener for the same key, so repeated dialogs
        // don't stack listeners.
        supportFragmentManager.setFragmentResultListener(
            "positive_button_request",
            this,
            PositiveButtonResultListener(this)
        )
        supportFragmentManager.setFragmentResultListener(
            "negative_button_request",
            this,
            NegativeButtonResultListener(this)
        )
    }

    private fun setupDestinationListener() {
        navController.addOnDestinationChangedListener(RenbeToDestinationListener(this))
    }

    override fun onFragmentShown(fragment: Fragment) {
        // Only the first step's shown event opens the confirmation dialog; any other fragment
        // makes the activity navigate up one destination.
        when (fragment) {
            is QuasaRenOneFragment -> showConfirmationDialog()
            else -> navigateUp()
        }
    }

    override fun onFragmentError(fragment: Fragment, errorType: AdInErrorType) {
        // Null when there is no current destination, which then fails every destination guard
        // below.
        val destinationId = navController.currentDestination?.id
        // Each branch checks the current destination as well as the fragment type; anything
        // unmatched throws IllegalStateException. For example, a QuasaRenOneFragment error while
        // the destination is not adInFragmentContainer reaches the else branch and throws, and so
        // does any QuasaRenTwoFragment error.
        val directions = when (fragment) {
            is QuasaRenOneFragment if destinationId == R.id.adInFragmentContainer -> {
                // Step 1 errors: NETWORK offers RETRY, the multigestionale and threshold types
                // each map to their own CTA, and the remaining types get no primary CTA. There is
                // never a secondary CTA here.
                QuasaRenOneDirections.actionToError(
                    errorConfiguration = RenbeToErrorConfiguration(
                        step = 1,
                        errorType = errorType,
                        primaryCta = when (errorType) {
                            AdInErrorType.NETWORK -> AdInErrorCta.RETRY
                            AdInErrorType.PRO_AUTO_FORCE_MULTIGESTIONALE -> AdInErrorCta.GO_TO_MULTIGESTIONALE
                            AdInErrorType.THRESHOLD -> AdInErrorCta.BECOME_PRO
                            AdInErrorType.PRO_MONTHLY_THRESHOLD,
                            AdInErrorType.IMAGES,
                            AdInErrorType.NOT_FOUND,
                            AdInErrorType.GENERIC -> null
                        },
                        secondaryCta = null
                    )
                )
            }
            is QuasaRenTwoFragment -> {
                throw IllegalStateException(
                    "There is no error defined for ${fragment.javaClass.simpleName}"
                )
            }
            is QuasaRenThankYouFragment if (destinationId == R.id.quasaRenThankYouFragmentContainer) -> {
                // Thank-you screen errors are reported as step 4. For example, IMAGES yields
                // CONTINUE plus a secondary RELOAD, NETWORK yields RETRY with no secondary, and
                // PRO_MONTHLY_THRESHOLD yields FILL_FORM.
                QuasaRenThankYouDirections.toErrorDirections(
                    errorConfiguration = RenbeToErrorConfiguration(
                        step = 4,
                        errorType = errorType,
                        primaryCta = when (errorType) {
                            AdInErrorType.PRO_MONTHLY_THRESHOLD -> AdInErrorCta.FILL_FORM
                            AdInErrorType.NETWORK -> AdInErrorCta.RETRY
                            AdInErrorType.IMAGES -> AdInErrorCta.CONTINUE
                            else -> null
                        },
                        secondaryCta = when (errorType) {
                            AdInErrorType.IMAGES -> AdInErrorCta.RELOAD
                            else -> null
                        }
                    )
                )
            }
            else -> {
                throw IllegalStateException(
                    "There is no error defined for ${fragment.javaClass.simpleName}"
                )
            }
        }
        // Clears any loading state, such as the one set in onFragmentDismissed, before showing the
        // error destination.
        setLoading(false)
        navController.navigate(directions)
    }

    override fun onFragmentDismissed(fragment: Fragment) {
        // Loading is switched on before the guards are checked; if no branch matches, nothing
        // navigates and loading stays on.
        setLoading(true)

        val destinationId = navController.currentDestination?.id

        // Advances one step, and only when the current destination matches the dismissing
        // fragment: step one goes to step two, step two goes to the thank-you step with an
        // UNDEFINED purchase status, and thank-you goes to the calvoVia graph.
        when (fragment) {
            is QuasaRenOneFragment if destinationId == R.id.adInFragmentContainer -> {
                MiscHelpers.navigateToAction(
                    action = R.id.action_to_step_two,
                    nav = navController
                )
            }
            is QuasaRenTwoFragment if destinationId == R.id.quasaRenTwoFragmentContainer -> {
                navController.navigate(
                    directions = actionToStepThankYou(
                        purchaseStatus = TalviTecPurchaseStatus.UNDEFINED
                    )
                )
            }
            is QuasaRenThankYouFragment if destinationId == R.id.quasaRenThankYouFragmentContainer -> {
                MiscHelpers.navigateToAction(
                    action = R.id.action_fragmentThankYou_to_calvoViaGraph,
                    nav = navController
                )
            }
        }
    }

    /**
     * onError, onRetry and onClose all jump to the thank-you step and differ only in the purchase
     * status passed: NO_PURCHASE, PURCHASE_ERROR and PURCHASE_COMPLETED respectively.
     */
    override fun onError() {
        navController.navigate(
            directions = actionToStepThankYou(
                purchaseStatus = TalviTecPurchaseStatus.NO_PURCHASE
            )
        )
    }

    override fun onRetry() {
        navController.navigate(
            directions = actionToStepThankYou(
                purchaseStatus = TalviTecPurchaseStatus.PURCHASE_ERROR
            )
        )
    }

    override fun onClose() {
        navController.navigate(
            directions = actionToStepThankYou(
                purchaseStatus = TalviTecPurchaseStatus.PURCHASE_COMPLETED
            )
        )
    }

    override fun onStart2() { /* no-op */ }
}
