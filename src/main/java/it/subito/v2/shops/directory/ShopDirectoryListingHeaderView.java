/*
 * Shows the results count in the listing header with a wording specific to shops.
 */
package it.subito.v2.shops.directory;

import android.content.Context;
import android.util.AttributeSet;

import it.subito.R;
import it.subito.v2.search.widget.ListingHeaderView;

public class ShopDirectoryListingHeaderView extends ListingHeaderView {

    public ShopDirectoryListingHeaderView(final Context context) {
        super(context);
    }

    public ShopDirectoryListingHeaderView(final Context context,
                                          final AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopDirectoryListingHeaderView(final Context context,
                                          final AttributeSet attrs,
                                          final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setResultsCount(int count) {
        // Formats the count into the shop_directory_result_count string resource and writes it to
        // the inherited count view, e.g. 12 fills the string's placeholder with 12.
        resultCountView.setText(getContext().getResources().getString(R.string.shop_directory_result_count, count));
    }
}
