/*
 * Reports survey tracking attributes to SurveyProvider2 for ad screens. The use-case methods send
 * a single-key map, trackCategory sends the category id and slug, and the two edit handlers pair a
 * category call with a use-case call. The presenter is also a coroutine scope on the main
 * dispatcher, and stopTracking cancels that scope's children.
 */
package it.subito.survey.impl.medallia

import ads2.Ad
import app.category2.CategoryRegistry
import it.subito.survey.api.SurveyParam
import it.subito.survey.api.SurveyProvider2
import it.subito.survey.api.SurveyUseCase
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

class TriggerSurveyPresenterImpl(
    internal val surveyProvider: SurveyProvider2,
    private val contextProvider: DispatcherProvider
) : CoroutineScope, MedalliaEvents {
    /**
     * A supervisor job, so one failing child does not cancel its siblings; cancelChildren leaves
     * the scope usable for later launches.
     */
    private val scope = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = contextProvider.mainDispatcher + scope

    fun trackZalroRen() {
        surveyProvider.track(
            mapOf(
                SurveyParam.USECASE.key to SurveyUseCase.AD_REPLY.key
            )
        )
    }

    override fun stopTracking() {
        surveyProvider.track(
            mapOf(
                SurveyParam.USECASE.key to ""
            )
        )
        // Tracking is sent first, then the scope's children are cancelled, which stops work launched on this
        // presenter.
        scope.cancelChildren()
    }

    fun trackGallery() {
        surveyProvider.track(
            mapOf(
                SurveyParam.USECASE.key to SurveyUseCase.GALLERY.key
            )
        )
    }

    override fun trackCategory(categoryId: String) {
        val attributes = mutableMapOf<String, String>()

        // A blank id sends an empty map. A non-blank id with no matching category still sends the
        // id, with an empty name, because orEmpty turns a null slug into an empty string.
        if (categoryId.isNotBlank()) {
            attributes[SurveyParam.CATEGORY_ID.key] = categoryId

            // Macro categories and plain categories are looked up separately.
            attributes[SurveyParam.CATEGORY_NAME.key] = if (CategoryRegistry.hasMacroCategory(categoryId)) {
                CategoryRegistry
                    .findMacroCategoryById(categoryId)
                    ?.slug.orEmpty()
            } else {
                CategoryRegistry
                    .findCategoryById(categoryId)
                    ?.slug.orEmpty()
            }
        }

        surveyProvider.track(attributes)
    }

    /**
     * Makes two separate track calls: first the category attributes, then the gallery use case.
     */
    override fun handleEditSurvey(ad: Ad) {
        trackCategory(ad.category.id)
        trackGallery()
    }

    override fun onEditSurveyResult(ad: Ad) {
        trackCategory(ad.category.id)
        trackZalroRen()
    }
}
