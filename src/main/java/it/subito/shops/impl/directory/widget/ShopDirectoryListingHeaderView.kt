/*
 * A header row for the shop directory list that shows the number of results as localized text;
 * callers call setResultCount whenever the count changes.
 */
package it.subito.shops.impl.directory.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import it.subito.shops.impl.R
import shops.viewbinding.ShopDirectoryHeaderBinding

open class ShopDirectoryListingHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ShopDirectoryHeaderBinding =
        ShopDirectoryHeaderBinding.inflate(LayoutInflater.from(context), this)

    fun setResultCount(resultCount: Int) {
        // The count is passed as the format argument of the string resource, so 12 is placed into
        // the resource's own wording.
        binding.titleText.text = context.resources.getString(R.string.shopDirectoryResultHeaderText, resultCount)
    }
}
