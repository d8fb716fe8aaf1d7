/*
 * Defines the contract that turns a field id, its optional type, its remote configuration, the
 * listing type and shipment availability into a form widget state, or null.
 */
package adin.formwidget

import app.ad.schema.FormFieldType
import app.renbeto.widgetstate.FormWidgetState
import app.event.Transformer
import ad.listing.ListingType
import it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote.FormItemConfiguration

interface FormItemMapper : Transformer<FormItemMapper.Input, FormWidgetState?> {

    data class Input(
        val fieldId: String,
        val fieldType: FormFieldType?,
        val formItemConfiguration: FormItemConfiguration,
        val adType: ListingType,
        val isShipmentAvailable: Boolean
    )
}
