/*
 * Binds title, subtitle and price text views inside a view that is already inflated, and does no
 * inflating itself. bind() checks four child ids in sequence and stops at the first missing one,
 * throwing an exception that names it. ListingNativeBoxBinding and ListingNativeStandardBinding
 * call it on their merged text block to make sure those views are present before continuing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.vertical.api.view.widget.VerticalCactusTextView;

public final class VerticalTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CactusTextView priceText;
    @NonNull
    public final CactusTextView subtitleText;
    @NonNull
    public final VerticalCactusTextView titleText;

    private VerticalTextBinding(@NonNull ConstraintLayout rootView, @NonNull VerticalCactusTextView titleText,
            @NonNull CactusTextView subtitleText, @NonNull CactusTextView priceText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VerticalTextBinding bind(@NonNull View rootView) {
        int id = R.id.item_listing_category_text;
        CactusTextView itemListingCategoryText = (CactusTextView) ViewBindings.findChildViewById(rootView, id);
        if (itemListingCategoryText != null) {
            id = R.id.title_text;
            VerticalCactusTextView titleText = (VerticalCactusTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.detail_card_vip_title_text;
                CactusTextView subtitleText = (CactusTextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = R.id.detail_card_vip_subtitle_text;
                    CactusTextView priceText = (CactusTextView) ViewBindings.findChildViewById(rootView, id);
                    if (priceText != null) {
                        // This line runs only after all four lookups returned views. The arguments
                        // are in title, subtitle, price order, matching the constructor's
                        // parameters.
                        return new VerticalTextBinding((ConstraintLayout) rootView, titleText, subtitleText, priceText);
                    }
                }
            }
        }
        // The message names the id of the last lookup attempted. For example, it names
        // R.id.title_text when the category text was found but the title was not.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
