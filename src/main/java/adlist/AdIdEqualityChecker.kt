package adlist

import ads2.Ad

/**
 * A function used to tell callers if the content of the [Ad] objects are the same.
 *
 * It currently only checks if the urns of the ads are the same.
 */
internal class AdIdEqualityChecker : (Ad, Ad) -> Boolean {

    /**
     * Checks if the contents of the 2 [Ad]s are the same.
     *
     * It currently only checks if the urns of the ads are the same.
     *
     * @param ad1 The first [Ad].
     * @param ad2 The second [Ad].
     *
     * @return `true` if the contents of the objects are the same, `false` otherwise.
     */
    override fun invoke(ad1: Ad, ad2: Ad): Boolean {
        // Any other difference between the two ads is ignored, so only an urn change marks the
        // content as changed.
        return ad1.urn == ad2.urn
    }
}
