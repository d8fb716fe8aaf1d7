/*
 * Holds one ad and the ordered list of detail items built for it.
 */
package adbuilder

import ads2.Ad
import app.detail.DetailItemBase

abstract class AdBuilder<A : Ad>(
    val ad: A,
) {
    val items = ArrayList<DetailItemBase>()
}
