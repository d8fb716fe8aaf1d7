/*
 * Drives the first step of ad insertion, where the user picks a category. Intents from the view
 * arrive through viewIntentObserver and go to handleIntent, which tracks events and emits one-shot
 * side effects, such as opening login, a category or typology picker, the onboarding or a web
 * fallback. View state and side effects live in the wrapped MviModelImpl, and every state change
 * copies its current state. Picking a final category goes through selectCategory. Categories in
 * the rollout list open the insertion flow at once; the others first run an ads-threshold check on
 * the IO dispatcher while a progress indicator is shown.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion

import adin.category.mapping.CategoryRepository
import app.tracking.events.ClickHomepageCategoryOrType
import app.tracking.events.ClickHomepageMacroOrCategory
import app.tracking.events.ClickUiElementEvent
import app.tracking.events.ViewFormStepZero
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads2.Category2
import app.category2.CategoryNames
import ad.toggles.EnvironmentToggle
import app.event.OneShotValue
import renravel.BuyNowOnboardingEnabledToggle
import it.subito.adin.api.renbeto.AdInTypologyInfo
import it.subito.adin.impl.R
import it.subito.onboarding.api.OnBoardingStep
import it.subito.thread.api.DispatcherProvider
import java.net.URLEncoder
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.livedata.ObservableLiveData
import app.logging.Logs
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import feature.toggles.HoustonTracker
import resources.ResourcesProvider
import adin.model.AcceptedRolloutCategoriesRepository
import session.credentials.SessionState
import session.SessionState as SessionStatus
import session.isLoggedIn
import app.text.slugify
import app.network3.CategoryChecker
import app.tracking.event.Tracker2
import app.core.Either
import app.model.info.NamedItem

/**
 * The lifecycle callbacks, view state and side effects are all delegated to modelImpl, so this
 * class only decides which state to set and which action to emit.
 */
