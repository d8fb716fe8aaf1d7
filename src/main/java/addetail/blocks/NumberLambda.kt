/*
 * Kind 0 returns ParamsItem, 1 negates an Int, 2 tests whether a String has only digits, 3 returns
 * Unit, and others return an AdItem's listing urn.
 */
package addetail.blocks

import android.text.TextUtils
import app.detail.ParamsItem
import app.feed.item.AdItem

class NumberLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> ParamsItem.INSTANCE
            1 -> -(p0 as Int)
            2 -> TextUtils.isDigitsOnly(p0 as String)
            3 -> Unit
            else -> (p0 as AdItem).listingAd.urn
        }
    }
}
