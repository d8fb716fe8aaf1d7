/*
 * Shows a bottom sheet with an advertiser's total of approved ads and a per-category list.
 * newInstance packs the AdvertiserInfo, wrapped with Parceler, and an optional analytics user id
 * into the arguments. setupDialog reads them back and sends a tracking event when the id is
 * present. It also fills the total label, sets the sheet's peek height and attaches a
 * CategoryAdapter to the RecyclerView.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.advertiserbottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.android.support.AndroidSupportInjection;
import it.subito.addetail.R;
import it.subito.addetail.impl.ui.blocks.advertiser.AdvertiserUserRequest;
import it.subito.common.ui.DensityUtils;
import it.subito.networking.model.account.AdvertiserInfo;
import it.subito.networking.model.account.CategoryApprovedAds;
import app.tracking.event.Tracker2;

import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

public class AdvertiserBottomSheet extends BottomSheetDialogFragment {

    /**
     * Set by Dagger in onAttach and used by setupDialog for the tracking event.
     */
    @Inject public Tracker2 tracker;

    @Override public void onAttach(Context context) {
        // Injection runs before super.onAttach, so tracker is set before the dialog is built.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.advertiser_ads_stats_bottom_sheet_layout, null);
        // Content must be set first: the BottomSheetBehavior below is looked up on this view's
        // parent, which exists only after setContentView.
        dialog.setContentView(contentView);

        Bundle arguments = getArguments();

        // Expects arguments built by newInstance; only the advertiser info key is required.
        if (!arguments.containsKey("total_approved_ads"))
            throw new IllegalArgumentException("Missing advertiser information");

        String analyticsAdUserId = arguments.getString("advertiser_bottom_sheet_user_id");
        // newInstance stores the id even when it is null, so a null id simply skips tracking.
        if (analyticsAdUserId != null) {
            tracker.track(new AdvertiserUserRequest(analyticsAdUserId));
        }

        AdvertiserInfo advertiserInfo = Parcels.unwrap(arguments.getParcelable("total_approved_ads"));

        dialog.findViewById(R.id.bottom_sheet_close).setOnClickListener(this::onCloseClicked);
        List<CategoryApprovedAds> categoriesPublished = advertiserInfo.getCategoryApprovedAds();
        int totalAdsPublished = advertiserInfo.getTotalNumApprovedAds();
        // The adapter receives both the per-category counts and the overall total.
        CategoryAdapter adapter = new CategoryAdapter(categoriesPublished, totalAdsPublished);
        ((TextView) dialog.findViewById(R.id.total_published_ads)).setText(getString(R.string.total_published_ads, totalAdsPublished));

        // The behavior belongs to the sheet container that wraps contentView, not to contentView
        // itself.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) contentView.getParent());
        if (behavior != null) {
            behavior.setPeekHeight(DensityUtils.getPeekHeight(getActivity()));
            // Requests a new layout so the changed peek height is applied.
            contentView.requestLayout();
        }

        RecyclerView categoriesPublishedRecyclerView = dialog.findViewById(R.id.categories_published_recyclerview);
        categoriesPublishedRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        categoriesPublishedRecyclerView.setAdapter(adapter);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Both values go into the arguments bundle, which the framework restores when the fragment is
     * re-created.
     */
    public static AdvertiserBottomSheet newInstance(AdvertiserInfo advertiserInfo, String analyticsAdUserId) {
        Bundle args = new Bundle();
        args.putString("advertiser_bottom_sheet_user_id", analyticsAdUserId);
        args.putParcelable("total_approved_ads", Parcels.wrap(advertiserInfo));
        AdvertiserBottomSheet bottomSheet = new AdvertiserBottomSheet();
        bottomSheet.setArguments(args);
        return bottomSheet;
    }
}
