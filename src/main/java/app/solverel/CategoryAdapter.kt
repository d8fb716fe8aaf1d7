/*
 * Shows one row per category in a RecyclerView, with the category's name, placeholder icon,
 * approved-ad count and a bar. The adapter inflates each row. CategoryViewHolder looks up the
 * row's child views once at construction and fills them on every bind. All rows share the same
 * barMax, and rows whose category id is null are hidden.
 */
package app.solverel

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.category2.CategoryNames
import app.pagination.ItemListAdapter
import app.ui3.setVisibleOrGone
import android.view.View
import it.subito.account.api.models.CategoryApprovedAds
import it.subito.publishedadsbottomsheet.impl.CategoryBarView
import placeholder.PlaceholderResolver

class CategoryAdapter(
    categoryApprovedAds: List<CategoryApprovedAds>,
    private val barMax: Int
) : ItemListAdapter<CategoryApprovedAds, RecyclerView.ViewHolder>(categoryApprovedAds) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates a CategoryViewHolder.
        val categoryViewHolder: CategoryViewHolder = holder as CategoryViewHolder
        categoryViewHolder.bind(items[position], barMax)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return CategoryViewHolder(inflater.inflate(R.layout.bottom_sheet_advertiser_item, parent, false))
    }

    class CategoryViewHolder(root: View) : RecyclerView.ViewHolder(
            root
    ) {
        private val view: View
        private val name: TextView
        private val icon: ImageView
        private val quantity: TextView
        private val progress: CategoryBarView
        /**
         * When categoryId is null, the row is hidden and the let block is skipped, so its views
         * keep whatever they last showed. Otherwise the id supplies both the name and the icon.
         */
        fun bind(categoryApprovedAds: CategoryApprovedAds, barMax: Int) {
            val visible = categoryApprovedAds.categoryId != null
            view.setVisibleOrGone(visible, false)
            categoryApprovedAds.categoryId
                ?.let {
                    val nameToShow: String? = CategoryNames.getCategoryName(it)
                    val iconRes: Int = PlaceholderResolver.getCategoryPlaceholder(itemView.context, it)
                    name.setText(nameToShow)
                    icon.setImageResource(iconRes)
                    quantity.setText(categoryApprovedAds.numApprovedAds.toString())
                    // The bar receives both this row's count and the shared barMax.
                    progress.setProgress(categoryApprovedAds.numApprovedAds, barMax)
                }
        }

        /**
         * requireViewById throws if an id is missing from the layout, so a mismatched layout fails
         * when the holder is created rather than later during bind.
         */
        init {
            this.view = root
            name = root.requireViewById(R.id.nameTextView)
            icon = root.requireViewById(R.id.iconImageView)
            quantity = root.requireViewById(R.id.quantityTextView)
            progress = root.requireViewById(R.id.categoryBarView)
        }
    }
}
