/*
 * Form field kinds, each paired with a distinct integer type from 0 to 7.
 */
package renbeto.adapter

enum class FieldType(val type: Int) {
    TITLE(0),
    DESCRIPTION(1),
    PRICE(2),
    PHONE_NUMBER(3),
    SEGMENTED_CONTROL(4),
    TOGGLE(5),
    VALUE_PICKER(6),
    SHIPMENT_METHOD(7)
}
