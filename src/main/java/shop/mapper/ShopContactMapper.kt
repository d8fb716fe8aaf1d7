package shop.mapper

import contact.ShopContact2
import shops.ShopContact
import shops.Tos

class ShopContactMapper : ModelMapper<ShopContact2, ShopContact> {
    /**
     * Copies every field unchanged; a null tos list stays null rather than becoming an empty list.
     */
    override fun map(shopContact: ShopContact2) =
        ShopContact(
            email = shopContact.email,
            name = shopContact.name,
            body = shopContact.body,
            phone = shopContact.phone,
            sendCopy = shopContact.sendCopy,
            tos = shopContact.tos?.map { Tos(it.isAccepted, it.key, it.label) })
}
