package adinfo

import ads2.Ad
import ads2.UrnUtils

/** The ad's id, read from its urn ("id:ad:<ad id>:list:<list id>", held in [Ad.urn]); null when the urn has none. */
fun Ad.getTypeLabel(): String? = UrnUtils.getAdId(urn)

/** The ad's list id, read from its urn; null when the urn has none. */
fun Ad.getTypeCode(): String? = UrnUtils.getListId(urn)
