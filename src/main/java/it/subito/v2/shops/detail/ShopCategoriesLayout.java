/*
 * Wrapping strip of category icons for a shop, with an extra all-categories icon placed first; the
 * icon of the current category is shown activated. populate builds the icons and records each view
 * by category id. setCurrentCategory moves the activated state using that map. A tap on a
 * non-current icon notifies the CategoryClickListener and then moves the highlight.
 * currentCategory is compared with equals, so populate must set it before any click or
 * setCurrentCategory call.
 */
package it.subito.v2.shops.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.android.flexbox.FlexboxLayout;

import it.subito.R;
import it.subito.ad.api.ads.AdCategory;
import it.subito.common.ui.widget.CategoryIcons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCategoriesLayout extends FlexboxLayout{

	private String currentCategory;
	private CategoryClickListener listener;
	/**
	 * Keyed by category id so the highlight can move without searching the child views.
	 */
	private Map<String,View> categoryViews = new HashMap<>();

	public ShopCategoriesLayout(final Context context) {
		super(context);
	}

	public ShopCategoriesLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public ShopCategoriesLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * category must be non-null because it is compared with each id. For shop categories ["2","5"]
	 * and category "5", three icons are built, all-categories first, and only the "5" icon is
	 * activated.
	 */
	public void populate(final List<String> shopCategories, String category) {
		List<String> categories = new ArrayList<>(shopCategories.size());
		categories.add(AdCategory.TUTTE_LE_CATEGORIE.getId());
		categories.addAll(shopCategories);


		this.currentCategory = category;
		this.categoryViews.clear();

		for (String categoryId : categories) {
			int drawableId = CategoryIcons.getIconResource(getContext(), categoryId);
			ImageView categoryView = (ImageView) LayoutInflater.from(getContext())
					.inflate(R.layout.item_shop_category, this, false);
			categoryView.setImageResource(drawableId);
			// The category id also serves as the icon's content description.
			categoryView.setContentDescription(categoryId);

			if (category.equals(categoryId)) {
				categoryView.setActivated(true);
			}

			categoryView.setOnClickListener(new CategoryItemClickListener(categoryId));
			categoryViews.put(categoryId, categoryView);
			this.addView(categoryView);
		}
	}

	public void setListener(final CategoryClickListener listener) {
		this.listener = listener;
	}


	/**
	 * Repeating the current id does nothing. An id with no view in the map changes no highlight
	 * for that id, but currentCategory still takes the new value.
	 */
	public void setCurrentCategory(final String categoryId) {
		if (!currentCategory.equals(categoryId)) {

			View newCategoryView = categoryViews.get(categoryId);
			if (newCategoryView != null) {
				newCategoryView.setActivated(true);
			}

			View currentCategoryView = categoryViews.get(currentCategory);
			if(currentCategoryView != null) {
				currentCategoryView.setActivated(false);
			}

			this.currentCategory = categoryId;
		}
	}

    public interface CategoryClickListener {
        void onCategoryClick(String category);
    }

    private class CategoryItemClickListener implements OnClickListener {
        private String category;

        public CategoryItemClickListener(final String category) {
            this.category = category;
        }

        @Override
        public void onClick(final View v) {
            // The listener is called before the highlight moves, so during the callback
            // currentCategory still holds the previous id.
            if (!(ShopCategoriesLayout.this.currentCategory).equals(category)) {
                listener.onCategoryClick(category);
                ShopCategoriesLayout.this.setCurrentCategory(category);
            }
        }
    }
}
