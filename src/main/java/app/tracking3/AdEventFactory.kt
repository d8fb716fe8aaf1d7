/*
 * Builds tracking events for the ad insertion form, each using "aif" as its Form or UI element
 * identifier. buildClassifiedAd turns the form's current field values into a ClassifiedAd. The
 * step view, create/update, error and images-step builders attach that ad to their events, while
 * the category and more-photo builders make UIElement events instead. Intent is Create or Update,
 * taken from isNewAd(adId) or from the caller's isNew flag depending on the builder. Step numbers
 * 0, 1, 2, 3 and 100 map to TrackingEventType steps, and any other step throws
 * IllegalStateException.
 */
package app.tracking3

import ads2.AdType
import ads2.UrnUtils
import androidx.annotation.VisibleForTesting
import app.category2.CategoryNames
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.ClassifiedAd
import com.oblera.shared.events.schema.objects.Form
import com.oblera.shared.events.schema.objects.UIElement
import pulse.converters.buildAddress
import pulse.converters.categoryName
import it.subito.adin.legacy.impl.models.solranor.ItemValue
import app.solranor.model.Category2
import app.search2.setCustomField
import app.tracking.event.TrackingEvent

@VisibleForTesting
fun buildClassifiedAd(
    adId: Int?,
    category: Category2?,
    adType: ItemValue?,
    region: ItemValue?,
    province: ItemValue?,
    town: ItemValue?,
    price: ItemValue?,
    user: ItemValue?,
    isPro: Boolean,
    adUrn: String?
): ClassifiedAd {
    // A null category is turned into the string "null" before the lookup. A lookup that returns
    // null leaves the category name empty.
    val categoryName = categoryName((category?.categoryId).toString()) ?: ""

    // Without a URN, the ad is identified by adId, or by "0" when adId is null. With a URN, the
    // URN becomes the identifier, and contentId and adId are parsed from it.
    val ad = when (adUrn) {
        null -> {
            ClassifiedAd(
                "subito",
                adId?.toString() ?: "0",
                user?.id ?: "",
                categoryName
            )
        }
        else -> {
            ClassifiedAd(
                "subito",
                adUrn,
                user?.id ?: "",
                categoryName
            ).apply {
                contentId = UrnUtils.getListId(adUrn)
                this.adId = UrnUtils.getAdId(adUrn)
            }
        }
    }

    // Runs after the URN branch, so it replaces the adId parsed from the URN; a null adId keeps
    // the current value.
    ad.adId = adId?.toString() ?: ad.adId
    ad.currency = "EUR"
    // A null adType leaves adType null. Unknown is reported as SELL, and VacationRent as RENT.
    ad.adType = adType?.let {
        when(AdType.fromId(it.id)) {
            is AdType.Sell, is AdType.Unknown -> ClassifiedAd.AdType.SELL
            is AdType.Buy -> ClassifiedAd.AdType.BUY
            is AdType.Rent, is AdType.VacationRent -> ClassifiedAd.AdType.RENT
            is AdType.GiveAway -> ClassifiedAd.AdType.GIVE
        }
    }
    // The price is read from the item's id, not its value. For example, "150" gives 150.0, while a
    // non-numeric id gives null.
    ad.price = price?.id?.toDoubleOrNull()
    // Location uses the display value of each item, not its id.
    ad.location = buildAddress(region = region?.value, province = province?.value, town = town?.value)

    // assume untagged is private, tag only pros
    ad.publisherType = when {
        isPro -> ClassifiedAd.PublisherType.PRO
        else -> ClassifiedAd.PublisherType.PRIVATE
    }

    return ad
}

/**
 * Builds an error event for the given step and error
 */
private fun buildErrorEvent(
    adId: Int?,
    step: Int,
    category: Category2?,
    adType: ItemValue?,
    region: ItemValue?,
    province: ItemValue?,
    town: ItemValue?,
    price: ItemValue?,
    user: ItemValue?,
    isPro: Boolean,
    adUrn: String?,
    errorCode: String?,
    errorMessage: String?
): TrackerEvent {
    // The error event shares the full ad payload with the step view events, so its fields can be
    // compared with theirs.
    val ad = buildClassifiedAd(adId, category, adType, region, province, town, price, user, isPro, adUrn)

    val origin = Form(
        "subito",
        "aif"
    )
    origin.relatedTo = ad

    val event = TrackerEvent(EventType.View)
    // Intent follows adId here: null or 0 gives Create, and any other id gives Update.
    event.intent = isNewAd(adId).toEventType()
    event.origin = origin
    event.`object` = com.oblera.shared.events.schema.objects.Error(
        errorCode,
        errorMessage
    ).apply {
        // An unrecognised step throws through error(), so no error event is built for it.
        val stepType = when (step) {
            0 -> TrackingEventType.CategorySelectionAddPhoto.INSTANCE
            1 -> TrackingEventType.AdDetails.INSTANCE
            100 -> TrackingEventType.CategorySelectionAddPhotoAlt.INSTANCE
            2 -> TrackingEventType.AdContacts.INSTANCE
            3 -> TrackingEventType.RecapPf.INSTANCE
            else -> error("No step recognized: $step")
        }
        // The identifier embeds the string form of the step type.
        id = "sdrn:subito:error:${stepType}"
    }

    return event
}

