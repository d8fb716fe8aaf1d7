/*
 * Builds the two-line title shown by the shop directory's search toolbar.
 */
package it.subito.shops.impl.directory

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import it.subito.networking.models.geo.Geo
import it.subito.networking.models.search.LocationRequestParams
import it.subito.shops.impl.R
import it.subito.shops.impl.SearchToolbar
import app.ui3.getFontBold

class ShopDirectoryToolbar : SearchToolbar {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    // First line: the location; second line: the bold query (if any) followed by the category
    override fun buildText(
        geo: Geo,
        locationRequestParams: LocationRequestParams?,
        categoryLabel: String,
        query: String?
    ): CharSequence {

        val keyword = SpannableStringBuilder()
        // Only the query characters are bold. For example, the query "bike" with the category
        // "Sports" gives "bike", the shop_search_in word, then "Sports", with the first 4
        // characters bold.
        if (query?.isNotEmpty() == true) {
            keyword.append(query)
            keyword.setSpan(context.getFontBold(), 0, query.length, 0)
            keyword.append(" " + context.getString(R.string.shop_search_in) + " ")
        }
        keyword.append(categoryLabel)

        val keywordDescription = SpannedString(keyword)

        val title = SpannableStringBuilder()
        // The location text comes from the inherited listener's formatLocation.
        title.append(listener?.formatLocation(geo, locationRequestParams))
        title.append('\n')
        // Only the second line goes through the inherited ellipsizeText.
        title.append(ellipsizeText(keywordDescription))

        // Returns an immutable copy, so later edits to the builder do not affect it.
        return SpannedString(title)
    }
}
