/*
 * Holds one ad's loaded data as a single value: text, category, contact, listing type, version,
 * price, images, town, shipping choice and extra features keyed by string.
 */
package it.subito.adin.impl.networking.adcreateedit

import it.subito.adinshipment.api.ShippingChoice
import ad.listing.ListingType

/**
 * adImages is a mutable ArrayList, so its contents can change after construction.
 */
data class LoadedAd(
  val adId: String,
  val adTitle: String,
  val adDescription: String,
  val categoryId: String,
  val isCompanyAd: Boolean,
  val isPhoneHidden: Boolean,
  val phoneNumber: String,
  val type: ListingType,
  val adVersion: Int,
  val price: Int,
  val adImages: ArrayList<LoadedAdImage>,
  val location: LoadedAdLocation,
  val isShipmentAvailable: Boolean,
  val shippingOptionSelected: ShippingChoice?,
  val adFeatures: Map<String, String>,
)
