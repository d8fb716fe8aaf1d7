/*
 * Holds the fields of a shop contact message. Gson maps each field to the JSON key in its
 * annotation, with sendCopy mapped to sendercc, and every field may be null.
 */
package it.subito.networking.model.shops

import com.google.gson.annotations.SerializedName
import shops.Tos

data class ShopContact(
    @SerializedName("email")
    private var email: String?,
    @SerializedName("name")
    private var name: String?,
    @SerializedName("body")
    private var body: String?,
    @SerializedName("phone")
    private var phone: String?,
    @SerializedName("sendercc")
    private var sendCopy: Boolean?,
    @SerializedName("tos")
    private var tos: List<Tos>?
)
