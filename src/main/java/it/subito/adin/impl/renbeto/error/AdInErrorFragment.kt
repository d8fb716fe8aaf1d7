/*
 * Shows a full-screen error inside the RenbeTo flow, driven by the RenbeToErrorConfiguration it
 * receives as a navigation argument. onCreateView derives the title, optional subtitle, message,
 * tone and illustration from the error type, turns each present CTA into a button, and renders
 * them in a Compose scaffold. Button taps go through the companion handlers, which either report
 * the CTA to the injected RenbeToEditor and pop back, or open an external page. Injection happens
 * in onCreate, so the injected fields can be used from onCreateView onwards.
 */
package it.subito.adin.impl.renbeto.error

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import renravel.AdInProAutoForceMultigestionaleToggle
import app.campaigns.UrlLauncher
import injection.FragmentInjector
import app.ui.action.MenuAction
import app.ui.theme.CorporateTheme
import contentinfo.contentInfoScaffoldWithText
import it.subito.adin.impl.R
import it.subito.adin.impl.renbeto.error.AdInErrorType.GENERIC
import it.subito.adin.impl.renbeto.error.AdInErrorType.IMAGES
import it.subito.adin.impl.renbeto.error.AdInErrorType.NETWORK
import it.subito.adin.impl.renbeto.error.AdInErrorType.NOT_FOUND
import it.subito.adin.impl.renbeto.error.AdInErrorType.PRO_AUTO_FORCE_MULTIGESTIONALE
import it.subito.adin.impl.renbeto.error.AdInErrorType.PRO_MONTHLY_THRESHOLD
import it.subito.adin.impl.renbeto.error.AdInErrorType.THRESHOLD
import it.subito.adin.impl.renbeto.flowstate.RenbeToEditor
import app.ui.theme.CactusThemeValues
import it.subito.common.ui.compose.composables.ButtonVariant
import javax.inject.Inject
import ui.notification.Tone

internal class AdInErrorFragment : Fragment() {
    /**
     * The delegate reads the configuration from the fragment arguments on first access; every
     * error-dependent choice below keys off its errorType and step.
     */
    private val navArgs: AdInErrorFragmentArgs by navArgs()
    /**
     * Receives the chosen CTA through showWarning or showError, depending on the configuration's
     * step.
     */
    @Inject
    lateinit var model: RenbeToEditor

    @Inject
    lateinit var chromeCustomTabsLauncher: UrlLauncher

    /**
     * Supplies the title, description and CTA URL for PRO_AUTO_FORCE_MULTIGESTIONALE; evaluate()
     * is called again at each use rather than cached.
     */
    @Inject
    lateinit var adinProAutoForceMultigestionaleToggle: AdInProAutoForceMultigestionaleToggle

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Back press leaves the whole flow instead of returning to the previous step
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            activity?.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to run before onCreateView, which reads the toggle and builds click handlers that
        // use the injected fields.
        FragmentInjector.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val errorConfiguration = navArgs.errorConfig
        val errorType = errorConfiguration.errorType
        // The when has no else branch, so it must cover every AdInErrorType; adding a type breaks
        // compilation here until it gets a title.
        val title = when (errorType) {
            THRESHOLD -> getString(R.string.RENBETO_ERROR_UPDATE_REQUIRED_TITLE)
            PRO_MONTHLY_THRESHOLD -> getString(R.string.RENBETO_ERROR_PRO_MONTHLY_THRESHOLD_TITLE)
            PRO_AUTO_FORCE_MULTIGESTIONALE -> adinProAutoForceMultigestionaleToggle.evaluate().titleDialog
            NETWORK, IMAGES, GENERIC, NOT_FOUND -> getString(R.string.RENBETO_ERROR_GENERIC_SUBMIT_TITLE)
        }
        // Null for THRESHOLD, PRO_MONTHLY_THRESHOLD and PRO_AUTO_FORCE_MULTIGESTIONALE, so no
        // description reaches ErrorContentPreview; NOT_FOUND, for example, gets the sold or
        // deactivated text.
        val subtitle: String? = when (errorType) {
            THRESHOLD -> null
            PRO_MONTHLY_THRESHOLD -> null
            NOT_FOUND -> getString(R.string.RENBETO_ERROR_SOLD_DEACTIVATED_DESCRIPTION)
            PRO_AUTO_FORCE_MULTIGESTIONALE -> null
            NETWORK -> getString(R.string.RENBETO_ERROR_NETWORK_DESCRIPTION)
            IMAGES -> getString(R.string.RENBETO_ERROR_IMAGES_DESCRIPTION)
            GENERIC -> getString(R.string.RENBETO_ERROR_GENERIC_SUBMIT_DESCRIPTION)
        }
        val message: String = when (errorType) {
            THRESHOLD -> getString(R.string.RENBETO_ERROR_UPDATE_REQUIRED_SUBTITLE)
            PRO_MONTHLY_THRESHOLD -> getString(R.string.RENBETO_PRO_MONTHLY_THRESHOLD_SUBTITLE)
            NOT_FOUND -> getString(R.string.RENBETO_ERROR_SOLD_DEACTIVATED_MESSAGE)
            PRO_AUTO_FORCE_MULTIGESTIONALE -> adinProAutoForceMultigestionaleToggle.evaluate().descriptionDialog
            NETWORK -> getString(R.string.RENBETO_ERROR_NETWORK_MESSAGE)
            IMAGES -> getString(R.string.RENBETO_ERROR_IMAGES_MESSAGE)
            GENERIC -> getString(R.string.RENBETO_ERROR_GENERIC_SUBMIT_MESSAGE)
        }

