/*
 * Asks whether to replace the comparison bucket's contents with a new ad from another category.
 * newInstance stores the ad in the arguments through Parceler, and onCreateDialog unwraps it for
 * the positive button. That button clears the bucket and adds the ad; the negative button only
 * dismisses. bucketManager is injected in onAttach, before any button can be pressed.
 */
package it.subito.compare.impl;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import dagger.android.support.AndroidSupportInjection;

import it.subito.compare.api.BucketCategoryException;
import it.subito.compare.api.BucketFullException;
import it.subito.compare.impl.bucket.BucketManager;
import it.subito.legacy.ad.ListingAd;
import it.subito.log.logger.Logger;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * The dialog to show when trying to add an ad of a different category than the ones in the bucket.
 */
public class DifferentBucketCategoryDialog extends DialogFragment {

    /**
     * Argument key for the wrapped ad.
     */
    private static final String BUNDLE_AD = "ad";

    @Inject
    BucketManager bucketManager;

    public static DifferentBucketCategoryDialog newInstance(ListingAd newAd) {
        Bundle args = new Bundle();
        // ListingAd is wrapped with Parceler to fit in a Bundle; arguments survive fragment
        // recreation, so the ad does too.
        args.putParcelable(BUNDLE_AD, Parcels.wrap(newAd));

        DifferentBucketCategoryDialog dialog = new DifferentBucketCategoryDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        // Injects bucketManager before super.onAttach, which the support injection expects.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read from the arguments each time the dialog is built, including after recreation.
        ListingAd newAd = Parcels.unwrap(getArguments().getParcelable(BUNDLE_AD));

        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.compare_ads_different_category_dialog_title)
                .setMessage(R.string.compare_ads_different_category_dialog_message)
                .setPositiveButton(R.string.compare_ads_different_category_dialog_positive_button,
                        (dialogInterface, i) -> onPositiveClick(newAd, dialogInterface, i))
                .setNegativeButton(R.string.compare_ads_different_category_dialog_negative_button,
                        (dialogInterface, i) -> onNegativeClick(dialogInterface, i))
                .create();
    }

    private void onPositiveClick(ListingAd newAd, DialogInterface dialogInterface, int i) {
        // Clearing first means the bucket holds no ad of the old category when the new one is
        // added.
        clearBucket();
        addToBucket(newAd);
        dismiss();
    }

    private void onNegativeClick(DialogInterface dialogInterface, int i) {
        dismiss();
    }

    private void addToBucket(ListingAd ad) {
        try {
            bucketManager.add(ad);
        } catch (BucketFullException | BucketCategoryException e) {
            Logger.error(e);
        }
    }

    private void clearBucket() {
        bucketManager.clear();
    }

}
