/*
 * Builds one tracker event for a confirmed ad insertion. The ad is the event's object, the
 * insertion form is its origin, and a single recognition metadata entry records how the shipping
 * suggestion compares with what the user ended up with. All of it is computed once, in the
 * property initializer at construction, and getEvent only hands back that instance. The ad's
 * shipping custom fields depend only on isDracoPrediction and the remote choice, while the user
 * choices weigh the remote selection against the user's own.
 */
package calvovia

import app.search2.setCustomField
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.ClassifiedAd
import com.oblera.shared.events.schema.objects.Form
import com.oblera.shared.events.schema.objects.RecognitionMetadata
import it.subito.adin.api.renbeto.AdInEntryPoint
import it.subito.adin.impl.renbeto.datamodel.flowstate.AdStepInfo
import it.subito.adinshipment.api.ShippingChoice
import pulse.converters.categoryName

data class CreateEventWithRecognitionMetadata(
    private val adInEntryPoint: AdInEntryPoint,
    private val adId: String,
    private val serviceVersion: String,
    private val categoryId: String,
    private val title: String?,
    private val shippingSelection: AdStepInfo.ShippingSelection,
    private val shipmentEnabled: Boolean,
    private val isDracoPrediction: Boolean,
    private val uuid: String
) : TrackerEventBase() {

    /**
     * Create only for the CalvoVia entry point, and every other entry point is reported as
     * Update. The intent below follows the same rule.
     */
    private val event: TrackerEvent = TrackerEvent(if (adInEntryPoint is AdInEntryPoint.CalvoVia) EventType.Create else EventType.Update).apply {
        val ad = ClassifiedAd(
            "examplesite",
            adId,
            title.orEmpty(),
            categoryName(categoryId).orEmpty()
        ).apply {
            // The id is passed to the constructor and also assigned to the adId property.
            this.adId = adId
        }

        name = "Ad Insertion Confirmed"
        `object` = ad
        origin = Form(
            "examplesite",
            "aif"
        )
        intent = if (adInEntryPoint is AdInEntryPoint.CalvoVia) EventType.Create else EventType.Update

        // remoteChoice cannot be null, since its ::class is taken below; userChoice may be null,
        // which means the user made no explicit selection.
        val remoteShippingChoice = shippingSelection.remoteChoice
        val userShippingChoice = shippingSelection.userChoice

        (`object` as? ClassifiedAd)?.let { classifiedAd ->
            if (isDracoPrediction) {
                // Only the remote suggestion decides these fields; the user's own choice is not
                // consulted here.
                val isFullShipping = remoteShippingChoice is ShippingChoice.FullShipping
                classifiedAd.setCustomField("shipping_configuration", "dracoprediction")
                val shippingSelectionType = if (isFullShipping) "fullshipping" else "liteshipping"
                classifiedAd.setCustomField("transaction_type", shippingSelectionType)

                // With a lite suggestion, package_size is never written in this branch, whereas
                // the default branch explicitly sets it to null.
                if (isFullShipping) {
                    classifiedAd.setCustomField(
                        "package_size",
                        (remoteShippingChoice as ShippingChoice.FullShipping).packageSizeSelected.toString(),
                    )
                }
            } else {
                // Without a prediction, transaction_type and package_size are explicitly cleared
                // to null.
                classifiedAd.setCustomField("shipping_configuration", "default")
                classifiedAd.setCustomField("transaction_type", null)
                classifiedAd.setCustomField("package_size", null)
            }
        }

        // One metadata entry, keyed by the uuid passed in, with serviceVersion reported as the
        // model version.
        recognition = listOf(
           RecognitionMetadata(
                "examplesite",
                uuid
            ).apply {
                service = "draco-classifier"
                modelVersion = serviceVersion
                // Holds one to three entries: shipment always, transaction_type only when shipment
                // is enabled, and package_size only when effectiveChoice is also full shipping.
                // For example, shipment enabled with a FullShipping effective choice gives three
                // entries, and shipment disabled gives just one.
                userChoices = buildList {
                    add(
                        RecognitionMetadata.UserChoice().apply {
                            attribute = "shipment"
                            suggestionsShown = isDracoPrediction
                            label = if (shipmentEnabled) "opted-in" else "opted-out"
                        }
                    )
                    if (shipmentEnabled) {
                        add(
                            RecognitionMetadata.UserChoice().apply {
                                // An explicit user choice takes precedence over the remote
                                // suggestion.
                                val currentTransmissionChoice = userShippingChoice ?: remoteShippingChoice

                                attribute = "transaction_type"
                                suggestionsShown = isDracoPrediction

                                // the user may not make a selection,
                                // in that case we assume it was done from the suggestion
                                fromSuggestions = userShippingChoice == null ||
                                    remoteShippingChoice::class == userShippingChoice::class

                                // Any choice other than FullShipping, including a lite one, is
                                // labelled liteshipping.
                                label = if (currentTransmissionChoice is ShippingChoice.FullShipping) "fullshipping" else "liteshipping"
                            }
                        )
                    }
                    if (shipmentEnabled && shippingSelection.effectiveChoice is ShippingChoice.FullShipping) {
                        add(
                            RecognitionMetadata.UserChoice().apply {
                                val currentTransmissionChoice = userShippingChoice ?: remoteShippingChoice

                                attribute = "package_size"
                                suggestionsShown = isDracoPrediction
                                // we have to check that the package sizes are equal because
                                // the user can select a different value from the suggestion
                                // and in that case is not the same
                                fromSuggestions = userShippingChoice == null ||
                                    (remoteShippingChoice as? ShippingChoice.FullShipping)?.packageSizeSelected ==
                                    (userShippingChoice as? ShippingChoice.FullShipping)?.packageSizeSelected
                                // For example, remote size S with no user choice gives
                                // fromSuggestions true and label S; a user FullShipping with size
                                // M gives fromSuggestions false and label M.
                                label = (currentTransmissionChoice as ShippingChoice.FullShipping).packageSizeSelected.toString()
                            }
                        )
                    }
                }
            }
        )
    }

    /**
     * Returns the same prebuilt instance on every call.
     */
    override fun getEvent(): BaseRoutableEvent = event
}
