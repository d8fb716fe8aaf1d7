/*
 * Builds the description block's state once, when the model is created, from the ad and two
 * toggles, and turns the phone-number tap into a call effect. The init block fills a copy of the
 * default state with the body text, the job-offer flag, the id of the item found under
 * "/nosalesman", the category, the ad type, the disclaimer categories and the vertical.
 * processIntent maps OnPhoneNumberClick to DescriptionAction.CallPhoneNumber, which the base model
 * emits as an effect.
 */
package it.subito.addetail.impl.ui.blocks.description

import ads2.Ad
import app.addetail.description.AdDescriptionState
import app.addetail.description.AdDescriptionUIState
import app.addetail.description.descriptionModelConfig
import vertical.VerticalInteractor
import it.subito.addetail.impl.R
import it.subito.mviarchitecture.api.MVIModel
import it.subito.thread.api.DispatcherProvider
import app.classifieds.isJobOffer
import pricing.findItemByUri
import resources.ResourcesProvider
import toggles.addetail.OriginalDisclaimerCategoriesToggle
import toggles.addetail.PhoneNumberMaskEnabledToggle

/**
 * Only resources is stored as a property; the other parameters are read during init and not kept.
 */
class AdDescriptionViewModel(
    ad: Ad,
    verticalInteractor: VerticalInteractor,
    contextProvider: DispatcherProvider,
    originalDisclaimerCategories: OriginalDisclaimerCategoriesToggle,
    phoneNumberMaskEnabledToggle: PhoneNumberMaskEnabledToggle,
    private val resources: ResourcesProvider,
) : MVIModel<AdDescriptionState, AdDescriptionUIState, AdDescriptionViewIntent, DescriptionAction>(
    AdDescriptionState(), descriptionModelConfig(), contextProvider
) {

    /**
     * Both toggles are evaluated once here, so a toggle change after construction does not reach
     * this state.
     */
    init {
        setState(
            currentState().copy(
                // When masking is enabled, the masked phone number is replaced by a reveal label
                text = if (phoneNumberMaskEnabledToggle.evaluate()) {
                    // Every occurrence of the masked text is swapped; a text without it comes
                    // back unchanged.
                    ad.body.replace(
                        resources.getString(R.string.text_phone_number_masked),
                        resources.getString(R.string.text_call_to_reveal)
                    )
                } else {
                    ad.body
                },
                isJobOffer = ad.isJobOffer,
                noSalesman = ad.findItemByUri("/nosalesman")?.id,
                adCategoryId = ad.category.id,
                type = ad.adType,
                originalDisclaimerCategories = originalDisclaimerCategories.evaluate(),
                vertical = verticalInteractor.findVertical(ad.category.id)
            )
        )
    }

    override fun processIntent(intent: AdDescriptionViewIntent) {
        return when (intent) {
            // The when covers the sealed interface with no else, so each new intent type has to
            // get its own branch here.
            AdDescriptionViewIntent.OnPhoneNumberClick -> emitEffect(DescriptionAction.CallPhoneNumber.INSTANCE)
        }
    }
}
