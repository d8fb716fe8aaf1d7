package labels

import ads2.Ad
import ads2.UrnUtils

/** The ad's id, read from its urn; null when the urn holds none. */
fun Ad.label(): String? = UrnUtils.getAdId(urn)
