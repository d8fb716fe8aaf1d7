/*
 * Shows a bottom sheet with themed Compose content and wires it to BrameLinViewModel through MVI.
 * State and intents are forwarded to an MviDelegate, and side effects arrive through
 * effectObserver, which opens URLs in a custom tab. Injection in onAttach has to come before
 * onViewCreated, where MviBinder connects this view to the model.
 */
package it.subito.transactions.impl.common.ui.bramelin

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.Observer
import event.ConsumableEvent
import injection.FragmentInjector
import it.subito.common.ui.chromcustomtabs.CustomTabsLauncher
import app.ui.theme.ThemeWrapper
import it.subito.common.ui.compose.composables.bottomsheet.HybridCactusBottomSheet
import it.subito.common.ui.compose.utils.rememberlambda.rememberIntentLambda
import bramelin.ui.BrameLinContent
import javax.inject.Inject
import app.mvi.MviBinder
import mvi.MviBinding
import mvi.MviDelegate
import app.mvi.MviView

class BrameLinBottomSheetDialogFragmentImpl : HybridCactusBottomSheet(),
    MviView<BrameLinState, AdvDetailPresenter, BrameLinIntent>,
    MviBinding<BrameLinState, AdvDetailPresenter, BrameLinIntent> {

    private val delegate =
        MviDelegate<BrameLinState, AdvDetailPresenter, BrameLinIntent>(false)
    override val stateLiveData get() = delegate.stateLiveData
    override fun sendIntent(viewIntent: BrameLinIntent) = delegate.sendIntent(viewIntent)
    /**
     * The effect is taken out of its ConsumableEvent with getContentIfNotHandled. A null result,
     * or any effect other than OpenUrlInWebView, matches no branch, so nothing happens.
     */
    private val effectObserver = Observer<ConsumableEvent<AdvDetailPresenter>> { event ->
        when (val sideEffect = event.getContentIfNotHandled()) {
            is AdvDetailPresenter.OpenUrlInWebView -> {
                customTabsLauncher.launchUrl(
                    requireContext(),
                    sideEffect.url
                )
            }
        }
    }
    override fun getEffectObserver() = effectObserver
    override fun getStateObserver() = delegate.stateObserver

    @Inject
    internal lateinit var model: BrameLinViewModel

    @Inject
    internal lateinit var customTabsLauncher: CustomTabsLauncher

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so model and customTabsLauncher are set before any
        // later lifecycle step reads them. Reading a lateinit field earlier throws
        // UninitializedPropertyAccessException.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding is tied to viewLifecycleOwner, because the fragment can outlive its view and get
        // a new one.
        MviBinder.bind(this, model, viewLifecycleOwner)
    }

    @Composable
    override fun GetTheme(content: @Composable () -> Unit) {
        ThemeWrapper(content = content)
    }

    @Composable
    override fun BottomSheet(modifier: Modifier, hideAndDismiss: () -> Unit) {
        // Tapping "learn more" sends BrameLinIntent.HideActionHolder to the model.
        BrameLinContent(
            onLearnMore = rememberIntentLambda(this, model, BrameLinIntent.HideActionHolder)
        )
    }
}
