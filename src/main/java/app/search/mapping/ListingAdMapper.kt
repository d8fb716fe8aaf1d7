/*
 * Converts search network models into domain ListingAd objects, replacing missing values with
 * defaults such as empty strings, false, empty lists, the current date and UnknownLocation.
 * Features are flattened into AdFeature lists: a pack expands into one entry per complete value,
 * while any other feature becomes a single entry.
 */
package app.search.mapping

import ads2.AdFeature
import ads2.AdImage
import ads2.AdTalviTecVisibility
import ads2.AdType
import ads2.Category2
import ads2.ListingAd
import ads2.MapData
import it.subito.search.api.models.listingAd.AdvertiserTypeMapper
import it.subito.networking.models.search.DataValue
import it.subito.search.api.models.listingAd.Feature
import it.subito.search.api.models.listingAd.ListingAdNetworkModel
import java.util.Date
import search3.UnknownLocation
import search3.toLocation

/**
 * An empty list gives "-", otherwise the selected fields are joined with the default ", "
 * separator and nulls become empty; labels ["A", null] give "A, ".
 */
private fun List<DataValue>.toAds(separator: (dataValue: DataValue) -> String?) = if (isEmpty()) "-"
else joinToString { separator(it).orEmpty() }

fun List<Feature>.toAttributes(): ArrayList<AdFeature> {
  val list = arrayListOf<AdFeature>()
  forEach { feature ->
    if (feature.isPack) {
      val featureValues = arrayListOf<AdFeature>()
      feature.values.forEach { dataValue ->
        val lookupParameter = if (feature.uri == "/car" || feature.uri == "/bike") carLookupParameter(dataValue) else dataValue.uri
        val uri = feature.uri + lookupParameter.orEmpty()
        val key = dataValue.key
        val value = dataValue.label
        val rawValue = dataValue.value
        // Values missing a key, label or raw value are dropped, so a pack may add no entries at
        // all.
        if (key != null && value != null && rawValue != null) {
          featureValues.add(
            AdFeature(uri, value, key, rawValue)
          )
        }
      }
      list.addAll(featureValues)
    } else {
      val value = feature.values.toAds { dataValue -> dataValue.label }
      // Shipping carriers join every value key, while other features take the first value's key,
      // or "-" when there are no values.
      val key = if (feature.uri == "/shipping_carriers") feature.values.toAds { dataValue -> dataValue.key }
      else "${feature.values.firstOrNull()?.key ?: "-"}"
      val label = feature.label.orEmpty()
      val uri = feature.uri.orEmpty()
      list.add(AdFeature(uri, label, key, value))
    }
  }
  return list
}

/**
 * A null or unexpected level falls through to the value's own uri.
 */
private fun carLookupParameter(it: DataValue) = when (it.level) {
  0 -> "/brand"
  1 -> "/model"
  2 -> "/version"
  else -> it.uri.orEmpty()
}

fun ListingAdNetworkModel.toListingAd(): ListingAd {
  val identifier = urn.orEmpty()
  // A missing ad type or key defaults to Sell.
  val type = adType?.key?.let { key -> AdType.fromId(key) } ?: AdType.Sell
  val category = Category2.fromId(category?.key)
  val macroCategoryId = this.category?.macroCategoryId.orEmpty()
  val title = subject.orEmpty()
  val description = body.orEmpty()
  val location = geo?.toLocation() ?: UnknownLocation()
  val map = geo?.map?.let { map ->
    MapData(
      address = map.address,
      latitude = map.latitude.orEmpty(),
      longitude = map.longitude.orEmpty(),
      zoom = map.zoom.orEmpty(),
      zip = map.zip
    )
  }
  // Without a display date the time of mapping is used.
  val dataDate = dates?.display ?: Date()
  // Null image entries are dropped before mapping.
  val images = images?.filterNotNull()?.map { AdImage(it.cdnBaseUrl.orEmpty()) } ?: listOf()
  val attributes = features?.toAttributes() ?: listOf()
  val webLink = urls?.web.orEmpty()
  val mobileLink = urls?.mobile.orEmpty()
  val user = advertiser?.name.orEmpty()
  val isCompany = advertiser?.isCompany ?: false
  val sellerEmail = advertiser?.email
  val sellerPhone = advertiser?.phone
  val userId = advertiser?.userId.orEmpty()
  val accountType = AdvertiserTypeMapper.mapAdvertiserType(advertiser?.type)
  val isProTrxEnabled = advertiser?.proTrxEnabled ?: false
  val shopId = advertiser?.shopId ?: ""
  val shopName = advertiser?.shopName ?: ""
  // Each visibility flag counts null as false; the whole object stays null when the model has
  // none.
  val talviTecVisibility = talviTecVisibility?.let {
    AdTalviTecVisibility(
      gallery = it.gallery == true,
      urgent = it.urgent == true
    )
  }

  // The arguments are positional and several are plain strings, so reordering them would swap
  // values silently; note that userId and accountType come before user here.
  return ListingAd(
    identifier,
    type,
    category,
    macroCategoryId,
    title,
    description,
    location,
    map,
    dataDate,
    images,
    attributes,
    webLink,
    mobileLink,
    userId,
    accountType,
    user,
    shopId,
    shopName,
    isCompany,
    isProTrxEnabled,
    sellerEmail,
    sellerPhone,
    talviTecVisibility
  )
}
