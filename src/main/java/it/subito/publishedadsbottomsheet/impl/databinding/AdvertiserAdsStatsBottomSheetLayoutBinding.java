/*
 * Gives the advertiser ads stats bottom sheet typed access to its title, close button and list,
 * plus its LinearLayout root. bind searches below the root for each of the three ids with
 * ViewBindings.findChildViewById and passes the results, in constructor order, to the private
 * constructor. getRoot returns the root for the sheet to display.
 */
package it.subito.publishedadsbottomsheet.impl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.R;

/** View binding for advertiser_ads_stats_bottom_sheet_layout.xml: the sheet's title, close button and list. */
public final class AdvertiserAdsStatsBottomSheetLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final RecyclerView list;

    private AdvertiserAdsStatsBottomSheetLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
            @NonNull Button closeButton, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.title = title;
        this.closeButton = closeButton;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root is cast to LinearLayout, so any other root type throws ClassCastException.
     */
    @NonNull
    public static AdvertiserAdsStatsBottomSheetLayoutBinding bind(@NonNull View rootView) {
        // Arguments follow the constructor's order: title, closeButton, list. findChildViewById
        // searches the root's children and their descendants, not the root view itself.
        return new AdvertiserAdsStatsBottomSheetLayoutBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.title),
                ViewBindings.findChildViewById(rootView, R.id.closeButton),
                ViewBindings.findChildViewById(rootView, R.id.list));
    }
}
