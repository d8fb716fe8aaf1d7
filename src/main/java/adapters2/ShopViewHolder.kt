/*
 * Builds and binds the shop profile card. Work that depends only on the shop and search given at
 * construction runs once in init: the category strip, the cover and logo images, and the click
 * handlers that hand off to the fragment. bind then refreshes texts and visibilities from the shop
 * info, showing each part only when its data exists. It then either hides the category strip or
 * marks the search's category as selected.
 */
package adapters2

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.loadImage
import app.shops.ShopInfo
import app.ui3.hide
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import it.subito.shops.impl.detail.ShopCategoriesLayout
import it.subito.shops.impl.detail.ShopResultsFragment
import it.subito.shops.impl.detail.widget.CoverView
import search3.AdSearch

class ShopViewHolder(
    view: LinearLayout,
    shopViewModel: ShopInfo,
    adSearch: AdSearch,
    actionListener: ShopResultsFragment
) : RecyclerView.ViewHolder(view) {

    private val contentContainer = view.findViewById<View>(R.id.shop_content)!!
    private val categoriesLayout = view.findViewById<ShopCategoriesLayout>(R.id.shop_categories_layout)!!
    private val categoriesDivider = view.findViewById<View>(R.id.shop_categories_divider)!!

    private val titleView = view.findViewById<TextView>(R.id.shop_name_text_view)!!
    private val subtitleView = view.findViewById<TextView>(R.id.shop_link)!!
    private val infoContainer = view.findViewById<View>(R.id.layout_info)!!
    private val descriptionView = view.findViewById<TextView>(R.id.shop_description)!!
    private val tagsContainer = view.findViewById<View>(R.id.shop_tags)!!
    private val typeView = view.findViewById<TextView>(R.id.shop_type)!!

    init {
        val actionButton = view.findViewById<Button>(R.id.shop_description_link)!!
        val coverView = view.findViewById<CoverView>(R.id.layout_photo)!!
        val logoView = view.findViewById<ImageView>(R.id.logo_photo)!!

        val categories = shopViewModel.getCategories()

        // The search's first category, or an empty string when there is none, is passed with the
        // shop's categories.
        categoriesLayout.setCategories(adSearch.firstCategory.orEmpty(), categories)
        categoriesLayout.setListener(object : ShopCategoriesLayout.CategoryListener {
            override fun filterByCategory(category: String) = actionListener.filterByCategory(category)
        })

        // The cover loads from the shop info's address with a center crop. The placeholder is also
        // shown when loading fails.
        Glide.with(itemView.context).load(shopViewModel.address)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.card_placeholder)
                    .error(R.drawable.card_placeholder)
                    .centerCrop()
            )
            .into(coverView)

        logoView.loadImage(shopViewModel.getUrl(), false)

        contentContainer.setOnClickListener {
            actionListener.openShopProfile()
        }
        actionButton.setOnClickListener {
            actionListener.openShopListing()
        }
    }

    fun bind(adSearch: AdSearch, shopViewModel: ShopInfo, selected: Boolean) {
        titleView.text = shopViewModel.getName()
        subtitleView.text = shopViewModel.getSocialLink()
        subtitleView.visibility = if (shopViewModel.hasSocialLink()) View.VISIBLE else View.GONE

        // The content area is visible when any one of the seven checks holds, and gone only when
        // all of them fail.
        contentContainer.visibility = if (shopViewModel.hasDescription() || shopViewModel.hasTags()
            || shopViewModel.hasNotes() || shopViewModel.hasReferents() || shopViewModel.hasPhone()
            || shopViewModel.hasLocation() || shopViewModel.hasOpeningHours()
        ) View.VISIBLE else View.GONE

        // The info block appears only when there is a phone, and descriptionView is filled with
        // the phone number.
        infoContainer.visibility = if (shopViewModel.hasPhone()) View.VISIBLE else View.GONE
        descriptionView.text = shopViewModel.getPhone()

        // The tags container's visibility follows whether opening hours exist.
        tagsContainer.visibility = if (shopViewModel.hasOpeningHours()) View.VISIBLE else View.GONE

        typeView.text = shopViewModel.buildTitle("SHOP_TYPE")

        // The shop info's visibility is applied first, and the selected branch below can hide the
        // strip again.
        categoriesLayout.visibility = shopViewModel.getVisibility()

        // When selected, the strip and divider are hidden without animation. Otherwise the divider
        // is shown and the search's first category, or an empty string, is highlighted.
        if (selected) {
            categoriesLayout.hide(false)
            categoriesDivider.hide(false)
        } else {
            categoriesDivider.visibility = View.VISIBLE
            categoriesLayout.setSelectedCategory(adSearch.firstCategory.orEmpty())
        }
    }
}
