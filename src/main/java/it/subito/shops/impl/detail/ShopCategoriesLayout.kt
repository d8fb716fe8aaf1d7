/*
 * Shows one icon per category in a flexbox, with the all-categories entry always first, and keeps
 * a single icon activated. setCategories inflates the icons and records each one in a map keyed by
 * category id. setSelectedCategory then moves the activated state between entries of that map. A
 * click on an icon that is not selected calls the listener first and then updates the selection,
 * so setListener must have been called before such a click.
 */
package it.subito.shops.impl.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import ads2.Category2
import com.google.android.flexbox.FlexboxLayout
import it.subito.shops.impl.R
import placeholder.PlaceholderResolver

/**
 * List of category icons to filter shop ads.
 *
 * The list starts with the all-categories entry, followed by the given categories.
 */
open class ShopCategoriesLayout : FlexboxLayout {

    /**
     * Maps each category id to its inflated icon, so a selection change can reach the right view
     * without searching the children.
     */
    private val views: HashMap<String, View> = hashMapOf()

    private var selectedCategory: String? = null
    private var listener: CategoryListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Builds the icon list: for categories [a, b] the icons are all-categories, a, b, and only the
     * icon whose id equals selected starts activated.
     */
    fun setCategories(selected: String, categories: List<String>) {
        val actualCategories = ArrayList<String>(categories.size)
        actualCategories.add(Category2.TUTTE_LE_CATEGORIE.id)
        actualCategories.addAll(categories)

        selectedCategory = selected
        views.clear()

        actualCategories.forEach {
            val icon = PlaceholderResolver.getCategoryPlaceholder(context, it)
            val view = LayoutInflater.from(context).inflate(R.layout.shop_category, this, false) as ImageView
            view.setImageResource(icon)
            view.contentDescription = it
            if (selected == it) {
                view.isActivated = true
            }
            view.setOnClickListener(CategoryClickListener(it))
            views[it] = view
            addView(view)
        }
    }

    fun setSelectedCategory(category: String) {
        if (selectedCategory != category) {
            views[category]?.isActivated = true
            views[selectedCategory ?: ""]?.isActivated = false
            selectedCategory = category
        }
    }

    fun setListener(_listener: CategoryListener) {
        listener = _listener
    }

    private inner class CategoryClickListener(private val category: String) : OnClickListener {

        override fun onClick(v: View?) {
            if (selectedCategory != category) {
                listener!!.filterByCategory(category)
                setSelectedCategory(category)
            }
        }
    }

    interface CategoryListener {
        fun filterByCategory(category: String)
    }
}
