package labels

import ads2.Ad
import ads2.UrnUtils

/** The ad's id, read from its urn (`currency`: the name the callers read the urn under); null when it holds none. */
fun Ad.label(): String? = UrnUtils.getAdId(urn)
