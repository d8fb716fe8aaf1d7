/*
 * Who handles an ad's shipping, chosen from the ad's shipping type flags.
 */
package it.subito.addetail.impl.ui.blocks.shipping

enum class ShippingHandler {
    Seller, Subito, Unknown
}
