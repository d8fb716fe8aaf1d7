/*
 * Holds the picker's state and answers its intents. On construction it maps the group to display
 * info and seeds the store with the group's options and a starting selection. It also tracks that
 * the picker was shown. Intents reach handleIntent, which either replaces the selection in the
 * store or tracks an event and emits Close or ResumeWithSuccess. Lifecycle calls are passed
 * straight to the store.
 */
package it.subito.promote.impl.talvitec.packagepicker

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.event.OneShotValue
import app.promote.infomapping.TalviTecGroupMapper
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.api.model.PaidOption
import it.subito.promote.api.model.PaidOptionGroup
import app.livedata.ObservableLiveData
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.promote.packagepicker.PackageModalCloseEvent
import app.promote.packagepicker.PackagePickerObserver
import app.promote.packagepicker.PackagePickerTrackingEvent
import app.promote.packagepicker.PackagePickerViewContract
import app.promote.packagepicker.PackagePickerViewState
import app.promote.packagepicker.PaidOptionAddEvent
import promote.api.AdPromoteProperties
import app.tracking.event.Tracker2

internal class PackagePickerViewModel @AssistedInject constructor(
    @Assisted private val talviTecGroup: PaidOptionGroup,
    @Assisted private val selectedPaidOption: PaidOption?,
    @Assisted private val adPromoteProperties: AdPromoteProperties,
    @Assisted private val entryPoint: PromoteEntryPoint,
    private val getTalviTecGroupInfoUseCase: TalviTecGroupMapper,
    private val tracker: Tracker2
) : ViewModel(), PackagePickerViewContract {
    private val store: MviModelImpl<PackagePickerViewState, PackagePickerEffect, PackagePickerViewIntent>
    private val intentObserver: Observer<OneShotValue<PackagePickerViewIntent>>

    init {
        // A null mapping aborts construction with IllegalStateException, so no view model exists
        // for a group the mapper cannot describe.
        val groupInfo = getTalviTecGroupInfoUseCase.toGroupInfo(talviTecGroup)
            ?: throw IllegalStateException("PackagePickerViewModel was started without valid paid options group info")
        store = MviModelImpl(
            PackagePickerViewState(
                groupInfo = groupInfo,
                talviTec = talviTecGroup.talviTec,
                selectedPaidOption = selectedPaidOption ?: talviTecGroup.talviTec.first()
            ),
            false
        )
        // Tracked once per construction, so each new view model records one open event.
        tracker.track(
            PackagePickerTrackingEvent(
                talviTecGroup = talviTecGroup,
                entryPoint = entryPoint,
                adPromoteProperties = adPromoteProperties
            )
        )

        // Built last, after store is assigned, because it is handed this instance.
        @Suppress("UNCHECKED_CAST")
        intentObserver = PackagePickerObserver(this) as Observer<OneShotValue<PackagePickerViewIntent>>
    }


    /**
     * Lifecycle callbacks here and below are forwarded unchanged to the store.
     */
    override fun onPause() = store.onPause()

    override fun onResume() = store.onResume()

    override val viewIntentObserver: Observer<OneShotValue<PackagePickerViewIntent>> get() = intentObserver

    override val viewStateSource: ObservableLiveData<PackagePickerViewState> get() = store.viewStateSource

    override fun onDestroy() = store.onDestroy()

    override val sideEffectLiveData get() = store.sideEffectLiveData

    override fun onStop() = store.onStop()

    override fun onCreate() = store.onCreate()

    companion object {
        // Static, so the model is passed in explicitly. It reads the model's private store,
        // tracker and assisted values.
        @JvmStatic
        fun handleIntent(
            model: PackagePickerViewModel,
            intent: OneShotValue<PackagePickerViewIntent>
        ) {
            // When consume() returns null, nothing is tracked, emitted or changed.
            intent.consume()?.let {
                when (it) {
                    PackagePickerViewIntent.ClickBack -> {
                        // The close is tracked before Close is emitted, using the same group,
                        // entry point and properties as the open event.
                        model.tracker.track(
                            PackageModalCloseEvent(
                                talviTecGroup = model.talviTecGroup,
                                entryPoint = model.entryPoint,
                                adPromoteProperties = model.adPromoteProperties
                            )
                        )
                        model.store.emitSideEffect(PackagePickerEffect.Close)
                    }

                    // With no selection in state, confirm does nothing: no event is tracked and no
                    // effect is emitted.
                    PackagePickerViewIntent.ClickConfirm -> model.store.viewState.selectedPaidOption
                        ?.also { paidOption ->
                            model.tracker.track(
                                PaidOptionAddEvent(
                                    paidOption = paidOption,
                                    adPromoteProperties = model.adPromoteProperties,
                                    entryPoint = model.entryPoint
                                )
                            )
                            model.store.emitSideEffect(PackagePickerEffect.ResumeWithSuccess(paidOption))
                        }

                    is PackagePickerViewIntent.SelectPaidOption -> {
                        // Only the selection changes. For example, a state with option A plus
                        // SelectPaidOption(B) becomes the same state with B, and a later
                        // ClickConfirm emits ResumeWithSuccess(B).
                        val newViewState = model.store.viewState.copy(selectedPaidOption = it.paidOption)
                        model.store.setViewState(newViewState)
                    }
                }
            }
        }
    }
}
