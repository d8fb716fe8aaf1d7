/*
 * Loads the step-one setup for a category through the initial-load use case, then either fills the
 * step-one view model and emits a data view state, or turns the failure into an error effect. On
 * success it stores the configuration and shipping configuration first. Only when no upload is in
 * progress does it also seed the category, step-two info and shipping selection from form defaults
 * and saved preferences. The view state is built after the view model is filled, since it reads
 * images from it, and tracking runs last.
 */
package it.subito.adin.impl.renbeto.stepone

import arrow.core.Either
import it.subito.adin.api.renbeto.AdInTypologyInfo
import it.subito.adin.impl.renbeto.datamodel.flowstate.AdStepInfo
import it.subito.adin.impl.renbeto.datamodel.flowstate.Feature
import it.subito.adin.impl.renbeto.error.AdInErrorType
import it.subito.adin.impl.renbeto.stepone.usecase.InitialLoadUseCase
import it.subito.adin.impl.renbeto.stepone.usecase.InitialLoadUseCase.InitialLoadError
import it.subito.adinshipment.api.toShippingChoice
import app.ad.schema.ListingFieldId

suspend fun QuasaRenOneModelImpl.startCalvoVia(
    categoryId: String,
    adTitle: String,
    typologyInfo: AdInTypologyInfo?,
) {
     // An empty title is passed as null, so the use case never receives "" as a title.
     val params = InitialLoadUseCase.InitialLoadInput(
         categoryId = categoryId,
         title = adTitle.takeIf { it.isNotEmpty() },
         sessionStatus = getSessionStatusProvider().getSessionStatus(),
         typologyInfo = typologyInfo
     )

    when (val result = getInitialLoadUseCase().process(params)) {
        is Either.Right -> {
            val config = result.value.configuration
            val shippingConfiguration = result.value.shippingConfiguration
            // A missing category throws here, before anything is set on the view model and before
            // any view state or effect is emitted.
            val category = getRolloutCategoryRepository().findCategory(categoryId)
                ?: throw IllegalStateException("Category of the ad not found")

            getStepOneViewModel().apply {
                setConfig(config)
                setShippingConfiguration(shippingConfiguration)
                // During an upload the view model keeps its current category, step-two info and
                // shipping selection, and only the configuration objects are replaced.
                if (!isUploading()) {
                    // Default values of the form items, keyed by item id
                    val draftConfig = config.widgetsConfiguration
                        .filter { it.default != null }
                        .associate { it.id to it.default }

                    // String?.toBoolean() is true only for a non-null value equal to "true",
                    // ignoring case. A field with no default therefore gives false, so a missing
                    // COMPANY_AD default makes isAnnonymous true.
                    val phoneHidden = draftConfig[ListingFieldId.PHONE_HIDDEN.id].toBoolean()
                    val isLogista2 = draftConfig[ListingFieldId.ITEM_SHIPPABLE.id].toBoolean()
                    val isAnnonymous = !draftConfig[ListingFieldId.COMPANY_AD.id].toBoolean()
                    // Saved preferences take priority over form defaults, and keptPhoneHidden
                    // falls back to the PHONE_HIDDEN default only when nothing was saved under its
                    // key.
                    val keptPhoneNumber = getPreferences().getString("keep_phone_number", "") as String
                    val keptPhoneHidden = getPreferences().getBoolean(
                        "keep_phone_hidden_v1",
                        phoneHidden
                    )
                    // With typology info the map holds exactly one feature, keyed by its field
                    // name, and without it the map is empty.
                    val features = typologyInfo?.let {
                        val feature = Feature(
                            id = it.categoryTypeId,
                            label = it.categoryTypeLabel
                        )
                        mapOf(it.categoryTypeFieldName to feature)
                    } ?: emptyMap()

                    // The user choice starts unset, so the only choice comes from the remote
                    // shipping configuration.
                    val shippingSelection = AdStepInfo.ShippingSelection(
                        userChoice = null,
                        remoteChoice = shippingConfiguration.toShippingChoice()
                    )
                    val stepTwoInfo = AdStepInfo.AdStepTwoInfo(
                        title = adTitle,
                        isPrivateAdvertiser = isAnnonymous,
                        phoneNumber = keptPhoneNumber,
                        hidePhone = keptPhoneHidden,
                        isShipmentAvailable = isLogista2,
                        adFeatures = features
                    )
                    setCategory(category)
                    setStepTwoInfo(stepTwoInfo)
                    setShippingSelection(shippingSelection)
                }
            }
            // Images and maxImages are read after the setters above, so the state reflects the
            // view model as it is now.
            emitViewState(
                StepOneState.WithData(
                    categoryName = category.displayName,
                    images = getStepOneViewModel().getImages(),
                    maxImages = getStepOneViewModel().maxImages
                )
            )
            trackStepOne()
        }

        is Either.Left -> {
            // The when covers every error subtype, and both ServiceUnavailableError and
            // UserNotLoggedError map to GENERIC.
            val errorType = when (result.value) {
                is InitialLoadError.ThresholdReachedError -> AdInErrorType.THRESHOLD
                is InitialLoadError.MissingConnectivityError -> AdInErrorType.NETWORK
                is InitialLoadError.ProAutoForceMultigestionaleError -> AdInErrorType.PRO_AUTO_FORCE_MULTIGESTIONALE
                InitialLoadError.ServiceUnavailableError,
                InitialLoadError.UserNotLoggedError -> AdInErrorType.GENERIC
            }
            emitSideEffect(StepOneEffect.Error(type = errorType))
        }
    }
}
