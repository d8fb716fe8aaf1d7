/*
 * Keeps step one's state and one-shot effects in an MviModelImpl store and answers the view's
 * intents through a static handler. When it is created, it chooses its work by entry point. A
 * CalvoVia entry runs startCalvoVia with the category, title and typology, while the editing
 * entries run startEdit with the ad id and version. Its public getters and emit methods let code
 * outside the class reach its collaborators and drive the store.
 */
package it.subito.adin.impl.renbeto.stepone

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import adin.category.mapping.CategoryRepository
import app.event.OneShotValue
import app.tracking.event.Tracker2
import calvovia.PageEvent
import app.mvi.MviModelImpl
import it.subito.adin.api.renbeto.AdInEntryPoint
import it.subito.adin.impl.renbeto.flowstate.RenbeToEditor
import it.subito.adin.impl.renbeto.stepone.usecase.EditAdInitialUseCase
import it.subito.adin.impl.renbeto.stepone.usecase.InitialLoadUseCase
import kotlinx.coroutines.launch
import session.credentials.SessionState

/**
 * Step one of the insertion (written from its callers): for a new ad it loads the category's form and shipping
 * configuration into the flow state ([startCalvoVia]) and shows the category; "continue" starts the photos' upload
 * and moves on to step two.
 */
class QuasaRenOneModelImpl internal constructor(
    private val stepOneViewModel: RenbeToEditor,
    private val entryPoint: AdInEntryPoint,
    private val adTitle: String,
    private val sessionStatusProvider: SessionState,
    private val initialLoadUseCase: InitialLoadUseCase,
    private val rolloutCategoryRepository: CategoryRepository,
    private val preferences: SharedPreferences,
    private val tracker: Tracker2,
    private val editAdInitialUseCase: EditAdInitialUseCase,
) : ViewModel(), QuasaRenOneModel {

    /**
     * The store starts at Idle, which the fragment shows as the loading placeholder.
     */
    private val store = MviModelImpl<StepOneState, StepOneEffect, QuasaRenOneViewIntent>(StepOneState.Idle, false)

    override val viewStateSource: LiveData<StepOneState>
        get() = store.viewStateSource

    override val sideEffectLiveData: LiveData<OneShotValue<StepOneEffect>>
        get() = store.sideEffectLiveData

    /**
     * Each intent from the view goes to handleIntent, which reads it through
     * getContentIfNotHandled.
     */
    override val viewIntentObserver: Observer<OneShotValue<QuasaRenOneViewIntent>> = Observer { handleIntent(this, it) }

    /**
     * Each matching entry point launches its own coroutine in viewModelScope, so its load is
     * cancelled when the model is cleared.
     */
    init {
        if (entryPoint is AdInEntryPoint.CalvoVia) {
            viewModelScope.launch { startCalvoVia(entryPoint.categoryId, adTitle, entryPoint.typologyInfo) }
        }
        // AdEditing and AdEditRefuse build the same edit input from the ad id and version. Any
        // other entry point starts nothing here.
        when (entryPoint) {
            is AdInEntryPoint.AdEditing -> viewModelScope.launch { startEdit(EditAdInitialUseCase.Input(entryPoint.adId, entryPoint.version)) }
            is AdInEntryPoint.AdEditRefuse -> viewModelScope.launch { startEdit(EditAdInitialUseCase.Input(entryPoint.adId, entryPoint.version)) }
            else -> Unit
        }
    }

    /**
     * These accessors expose the private collaborators to code outside the class.
     */
    fun getSessionStatusProvider(): SessionState = sessionStatusProvider

    internal fun getEditAdInitialUseCase(): EditAdInitialUseCase = editAdInitialUseCase

    fun getInitialLoadUseCase(): InitialLoadUseCase = initialLoadUseCase

    fun getRolloutCategoryRepository(): CategoryRepository = rolloutCategoryRepository

    fun getStepOneViewModel(): RenbeToEditor = stepOneViewModel

    fun getPreferences(): SharedPreferences = preferences

    /**
     * Public so that code outside the class can push states and effects into the store.
     */
    fun emitViewState(state: StepOneState) = store.setViewState(state)

    fun emitSideEffect(effect: StepOneEffect) = store.emitSideEffect(effect)

    /** Step one's page view (the insertion form's photo step). */
    fun trackStepOne() = tracker.track(PageEvent(entryPoint, stepOneViewModel.stepTwoInfo.id, 1, stepOneViewModel.category.id, adTitle, false))

    companion object {
        @JvmStatic
        fun handleIntent(model: QuasaRenOneModelImpl, intent: OneShotValue<*>) {
            // Any value that matches no case, including null, falls to else and does nothing.
            when (intent.getContentIfNotHandled()) {
                QuasaRenOneViewIntent.ContinueClicked -> {
                    // The upload is only started here. Then the fragment's handleSideEffect passes
                    // NavigateToNextStep on to the flow activity's onFragmentDismissed.
                    model.stepOneViewModel.uploadImages()
                    model.emitSideEffect(StepOneEffect.NavigateToNextStep)
                }
                else -> Unit
            }
        }
    }
}
