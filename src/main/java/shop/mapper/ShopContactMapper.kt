/*
 * Copies a shop.contact.ShopContact field by field into shops.ShopContact, turning each tos entry
 * into a Tos and keeping tos null when the source's is null.
 */
package shop.mapper

import shops.ShopContact
import shops.Tos

class ShopContactMapper : ModelMapper {
    override fun map(shopContact: shop.contact.ShopContact): ShopContact =
        ShopContact(
            email = shopContact.email,
            name = shopContact.name,
            body = shopContact.body,
            phone = shopContact.phone,
            sendCopy = shopContact.sendCopy,
            tos = shopContact.tos?.map { Tos(it.isAccepted, it.key, it.label) })
}
