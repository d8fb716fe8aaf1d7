/*
 * Shows an advertiser's approved-ad statistics in a bottom sheet dialog: the total count as a
 * heading and a per-category list drawn by CategoryAdsAdapter. newInstance wraps the
 * AdvertiserInfo with Parcels into the fragment arguments, and setupDialog unwraps it under the
 * same key while the dialog is built. The fragment therefore has to be created through
 * newInstance, or given an equal argument, before it is shown.
 */
package it.subito.v2.detail;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import it.subito.R;
import it.subito.android.DisplayUtils;
import it.subito.networking.model.account.AdvertiserInfo;
import it.subito.networking.model.account.CategoryApprovedAds;

import java.util.List;

import org.parceler.Parcels;

public class AdvertiserBottomSheet extends BottomSheetDialogFragment {
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View v = View.inflate(getContext(), R.layout.advertiser_ads_stats_bottom_sheet_layout, null);
        dialog.setContentView(v);

        // Arguments must carry the key written by newInstance; without it the sheet throws instead
        // of showing empty statistics.
        Bundle bundle = getArguments();
        if (!bundle.containsKey("total_approved_ads")) {
            throw new IllegalArgumentException("Missing advertiser information");
        }
        AdvertiserInfo advertiserInfo = Parcels.unwrap(bundle.getParcelable("total_approved_ads"));

        ImageButton closeButton = (ImageButton) dialog.findViewById(R.id.bottom_sheet_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        List<CategoryApprovedAds> stats = advertiserInfo.getCategoryApprovedAds();
        // The same total feeds both the adapter and the heading text, so the two always show one
        // count.
        int totalApproved = advertiserInfo.getTotalNumApprovedAds();
        CategoryAdsAdapter adapter = new CategoryAdsAdapter(stats, totalApproved);

        TextView textView = (TextView) dialog.findViewById(R.id.total_published_ads);
        textView.setText(getString(R.string.total_published_ads, totalApproved));

        // The behavior belongs to the sheet's parent view; a peek height equal to the screen
        // height lets the collapsed state show up to a full screen of content, and requestLayout
        // applies the change.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) v.getParent());
        if (behavior != null) {
            behavior.setPeekHeight(DisplayUtils.getScreenHeight(getActivity()));
            v.requestLayout();
        }


        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(
                R.id.categories_published_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public static AdvertiserBottomSheet newInstance(AdvertiserInfo advertiserInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("total_approved_ads", Parcels.wrap(advertiserInfo));

        AdvertiserBottomSheet fragment = new AdvertiserBottomSheet();
        fragment.setArguments(bundle);
        return fragment;
    }
}
