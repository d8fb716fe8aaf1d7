package it.subito.adin.impl.renbeto.stepone

import arrow.core.Either
import it.subito.adin.impl.renbeto.datamodel.flowstate.AdInImage
import it.subito.adin.impl.renbeto.datamodel.flowstate.AdStepInfo
import it.subito.adin.impl.renbeto.datamodel.flowstate.Feature
import it.subito.adin.impl.renbeto.error.AdInErrorType
import it.subito.adin.impl.renbeto.stepone.usecase.EditAdInitialUseCase
import it.subito.adinshipment.api.toShippingChoice

/**
 * Loads an own ad for editing (an edit entry point): the ad, its category's form and its shipping configuration go
 * into the flow state as the ad stands, and the step shows its category and photos; a failure emits only an Error
 * effect (the ad gone from the server: NOT_FOUND).
 */
internal suspend fun QuasaRenOneModelImpl.startEdit(input: EditAdInitialUseCase.Input) {
    when (val result = getEditAdInitialUseCase().process(input)) {
        is Either.Right -> {
            val (ad, shippingConfiguration, config) = result.value
            val category = getRolloutCategoryRepository().findCategory(ad.categoryId)
                ?: throw IllegalStateException("Category of the ad not found")
            val images = ArrayList<AdInImage>(ad.adImages.map { AdInImage.RemoteImage(it.id, it.url) })
            getStepOneViewModel().apply {
                setConfig(config)
                setShippingConfiguration(shippingConfiguration)
                setCategory(category)
                setImageUrls(images)
                setStepTwoInfo(
                    AdStepInfo.AdStepTwoInfo(
                        adType = ad.type,
                        contentVersion = ad.adVersion,
                        id = ad.adId,
                        title = ad.adTitle,
                        description = ad.adDescription,
                        isPrivateAdvertiser = !ad.isCompanyAd,
                        town = ad.location.townId to ad.location.townName,
                        price = ad.price.toString(),
                        phoneNumber = ad.phoneNumber,
                        hidePhone = ad.isPhoneHidden,
                        isShipmentAvailable = ad.isShipmentAvailable,
                        // The loaded ad keeps each feature's value id only: it stands as its label too.
                        adFeatures = ad.adFeatures.mapValues { (_, value) -> Feature(label = value, id = value) },
                    ),
                )
                setShippingSelection(AdStepInfo.ShippingSelection(ad.shippingOptionSelected, shippingConfiguration.toShippingChoice()))
            }
            emitViewState(StepOneState.WithData(category.displayName, images, getStepOneViewModel().maxImages))
            trackStepOne()
        }

        is Either.Left -> emitSideEffect(
            StepOneEffect.Error(
                type = when (result.value) {
                    EditAdInitialUseCase.Failure.AdDeletedOnServerFailure -> AdInErrorType.NOT_FOUND
                    EditAdInitialUseCase.Failure.MissingConnectivityFailure -> AdInErrorType.NETWORK
                    EditAdInitialUseCase.Failure.ServiceUnavailableFailure,
                    EditAdInitialUseCase.Failure.UserNotLoggedFailure -> AdInErrorType.GENERIC
                },
            ),
        )
    }
}
