/*
 * Puts the pair into the AdMap only when value is non-null; a null key is still passed through.
 */
package app.event

import ads.AdMap

fun AdMap.putIfNotNull(key: String?, value: String?) {
    value?.let { put(key, value) }
}