class AdInCategorySuggestionModelImpl(
    private val contextProvider: DispatcherProvider,
    private val sessionStatusProvider: SessionState,
    private val tracker: Tracker2,
    private val conversionTracker: HoustonTracker,
    private val isOverCategoryAdsThresholdUseCase: CategoryChecker,
    private val environmentToggle: EnvironmentToggle,
    private val preferences: SharedPreferences,
    private val userInfoProvider: NamedItem,
    private val adInCategoryRepository: CategoryRepository,
    private val acceptedRolloutCategoriesRepository: AcceptedRolloutCategoriesRepository,
    private val adInBuyNowOnboardingEnabledToggle: BuyNowOnboardingEnabledToggle,
    private val resourcesProvider: ResourcesProvider
) :
    ViewModel(),
    CategorySuggestionView {

    /**
     * Starts with nine macro categories, in the order listed here, and no other state fields set;
     * the later copies change only onBoardingVisible and progressVisible.
     */
    private val modelImpl:
        MviModelImpl<AdInCategorySuggestionViewState, CategorySuggestionAction, AdInCategorySuggestionViewIntent> =
        MviModelImpl(
            AdInCategorySuggestionViewState(
                categories = listOf(
                    Category2.MOTORI,
                    Category2.IMMOBILI,
                    Category2.LAVORO_SERVIZI,
                    Category2.ELETTRONICA,
                    Category2.CASA_PERSONA,
                    Category2.ABBIGLIAMENTO_ACCESSORI,
                    Category2.SPORT_HOBBY,
                    Category2.TUTTO_PER_BAMBINI,
                    Category2.ANIMALI
                )
            ),
            false
        )

    /**
     * A Lazy, so the two lookups run on the first ANIMALI click and the result is reused for the
     * life of this ViewModel. listOfNotNull drops either entry if the repository can't find it,
     * and pet accessories come before animals.
     */
    private val animalCategories = lazy {
        listOfNotNull(
            adInCategoryRepository.findCategory(Category2.ACCESSORI_PER_ANIMALI.id),
            adInCategoryRepository.findCategory(Category2.ANIMALI.id)
        )
    }

    override val viewStateSource: MutableLiveData<AdInCategorySuggestionViewState>
        get() = modelImpl.viewStateSource

    override val sideEffectLiveData: MutableLiveData<OneShotValue<CategorySuggestionAction>>
        get() = modelImpl.sideEffectLiveData

    /**
     * Every intent the view posts is routed to handleIntent on the thread that delivers the
     * LiveData value.
     */
    override val viewIntentObserver: Observer<OneShotValue<AdInCategorySuggestionViewIntent>> =
        Observer {
            handleIntent(it)
        }

    /**
     * Passed only to the threshold coroutine in selectCategory, so an exception thrown there is
     * logged and not rethrown.
     */
    private val errorHandler = CoroutineErrorHandler()

    /**
     * Registered under the CoroutineExceptionHandler key, so launch picks it up for uncaught
     * exceptions. It only logs, and the failing coroutine emits nothing further.
     */
    private class CoroutineErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, throwable: Throwable) {
            Logs.e(throwable)
        }
    }

    override fun onCreate() {
        modelImpl.onCreate()
    }

    override fun onStart() {
        modelImpl.onStart()
    }

    override fun onStop() {
        modelImpl.onStop()
    }

    override fun onDestroy() {
        modelImpl.onDestroy()
    }

    fun emitSideEffect(sideEffect: CategorySuggestionAction) {
        modelImpl.emitSideEffect(sideEffect)
    }

    fun setViewState(viewState: AdInCategorySuggestionViewState) {
        modelImpl.setViewState(viewState)
    }

    fun currentViewState(): AdInCategorySuggestionViewState = modelImpl.viewState

    /**
     * The visibility flag is true only for a logged-in session where userInfoProvider.isValid() is
     * false. The progress is hidden in either case.
     */
    fun checkOnboarding() {
        val isLoggedIn = sessionStatusProvider.getSessionStatus().isLoggedIn && !userInfoProvider.isValid()
        val updatedState = currentViewState().copy(onBoardingVisible = isLoggedIn, progressVisible = false)

        setViewState(updatedState)

        if (isLoggedIn) {
            // Each onboarding is shown once per preferences file, since the keys are fixed and
            // don't include the user. At most one is emitted per call, so the buy-now step can
            // appear only on a later call, after the shipping flag is already set.
            if (!preferences.getBoolean(SHIPPING_ONBOARDING_SHOWN_KEY, false)) {
                emitSideEffect(CategorySuggestionAction.ShowShippingOnBoarding(shippingOnBoardingSteps()))
                // The flag is written with apply(), asynchronously, right after the side effect is
                // emitted.
                preferences.edit().putBoolean(SHIPPING_ONBOARDING_SHOWN_KEY, true).apply()
            } else if (adInBuyNowOnboardingEnabledToggle.evaluate() && !preferences.getBoolean(
                    BUY_NOW_ONBOARDING_SHOWN_KEY,
                    false
                )
            ) {
                // A single-step onboarding. It reuses the ShowShippingOnBoarding action with the
                // extra step toolbar title and note.
                emitSideEffect(CategorySuggestionAction.ShowShippingOnBoarding(listOf(OnBoardingStep(
                    R.drawable.ad_in_buy_now,
                    R.string.buy_now_onboarding_title,
                    R.string.buy_now_onboarding_content,
                    stepToolbarTitle = R.string.buy_now_onboarding_step_title,
                    stepTitleNote = R.string.buy_now_onboarding_step_content
                ))))
                preferences.edit().putBoolean(BUY_NOW_ONBOARDING_SHOWN_KEY, true).apply()
            }
        }
    }

    @Suppress("CyclomaticComplexMethod")
    private fun handleIntent(viewIntent: OneShotValue<AdInCategorySuggestionViewIntent>) {
        // consume() hands out the intent; a null result is ignored so nothing is tracked or
        // emitted.
        when (val intent = viewIntent.consume()) {
            null -> Unit
            is AdInCategorySuggestionViewIntent.FirstViewCreated -> {
                tracker.track(ViewFormStepZero(intent.deepLinkUrl))
                conversionTracker.trackPage("view_vendere_page")
            }
            is AdInCategorySuggestionViewIntent.MacroOrCategorySelected -> {
                // The category tree is tried first and the flat lookup second, so both macro and
                // leaf ids resolve. If neither finds the id, or slugify yields null, no event is
                // tracked.
                val category = adInCategoryRepository.getCategoryTree(intent.macroOrCategoryId)
                    ?: adInCategoryRepository.findCategory(intent.macroOrCategoryId)
                slugify(category?.displayName)?.let {
                    tracker.track(ClickHomepageMacroOrCategory(it))
                }
            }
            is AdInCategorySuggestionViewIntent.CategorySelected -> {
                // Tracks the slug of the name given by the view, without looking it up in the
                // repository.
                slugify(intent.categoryOrTypologyName)?.let {
                    tracker.track(ClickHomepageCategoryOrType(it))
                }
            }
            is AdInCategorySuggestionViewIntent.ShippingOnBoardingButtonClick -> {
                emitSideEffect(CategorySuggestionAction.ShowShippingOnBoarding(shippingOnBoardingSteps()))
            }
            is AdInCategorySuggestionViewIntent.SubtitleButtonClick -> {
                emitSideEffect(CategorySuggestionAction.ShowSuggestionInfo)
            }
            is AdInCategorySuggestionViewIntent.SuggestionInputTap -> {
                tracker.track(ClickUiElementEvent)
                emitSideEffect(CategorySuggestionAction.StartCategorySuggestionFlow)
            }
            is AdInCategorySuggestionViewIntent.CategoryClick -> {
                // All category clicks need a session; without one, only OpenLogin is emitted.
                val sessionStatus = sessionStatusProvider.getSessionStatus()
                if (sessionStatus.isLoggedIn) {
                    when (intent.category) {
                        // These two macro categories open a typology picker instead of
                        // subcategories. If the repository has no category or no typology for the
                        // id, the click emits nothing.
                        Category2.ABBIGLIAMENTO_ACCESSORI, Category2.TUTTO_PER_BAMBINI -> {
                            val category = intent.category
                            // The picker title comes from CategoryNames, or is empty when no name
                            // is known.
                            val text = CategoryNames.getCategoryName(category.id).orEmpty()
                            adInCategoryRepository.findCategory(category.id)?.adInTypology?.let {
                                emitSideEffect(
                                    CategorySuggestionAction.OpenTypologySelection(
                                        macroCategoryId = category.id,
                                        macroCategoryName = text,
                                        typology = it,
                                        categories = it.values
                                    )
                                )
                            }
                        }
                        else -> {
                            val category = intent.category
                            // ANIMALI gets a fixed title from resources and the cached
                            // animalCategories list instead of its own subtree.
                            val body = if (category == Category2.ANIMALI) {
                                resourcesProvider.getString(R.string.ad_in_category_subcategory_title)
                            } else {
                                adInCategoryRepository.resolveCategoryName(category.id)
                            }
                            val subcategories =
                                if (category == Category2.ANIMALI) {
                                    animalCategories.value
                                } else {
                                    // Children of the macro category, minus the four ids reached
                                    // by other paths. For example, if MOTORI's tree is missing, an
                                    // empty list is sent and the picker still opens. A missing
                                    // tree always gives an empty list, never a null.
                                    adInCategoryRepository.getCategoryTree(category.id)?.categories?.filter {
                                        it.id != Category2.ANIMALI.id &&
                                            it.id != Category2.ABBIGLIAMENTO_ACCESSORI.id &&
                                            it.id != Category2.TUTTO_PER_BAMBINI.id &&
                                            it.id != Category2.ACCESSORI_PER_ANIMALI.id
                                    } ?: emptyList()
                                }
                            emitSideEffect(
                                CategorySuggestionAction.OpenCategorySelection(
                                    macroCategoryId = category.id,
                                    macroCategoryName = body,
                                    categories = subcategories
                                )
                            )
                        }
                    }
                } else {
                    emitSideEffect(CategorySuggestionAction.OpenLogin)
                }
            }
            is AdInCategorySuggestionViewIntent.BottomSheetCategorySelected -> {
                // Same login gate as the typology path below; only the extra typology argument
                // differs.
                val sessionStatus = sessionStatusProvider.getSessionStatus()
                if (sessionStatus.isLoggedIn) {
                    // The cast assumes isLoggedIn holds only for SessionStatus.LoggedIn.
                    selectCategory((sessionStatus as SessionStatus.LoggedIn).userId, intent.categoryId, intent.categoryName)
                } else {
                    emitSideEffect(CategorySuggestionAction.OpenLogin)
                }
            }
            is AdInCategorySuggestionViewIntent.BottomSheetTypologySelected -> {
                val sessionStatus = sessionStatusProvider.getSessionStatus()
                if (sessionStatus.isLoggedIn) {
                    selectCategory(
                        (sessionStatus as SessionStatus.LoggedIn).userId,
                        intent.categoryId,
                        intent.categoryName,
                        intent.typologyInfo
                    )
                } else {
                    emitSideEffect(CategorySuggestionAction.OpenLogin)
                }
            }
            is AdInCategorySuggestionViewIntent.FallbackWebInsertionFlow -> {
                // Only the value "production" selects the production domain; any other value,
                // including an unknown one, falls back to staging.
                val environment = environmentToggle.evaluate()
                val domain = if (environment == "production") {
                    "https://www2.marketplace.example"
                } else {
                    "https://www2.staging-marketplace.example"
                }
                // Only subject is URL-encoded, with UTF-8; categoryId and typeId are added raw.
                // For example, category 2, subject "bici rossa" and no type give the path
                // /aif?category=2&from=vendere&subject=bici+rossa.
                var url = "$domain/aif?category=${intent.categoryId}&from=vendere"
                intent.subject?.let { url = "$url&subject=${URLEncoder.encode(it, "UTF-8")}" }
                intent.typeId?.let { url = "$url&type=$it" }
                emitSideEffect(CategorySuggestionAction.StartWebDialogFlow(url))
            }
        }
    }

    /**
     * A new list with five steps is built on every call. The order here is the order in which the
     * onboarding pages are shown.
     */
    private fun shippingOnBoardingSteps(): List<OnBoardingStep> {
        return listOf(
            OnBoardingStep(
                R.drawable.ad_in_onboarding_camera,
                R.string.ad_in_onboarding_take_photo_title,
                R.string.ad_in_onboarding_take_photo_content
            ),
            OnBoardingStep(
                R.drawable.ic_vettoriale_carrello_pop_up,
                R.string.ad_in_onboarding_shipping_enabled_title,
                R.string.ad_in_onboarding_shipping_enabled_content
            ),
            OnBoardingStep(
                R.drawable.ad_in_buy_now,
                R.string.ad_in_onboarding_buy_now_title,
                R.string.ad_in_onboarding_buy_now_content
            ),
            OnBoardingStep(
                R.drawable.ad_in_offer,
                R.string.ad_in_onboarding_offers_title,
                R.string.ad_in_onboarding_offers_content
            ),
            OnBoardingStep(
                R.drawable.ic_vettoriale_carrello_pop_up,
                R.string.ad_in_onboarding_price_title,
                R.string.ad_in_onboarding_price_content
            )
        )
    }

    /**
     * Repeats the state step of checkOnboarding without the onboarding side effects, and is run
     * after the threshold check finishes.
     */
    private fun updateViewState() {
        val isLoggedIn = sessionStatusProvider.getSessionStatus().isLoggedIn && !userInfoProvider.isValid()
        val updatedState = currentViewState().copy(onBoardingVisible = isLoggedIn, progressVisible = false)

        setViewState(updatedState)
    }

    private fun selectCategory(
        userId: String,
        categoryId: String,
        categoryName: String,
        typologyValue: AdInTypologyInfo? = null
    ) {
        // Categories in the rollout list skip the threshold check and never block on error.
        if (acceptedRolloutCategoriesRepository.visibleIds.contains(categoryId)) {
            emitSideEffect(
                CategorySuggestionAction.OpenCalvoVia(
                    categoryId = categoryId,
                    categoryName = categoryName,
                    typologyInfo = typologyValue,
                    adTitle = null,
                    shouldBlockOnError = false
                )
            )
        } else {
            // The progress update and the check run as two separate coroutines in viewModelScope,
            // so both are cancelled when the ViewModel is cleared. Only the check coroutine has
            // the logging handler.
            val progressJob = viewModelScope.launch {
                showProgress()
            }
            viewModelScope.launch(errorHandler) {
                checkThreshold(userId, categoryId, progressJob, categoryName, typologyValue)
            }
        }
    }

    private fun showProgress() {
        setViewState(currentViewState().copy(progressVisible = true))
    }

    // Runs the threshold check off the main thread, then hides the progress and opens the insertion
    private suspend fun checkThreshold(
        userId: String,
        categoryId: String,
        progressJob: Job,
        categoryName: String,
        typologyValue: AdInTypologyInfo?
    ) {
        // Only a Right result holding true counts as over the threshold. A Left result from the
        // use case gives false, so the flow opens with shouldBlockOnError false. After
        // withContext, the code continues on the dispatcher of viewModelScope.
        val isOverThreshold = withContext(contextProvider.ioDispatcher) {
            isOverCategoryAdsThresholdUseCase.process(CategoryChecker.Input(userId, categoryId))
        }.let { it is Either.Right && it.value }
        // The progress job is cancelled and progressVisible is reset before OpenCalvoVia is
        // emitted, so the next screen opens with the progress hidden.
        progressJob.cancel()
        updateViewState()
        emitSideEffect(
            CategorySuggestionAction.OpenCalvoVia(categoryId, categoryName, typologyValue, null, shouldBlockOnError = isOverThreshold)
        )
    }

    /**
     * Keys for the boolean flags in the injected SharedPreferences; both default to false when
     * absent.
     */
    companion object {
        private const val SHIPPING_ONBOARDING_SHOWN_KEY = "shipping_onboarding_shown_"
        private const val BUY_NOW_ONBOARDING_SHOWN_KEY = "buynow_onboarding_shown"
    }
}
