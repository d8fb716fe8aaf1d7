/*
 * Names listing form fields by their string ids; most ids are the enum name in lower case.
 */
package app.ad.schema

enum class ListingFieldId(val id: String) {
    TITLE("title"),
    DESCRIPTION("description"),
    ITEM_CONDITION("item_condition"),
    COMPANY_AD("company_ad"),
    TOWN("town"),
    PRICE("price"),
    ITEM_SHIPPABLE("item_shippable"),
    SHIPPING_METHOD("shipping_method"),
    PHONE("phone"),
    PHONE_HIDDEN("phone_hidden"),
    /**
     * Here the id is plain type, not ad_type.
     */
    AD_TYPE("type"),
    BOOK_TYPE("book_type"),
    FASHION_BRAND("fashion_brand")
}
