/*
 * Drives the thank-you screen for each payment flow. showThankYou first sends one tracking event,
 * with a step name taken from the payment result and an intent taken from the flow. It then fills
 * the title, button, secondary actions, header, subtitle, notification and highlighted description
 * according to flow and payment. The survey methods call the survey provider with the category:
 * sendSurvey resets and then tracks, while dismissSurvey tracks and then clears. The close methods
 * finish the activity, and cancelScope cancels the scope built from the application dispatcher.
 */
package telvelix

import ads2.Category2
import app.category2.CategoryRegistry
import app.tracking.event.Tracker2
import com.oblera.shared.events.schema.EventType
import it.subito.adin.impl.R
import it.subito.adin.impl.thankyoupage.TelveLixPageActivity
import it.subito.survey.api.SurveyParam
import it.subito.survey.api.SurveyProvider2
import it.subito.survey.api.SurveyUseCase
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import listeners.PaymentFlow
import listeners.PaymentResult

/**
 * Drives the thank-you page for one flow and payment result. Every view call casts to
 * TelveLixPageActivity, so any other ThankYouView throws ClassCastException.
 */
class ThankYouPagePresenter(
    private val view: ThankYouView2,
    private val flow: PaymentFlow,
    private val payment: PaymentResult,
    private val category: Category2,
    private val tracker: Tracker2,
    coroutineContextProvider: DispatcherProvider,
    private val surveyProvider: SurveyProvider2,
) : ThankYouPresenter {

    private val scope = CoroutineScope(coroutineContextProvider.applicationScope)

    fun showThankYou() {
        // Only PAYMENT_SUCCESS and MISSING_PUBLICATION_FEE_PAYMENT get their own step names; every
        // other result, PAYMENT_ERROR included, gets confirmation_no_pf. For example, EDIT with
        // PAYMENT_SUCCESS tracks confirmation_pf_paid with intent Update.
        val stepName = when (payment) {
            PaymentResult.PAYMENT_SUCCESS -> "confirmation_pf_paid"
            PaymentResult.MISSING_PUBLICATION_FEE_PAYMENT -> "confirmation_pf_not_paid"
            else -> "confirmation_no_pf"
        }
        // This when has no else, so it must list every PaymentFlow value; EDIT and AD_RENEW share
        // Update.
        val intent = when (flow) {
            PaymentFlow.AD_IN -> EventType.Create
            PaymentFlow.EDIT, PaymentFlow.AD_RENEW -> EventType.Update
        }
        val event = TelveLixEvent(stepName, intent, category)
        // The event is sent before any view setup, for every combination of flow and payment.
        tracker.track(event)

        when (flow) {
            PaymentFlow.AD_IN -> {
                (view as TelveLixPageActivity).apply {
                    setToolbarTitle(R.string.adin_thank_you_page_congratulations)
                    setButtonText(R.string.adin_thank_you_page_post_ad)
                    // Success and error share the header, subtitle and secondary actions and
                    // differ only in notification and highlighted text. A missing fee payment gets
                    // its own header and subtitle and no secondary actions. Any other result shows
                    // neither a notification nor a highlighted description.
                    when (payment) {
                        PaymentResult.PAYMENT_SUCCESS -> {
                            // buttonIds is rebuilt on this read and spread into the vararg; for
                            // AD_IN it passes six action labels.
                            showSecondaryDescription(
                                R.string.adin_thank_you_page_other_actions,
                                *buttonIds
                            )
                            setHeaderImage(R.drawable.adin_thank_you_page_header_success)
                            setSubtitle(R.string.adin_thank_you_page_desc_note_success)
                            showPositiveNotification(-1)
                            setDescriptionHighlighted(R.string.what_is_adin_note_success)
                        }
                        PaymentResult.PAYMENT_ERROR -> {
                            showSecondaryDescription(
                                R.string.adin_thank_you_page_other_actions,
                                *buttonIds
                            )
                            setHeaderImage(R.drawable.adin_thank_you_page_header_success)
                            setSubtitle(R.string.adin_thank_you_page_desc_note_success)
                            showNegativeNotification()
                            setDescriptionHighlighted(R.string.what_is_adin_note_payment_error)
                        }
                        PaymentResult.MISSING_PUBLICATION_FEE_PAYMENT -> {
                            setHeaderImage(R.drawable.adin_thank_you_page_click_cta_header)
                            setSubtitle(R.string.adin_thank_you_page_header_note_payment_error)
                            showNegativeNotification()
                            setDescriptionHighlighted(R.string.what_is_adin_not_payment_error)
                        }
                        else -> {
                            showSecondaryDescription(
                                R.string.adin_thank_you_page_other_actions,
                                *buttonIds
                            )
                            setHeaderImage(R.drawable.adin_thank_you_page_header_success)
                            setSubtitle(R.string.adin_thank_you_page_desc_note_success)
                        }
                    }
                }
            }
            // Editing always shows the secondary actions, header and subtitle whatever the
            // payment; only success or error adds a notification and highlighted text.
            PaymentFlow.EDIT -> {
                (view as TelveLixPageActivity).apply {
                    setToolbarTitle(R.string.adin_thank_you_page_post_editing_toolbar_title)
                    setButtonText(R.string.adin_thank_you_page_post_editing_button)
                    showSecondaryDescription(
                        R.string.adin_thank_you_page_post_editing_other_actions,
                        *buttonIds
                    )
                    setHeaderImage(R.drawable.adin_thank_you_page_header_success)
                    setSubtitle(R.string.adin_thank_you_page_post_editing_header)
                    when (payment) {
                        PaymentResult.PAYMENT_SUCCESS -> {
                            showPositiveNotification(-1)
                            setDescriptionHighlighted(R.string.what_is_adin_note_payment_success_editing)
                        }
                        PaymentResult.PAYMENT_ERROR -> {
                            showNegativeNotification()
                            setDescriptionHighlighted(R.string.what_is_adin_note_payment_error_editing)
                        }
                        else -> {}
                    }
                }
            }
            // Renewal reuses the editing button label and shows no secondary actions; buttonIds
            // returns an empty array for this flow. Only a successful payment adds the alert and
            // the two-part highlighted description.
            PaymentFlow.AD_RENEW -> {
                (view as TelveLixPageActivity).apply {
                    setToolbarTitle(R.string.adin_thank_you_page_post_renew_toolbar_title)
                    setButtonText(R.string.adin_thank_you_page_post_editing_button)
                    setHeaderImage(R.drawable.adin_thank_you_page_header_success)
                    setSubtitle(R.string.adin_thank_you_page_post_renew_header)
                    when (payment) {
                        PaymentResult.PAYMENT_SUCCESS -> {
                            showPositiveNotification(R.string.adin_thank_you_page_post_renew_payment_alert)
                            setDescriptionHighlighted(
                                R.string.adin_what_is,
                                R.string.adin_thank_you_page_post_renew_description_payment_success,
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Cancelling also cancels any child coroutines, and the cancelled scope cannot start new ones.
     */
    fun cancelScope() = scope.cancel()

    fun closeActivity() = (view as TelveLixPageActivity).finish()

    /**
     * Each branch finishes the activity, which has the same effect as closeActivity; a new
     * PaymentFlow value needs its own branch here.
     */
    fun closeByFlow() {
        when (flow) {
            PaymentFlow.AD_IN -> (view as TelveLixPageActivity).finish()
            PaymentFlow.EDIT -> (view as TelveLixPageActivity).finish()
            PaymentFlow.AD_RENEW -> (view as TelveLixPageActivity).finish()
        }
    }

    fun sendSurvey() {
        // reset runs before track, the reverse of dismissSurvey, which tracks first and clears
        // afterwards.
        surveyProvider.reset()
        val categoryId = category.id
        // Falls back to an empty name when the category is not found
        val categoryName = if (CategoryRegistry.hasMacroCategory(categoryId)) {
            CategoryRegistry.findMacroCategoryById(categoryId)?.slug
        } else {
            CategoryRegistry.findCategoryById(categoryId)?.slug
        } ?: ""
        // CATEGORY_ID carries the raw id even when no slug was found.
        surveyProvider.track(
            params = mapOf(
                SurveyParam.CATEGORY_ID.key to category.id,
                SurveyParam.CATEGORY_NAME.key to categoryName,
                SurveyParam.USECASE.key to SurveyUseCase.AWARENESS_AD_IN_THANK_YOU.key,
            )
        )
    }

    fun dismissSurvey() {
        // Only the use case key is sent here, and clear runs after this track call.
        surveyProvider.track(params = mapOf(SurveyParam.USECASE.key to ""))
        surveyProvider.clear()
    }

    /**
     * A getter, so each read builds a new array. AD_IN and EDIT differ only in the fifth label,
     * add_details versus see_ad. The else branch covers AD_RENEW, which gets an empty array.
     */
    private val buttonIds
        get() = when (flow) {
            PaymentFlow.AD_IN -> intArrayOf(
                R.string.adin_thank_you_page_edit,
                R.string.adin_thank_you_page_edit_location,
                R.string.adin_thank_you_page_publish_easy,
                R.string.adin_thank_you_page_edit_category,
                R.string.adin_thank_you_page_add_details,
                R.string.adin_thank_you_page_sub_adv
            )
            PaymentFlow.EDIT -> intArrayOf(
                R.string.adin_thank_you_page_edit,
                R.string.adin_thank_you_page_edit_location,
                R.string.adin_thank_you_page_publish_easy,
                R.string.adin_thank_you_page_edit_category,
                R.string.adin_thank_you_page_see_ad,
                R.string.adin_thank_you_page_sub_adv
            )
            else -> intArrayOf()
        }
}