fun buildCategoryViewEvent(category: String): TrackerEventRoutable {
    val event = TrackerEvent(EventType.View)
    event.origin = Form("subito", "aif")
    // buildApplyCategoryEvent below builds the same element; only the event type differs.
    event.`object` = UIElement("subito", UIElement.UIType.Form, "aif", "category-drop-down").apply {
        elementType = "Drop-down"
        name = "Category Drop-down"
        // The label is the looked-up display name, while elementSubtype keeps the raw category
        // string.
        label = CategoryNames.getCategoryName(category)
        elementSubtype = category
    }

    return TrackerEventRoutable(event)
}

fun buildApplyCategoryEvent(category: String): TrackerEventRoutable {
    val event = TrackerEvent(EventType.Apply)
    event.origin = Form("subito", "aif")
    event.`object` = UIElement("subito", UIElement.UIType.Form, "aif", "category-drop-down").apply {
        elementType = "Drop-down"
        name = "Category Drop-down"
        label = CategoryNames.getCategoryName(category)
        elementSubtype = category
    }

    return TrackerEventRoutable(event)
}

fun buildMorePhotoInfoClickEvent(
    adId: Int?,
    category: Category2?
): TrackerEventRoutable {
    val categoryName = categoryName((category?.categoryId).toString()) ?: ""

    // The ad here carries no user id, and its id falls back to "0" for an unsaved ad.
    val classifiedAd = ClassifiedAd(
        "subito",
        adId?.toString() ?: "0",
        "",
        categoryName
    )

    return TrackerEventRoutable(
        TrackerEvent(EventType.Click).apply {
            `object` = UIElement(
                "subito",
                UIElement.UIType.Form,
                "aif",
                "more-photo-info"
            ).apply {
                // The ad is linked as inReplyTo of the element, and these more-photo events set no
                // origin.
                inReplyTo = classifiedAd
            }
            intent = isNewAd(adId).toEventType()
        }
    )
}

fun buildMorePhotoToggleViewEvent(adId: Int?, category: Category2?): TrackerEventRoutable {
    val categoryName = categoryName((category?.categoryId).toString()) ?: ""

    val classifiedAd = ClassifiedAd(
        "subito",
        adId?.toString() ?: "0",
        "",
        categoryName
    )
    return TrackerEventRoutable(
        TrackerEvent(EventType.View).apply {
            `object` = UIElement(
                "subito",
                UIElement.UIType.Form,
                "aif",
                "more-photo-toggle"
            ).apply {
                inReplyTo = classifiedAd
            }
            intent = isNewAd(adId).toEventType()
        }
    )
}

fun buildMorePhotoToggleClickEvent(
    adId: Int?,
    category: Category2?,
    newState: Boolean
): TrackerEventRoutable {
    val categoryName = categoryName((category?.categoryId).toString()) ?: ""
    // For example, newState true yields the element id "more-photo-toggle-on".
    val newStateText = when (newState) {
        true -> "-on"
        else -> "-off"
    }

    val classifiedAd = ClassifiedAd(
        "subito",
        adId?.toString() ?: "0",
        "",
        categoryName
    )

    return TrackerEventRoutable(
        TrackerEvent(EventType.Click).apply {
            `object` = UIElement(
                "subito",
                UIElement.UIType.Form,
                "aif",
                "more-photo-toggle$newStateText"
            ).apply {
                inReplyTo = classifiedAd
            }
            intent = isNewAd(adId).toEventType()
        }
    )
}

fun buildStepViewEvent(
    adId: Int?,
    category: Category2?,
    adType: ItemValue?,
    region: ItemValue?,
    province: ItemValue?,
    town: ItemValue?,
    price: ItemValue?,
    user: ItemValue?,
    isPro: Boolean,
    adUrn: String?,
    isNew: Boolean
): TrackerEventRoutable {
    val ad = buildClassifiedAd(adId, category, adType, region, province, town, price, user, isPro, adUrn)

    val origin = Form(
        "subito",
        "aif"
    )

    origin.apply {
        relatedTo = ad
        // The step fields always come from ConfirmationNoPf, whatever the inputs: stepNumber takes
        // its timeoutMillis and stepName its name.
        TrackingEventType.ConfirmationNoPf.INSTANCE.let { type ->
            stepNumber = type.timeoutMillis
            stepName = type.name
        }
    }

    return TrackerEventRoutable(
        TrackerEvent(EventType.View).apply {
            `object` = origin
            // Intent comes from the caller's isNew flag, not from adId.
            this.intent = isNew.toEventType()
        }
    )
}

