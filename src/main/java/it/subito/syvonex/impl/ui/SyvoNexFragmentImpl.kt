/*
 * Hosts the SyvoNex screen inside a fragment. Its dependencies are injected into the fields when
 * the fragment attaches. onCreateView then returns a Compose view that hands those dependencies,
 * along with the fragment itself, to SyvoNexScreen, wrapped in CorporateTheme and Inject. The
 * fields have to be filled before onCreateView runs, and injecting at attach time guarantees that
 * in the normal fragment lifecycle.
 */
package it.subito.syvonex.impl.ui

import injection.FragmentInjector
import adin.thankyou.TelveLixIntentContract
import adin.thankyou.CartProlongContract
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.compose.content
import app.ui.theme.CorporateTheme
import inapp.review.InAppReviewManager
import it.subito.adinweb.impl.WebNavigationDialogFragmentFactory
import it.subito.syvonex.api.SyvoNexFragment
import it.subito.syvonex.impl.ui.composable.SyvoNexScreen
import it.subito.mviarchitecture.api.utils.Inject
import it.subito.trust.impl.pab.PabStability
import feedback.FeedbackInputFragmentFactory
import survey.SurveyPromptFactory
import viewmodel.AssistedViewModelFactory

class SyvoNexFragmentImpl : SyvoNexFragment() {

    /**
     * None of the lateinit fields is assigned in this class, and reading one before it is set
     * throws UninitializedPropertyAccessException. onCreateView therefore depends on all of them
     * being filled during onAttach.
     */
    lateinit var webDialogFactory: WebNavigationDialogFragmentFactory

    lateinit var surveyPromptFactory: SurveyPromptFactory

    lateinit var feedbackInputFragmentFactory: FeedbackInputFragmentFactory

    lateinit var thankYouPageContract: TelveLixIntentContract

    lateinit var cartContract: CartProlongContract

    lateinit var pickABuyerFragmentFactory: PabStability

    lateinit var inAppReviewManager: InAppReviewManager

    lateinit var viewModelFactory: AssistedViewModelFactory

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the fields are populated before the base attach
        // logic or any later lifecycle callback can read them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        // content {} returns a ComposeView. The theme wraps Inject so that everything inside
        // SyvoNexScreen picks up CorporateTheme.
        CorporateTheme {
            // Inject is given viewModelFactory and makes it available to the content lambda that
            // builds SyvoNexScreen.
            Inject(viewModelFactory) {
                // SyvoNexScreen receives the fragment itself and every injected field except
                // viewModelFactory, which goes to Inject instead.
                SyvoNexScreen(
                    parentFragment = this@SyvoNexFragmentImpl,
                    webDialogFactory = webDialogFactory,
                    feedbackInputFragmentFactory = feedbackInputFragmentFactory,
                    cartContract = cartContract,
                    thankYouPageContract = thankYouPageContract,
                    pickABuyerFragmentFactory = pickABuyerFragmentFactory,
                    surveyPromptFactory = surveyPromptFactory,
                    inAppReviewManager = inAppReviewManager,
                )
            }
        }
    }
}
