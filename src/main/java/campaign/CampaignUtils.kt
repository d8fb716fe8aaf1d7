/*
 * Loads campaigns stored as JSON in shared preferences and checks them against a listing ad.
 * resolveUrl fills each braced placeholder in a campaign URL with an ad value, and matchesFilters
 * requires every filter to match. Both resolve a key in the same order: first as an ad item by
 * URI, then as the advertiser type for slash keys, then through resolvePlaceholder. A ".label"
 * suffix selects the item's display value instead of its id.
 */
package campaign

import ads2.ListingAd
import ads2.SellerType
import android.content.SharedPreferences
import app.lookup2.RegexPatterns
import app.branotix.Campaign
import campaigns.network.CampaignsResponse
import campaigns.network.toDomain
import kotlinx.serialization.json.Json
import pricing.findItemByUri
import java.net.URLEncoder
import java.text.ParseException

@Throws(ParseException::class)
fun SharedPreferences.loadCampaigns(): List<Campaign> {
  // With no stored string this returns an empty list; malformed JSON makes the decode call throw.
  val json = this.getString("CAMPAIGNS_V2_PREFS", null) ?: return emptyList()
  return Json.decodeFromString(CampaignsResponse.serializer(), json).campaigns
    .map { it.toDomain() }
}

fun Campaign.resolveUrl(ad: ListingAd): String? {
  val urlPattern = this.layout.item?.url ?: return null
  // A URL with no placeholder match is returned unchanged, without encoding.
  if (!urlPattern.contains(RegexPatterns.getPlaceholderPattern())) {
    return urlPattern
  } else {
    var resolved = urlPattern
    RegexPatterns.getPlaceholderPattern().findAll(urlPattern).forEach { match ->
      val rawPlaceholder = match.value
      // For "{/fuel.label}", the key becomes "/fuel.label" and the uri becomes "/fuel", so uri
      // differs from key and the display value is used.
      val key = rawPlaceholder.removeSurrounding("{", "}")
      val uri = key.removeSuffix(".label")
      val item = ad.findItemByUri(uri)
      // A placeholder with no value becomes an empty string, so it is removed from the URL.
      val value = when {
        item != null -> if (uri == key) item.id //non label only text
          else item.displayValue //label only text
        uri.contains("/") -> ad.advertiserTypeValue(uri)
        else -> resolvePlaceholder(ad, uri)
      } ?: "" //fallback if no value found remove the placeholder
      val encodedValue = URLEncoder.encode(value, "UTF-8")
      // replace swaps every occurrence, so repeated placeholders are all filled on the first
      // match.
      resolved = resolved.replace(rawPlaceholder, encodedValue)
    }
    return resolved
  }
}

private fun ListingAd.advertiserTypeValue(key: String): String? {
  return when (key) {
    "/advertiser_type" -> when (this.advertiserType) {
      SellerType.PRIVATE -> "0"
      // These two seller types share one value, "1,2".
      SellerType.OTHERS, SellerType.IMPRESAPIU -> "1,2"
    }
    else -> null
  }
}

fun Campaign.matchesFilters(listingAd: ListingAd): Boolean {
  // An empty filter list matches every ad.
  return filters.all { filter ->
    val filterKeyClean = filter.key.removeSuffix(".label")
    val isLabel = filterKeyClean != filter.key
    // Group 1 of the suffix pattern, such as "/min" or "/max", selects a numeric range check. The
    // pattern is then stripped from the key before the lookup.
    val suffix = RegexPatterns.getSuffixPattern().find(filterKeyClean)?.groupValues?.getOrNull(1)
    val actualFilterKey = if (suffix != null) {
      filterKeyClean.replace(RegexPatterns.getSuffixPattern(), "")
    } else {
      filterKeyClean
    }
    val item = listingAd.findItemByUri(actualFilterKey)
    val adValue = when {
      item != null -> if (isLabel) item.displayValue else item.id
      actualFilterKey.contains("/") -> listingAd.advertiserTypeValue(actualFilterKey)
      else -> resolvePlaceholder(listingAd, actualFilterKey)
    }

    when {
      // A missing or unparsable bound accepts any numeric ad value, while a non-numeric ad value
      // always fails.
      suffix == "/min" ->
        adValue?.toFloatOrNull()?.let { it >= filter.values.firstOrNull()?.toFloatOrNull() ?: Float.NEGATIVE_INFINITY } ?: false
      suffix == "/max" ->
        adValue?.toFloatOrNull()?.let { it <= filter.values.firstOrNull()?.toFloatOrNull() ?: Float.MAX_VALUE } ?: false
      adValue != null -> {
        // A filter with no values only requires the ad to have some value; otherwise one value
        // must equal it, ignoring case.
        if (filter.values.isNotEmpty()) {
          filter.values.find { it.equals(adValue, ignoreCase = true) } != null
        } else {
          true
        }
      }
      else -> false
    }
  }
}