fun buildCreateOrUpdateEvent(
    adId: Int?,
    category: Category2?,
    adType: ItemValue?,
    region: ItemValue?,
    province: ItemValue?,
    town: ItemValue?,
    price: ItemValue?,
    user: ItemValue?,
    isPro: Boolean,
    adUrn: String?,
    isNew: Boolean
): TrackerEventRoutable {
    // The same value serves as both event type and intent, so a new ad yields a Create event with
    // Create intent.
    val intent = isNew.toEventType()
    val ad = buildClassifiedAd(adId, category, adType, region, province, town, price, user, isPro, adUrn)

    val origin = Form(
        "subito",
        "aif"
    )

    return TrackerEventRoutable(
        TrackerEvent(intent).apply {
            // The ad itself is the event object, and the form is only its origin.
            `object` = ad
            this.origin = origin
            this.intent = intent
        }
    )
}

fun buildErrorEvents(
    adId: Int?,
    step: Int,
    category: Category2?,
    adType: ItemValue?,
    region: ItemValue?,
    province: ItemValue?,
    town: ItemValue?,
    price: ItemValue?,
    user: ItemValue?,
    isPro: Boolean,
    adUrn: String?,
    errors: Map<String, String>?
): List<TrackingEvent> {
    return when {
        // Each map entry becomes its own event, with the key as error code and the value as
        // message. For example, {"title" to "too short", "price" to "missing"} gives two events. A
        // null or empty map gives a single event with no code or message.
        errors.isNullOrEmpty().not() -> {
            errors!!.map { error ->
                buildErrorEvent(
                    adId = adId,
                    step = step,
                    category = category,
                    adType = adType,
                    region = region,
                    province = province,
                    town = town,
                    price = price,
                    user = user,
                    isPro = isPro,
                    adUrn = adUrn,
                    errorCode = error.key,
                    errorMessage = error.value
                ).run { TrackerEventRoutable(this) }
            }
        }

        else -> {
            listOf(
                buildErrorEvent(
                    adId = adId,
                    step = step,
                    category = category,
                    adType = adType,
                    region = region,
                    province = province,
                    town = town,
                    price = price,
                    user = user,
                    isPro = isPro,
                    adUrn = adUrn,
                    errorCode = null,
                    errorMessage = null
                ).run { TrackerEventRoutable(this) }
            )
        }
    }
}

fun buildImagesStepEvent(
    adId: Int?,
    step: Int,
    category: Category2?,
    adType: ItemValue?,
    region: ItemValue?,
    province: ItemValue?,
    town: ItemValue?,
    price: ItemValue?,
    user: ItemValue?,
    isPro: Boolean,
    adUrn: String?,
    nImages: Int
): TrackerEventRoutable {
    val ad = buildClassifiedAd(adId, category, adType, region, province, town, price, user, isPro, adUrn)

    // The step is resolved before anything is built, so an unknown step throws before the origin
    // is touched.
    val stepType = when (step) {
        0 -> TrackingEventType.CategorySelectionAddPhoto.INSTANCE
        1 -> TrackingEventType.AdDetails.INSTANCE
        100 -> TrackingEventType.CategorySelectionAddPhotoAlt.INSTANCE
        2 -> TrackingEventType.AdContacts.INSTANCE
        3 -> TrackingEventType.RecapPf.INSTANCE
        else -> error("No step recognized: $step")
    }

    val origin = Form(
        "subito",
        "aif"
    )

    origin.apply {
        relatedTo = ad

        // The image count is attached only on step 1, the AdDetails step.
        if (step == 1) {
            setCustomField(
                "num_images",
                nImages
            )
        }

        stepNumber = stepType.timeoutMillis
        stepName = stepType.name
    }


    return TrackerEventRoutable(
        TrackerEvent(EventType.View).apply {
            `object` = origin
            this.intent = isNewAd(adId).toEventType()
        }
    )
}

/**
 * A null or zero id means the ad has not been saved yet.
 */
private fun isNewAd(adId: Int?) = adId == null || adId == 0
/**
 * true maps to Create and false to Update.
 */
private fun Boolean.toEventType() = if (this) {
    EventType.Create
} else {
    EventType.Update
}