        // A button is built only when the CTA exists and getMessageResId returns a label for it
        // and this error type; otherwise the action stays null and is dropped below. Inside the
        // click lambda, it still refers to the outer CTA and this to the fragment.
        val primaryAction = errorConfiguration.primaryCta?.let {
            val actionLabel = getMessageResId(it, errorType)
            actionLabel?.let { id ->
                MenuAction(
                    id,
                    ButtonVariant.Solid,
                    {
                        // The outcome of a primary tap depends on the error type; see
                        // handleErrorCta.
                        handleErrorCta(errorConfiguration, this, it)
                    },
                    200L
                )
            }
        }
        val secondaryAction = errorConfiguration.secondaryCta?.let {
            val actionLabel = getMessageResId(it, errorType)
            actionLabel?.let { id ->
                MenuAction(
                    id,
                    ButtonVariant.Outline,
                    {
                        // Secondary taps always report the CTA and pop back, whatever the error
                        // type.
                        handleAndNavigateUp(this, it)
                    },
                    200L
                )
            }
        }

        return content {
            CorporateTheme {
                // The secondary action goes first; null actions are left out, so zero, one or two
                // buttons appear.
                val actions = listOfNotNull(secondaryAction, primaryAction)
                val content: @Composable ColumnScope.() -> Unit = {
                    ErrorContentPreview(
                        description = subtitle,
                        style = when (errorType) {
                            // IMAGES is the only type shown with the Notice tone; every other type
                            // uses Negative.
                            IMAGES -> Tone.Notice
                            else -> Tone.Negative
                        },
                        illustration = when (errorType) {
                            IMAGES -> R.drawable.img_error_generic_listing
                            NETWORK -> R.drawable.img_general_error
                            else -> R.drawable.img_generic_error
                        },
                        message = message
                    )
                }

                contentInfoScaffoldWithText(
                    title = title,
                    titleAlign = TextAlign.Center,
                    info = null,
                    iconRes = R.drawable.ic_placeholder,
                    buttons = actions,
                    color = CactusThemeValues.colors.background,
                    content = content
                )
            }
        }
    }

    internal companion object {
        /**
         * For THRESHOLD, NETWORK, IMAGES, GENERIC and NOT_FOUND the CTA is reported and the screen
         * is popped. For the two pro types an external page is opened instead, nothing is reported
         * to the model and this screen is not popped.
         */
        internal fun handleErrorCta(
            errorConfiguration: RenbeToErrorConfiguration,
            fragment: AdInErrorFragment,
            it: AdInErrorCta
        ) {
            when (errorConfiguration.errorType) {
                THRESHOLD, NETWORK, IMAGES, GENERIC, NOT_FOUND -> {
                    fragment.dispatchErrorAction(it)
                    fragment.findNavController().navigateUp()
                }

                PRO_AUTO_FORCE_MULTIGESTIONALE -> {
                    // Opens the URL returned by the toggle evaluation, using the fragment's
                    // context.
                    fragment.chromeCustomTabsLauncher.launch(
                        fragment.requireContext(),
                        fragment.adinProAutoForceMultigestionaleToggle.evaluate().urlCtaDialog
                    )
                }

                PRO_MONTHLY_THRESHOLD -> {
                    // Hands the fixed URL from string resources to whatever app handles
                    // ACTION_VIEW.
                    fragment.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            fragment.getString(R.string.RENBETO_ERROR_PRO_MONTHLY_THRESHOLD_CTA_URL)
                                .toUri()
                        )
                    )
                }
            }
        }

        internal fun handleAndNavigateUp(
            fragment: AdInErrorFragment,
            it: AdInErrorCta
        ) {
            fragment.dispatchErrorAction(it)
            fragment.findNavController().navigateUp()
        }
    }

    /**
     * Step 1 maps to showWarning and step 4 to showError. Any other step value, such as 2, reports
     * nothing, although both callers still navigate up afterwards.
     */
    private fun dispatchErrorAction(errorAction: AdInErrorCta) {
        when (navArgs.errorConfig.step) {
            1 -> model.showWarning(errorAction)
            4 -> model.showError(errorAction)
        }
    }
}
