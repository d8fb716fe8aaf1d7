/*
 * Shows a package summary inside a Compose bottom sheet and connects it to an injected view model
 * through an MVI delegate. The model is injected in onAttach and bound to the view in
 * onViewCreated. BottomSheet then reads the model's view state and passes it to SummaryContent.
 * User actions become SummaryViewIntent values that dispatchIntent hands to the delegate, which
 * also supplies the state LiveData and observer the MviView contract asks for.
 */
package it.subito.promote.impl.talvitec.packages.summarybottomsheet

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import callbacks.rememberArgCallback
import callbacks.rememberCallback
import event.ConsumableEvent
import injection.FragmentInjector
import app.ui.theme.CactusTheme
import it.subito.common.ui.compose.composables.bottomsheet.HybridCactusBottomSheet
import it.subito.common.ui.compose.localCactusThemeValues
import it.subito.login.impl.passwordexpired.EventDispatchObserver
import it.subito.presentation.api.bindViewToModel
import it.subito.promote.api.model.PaidOption
import it.subito.promote.impl.talvitec.packages.SummaryContent
import javax.inject.Inject
import mvi.MviDelegate
import mvi.MviView

class SummaryBottomSheetFragmentImpl :
    HybridCactusBottomSheet(),
    MviView<SummaryState, SummaryEvent, SummaryViewIntent> {

    @Inject
    lateinit var model: SummaryBottomSheetViewModel

    private val mviDelegate = MviDelegate<SummaryState, SummaryEvent, SummaryViewIntent>(false)

    private val eventObserver: Observer<ConsumableEvent<SummaryEvent>> = EventDispatchObserver(this, 10)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that model is set before any later lifecycle
        // callback or the composable reads it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view's lifecycle owner is passed here rather than the fragment itself.
        bindViewToModel(model, viewLifecycleOwner)
    }

    @Composable
    override fun BottomSheet(
        modifier: Modifier,
        hideAndDismiss: () -> Unit
    ) {
        // The initial SummaryState gives the composable a value before the LiveData first emits;
        // each later emission recomposes the sheet.
        val state by model.viewState().observeAsState(SummaryState(0))
        // When option selection is disabled, SummaryContent receives a null callback instead of
        // one that ignores clicks.
        val onOptionSelected: ((PaidOption) -> Unit)? = if (state.isOptionSelectionEnabled) {
            rememberArgCallback(model) { dispatchIntent(SummaryViewIntent.OptionSelected(it)) }
        } else {
            null
        }
        // Both callbacks are remembered with model as the key, so they are rebuilt only if the
        // model instance changes.
        val onBackPress = rememberCallback(model) { dispatchIntent(SummaryViewIntent.Back) }
        val onClosePress = rememberCallback(model) { dispatchIntent(SummaryViewIntent.Close) }
        SummaryContent(
            packages = state.packages,
            selectedPackage = state.selectedPackage,
            isLoadingFull = state.isLoadingFull,
            isBottomSheetMode = true,
            onBackPress = onBackPress,
            onClosePress = onClosePress,
            modifier = modifier.background(localCactusThemeValues.current.backgroundColor),
            onOptionSelected = onOptionSelected
        )
    }

    @Composable
    override fun GetTheme(content: @Composable () -> Unit) {
        CactusTheme(content = content)
    }

    /**
     * Every UI callback in BottomSheet sends its intent through this method.
     */
    fun dispatchIntent(viewIntent: SummaryViewIntent) {
        mviDelegate.sendIntent(viewIntent)
    }

    /**
     * The state LiveData and its observer both come from the same delegate.
     */
    override fun getStateLiveData(): MutableLiveData<SummaryState> = mviDelegate.stateLiveData()

    override fun getStateObserver(): Observer<SummaryState> = mviDelegate.stateObserver()

    override fun getEventObserver(): Observer<ConsumableEvent<SummaryEvent>> = eventObserver
}
