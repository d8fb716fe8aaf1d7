/*
 * Shows a single-choice dialog of category labels, with one entry preselected, and delivers the
 * tapped position as its result. The labels and the preselected index travel in the fragment
 * arguments, so they survive the dialog being recreated.
 */
package it.subito.v2.favorites.ads.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;

import it.subito.R;
import it.subito.fragments.dialog.BaseDialogFragment;

public class FavoritePickerDialogFragment extends BaseDialogFragment {

    public static FavoritePickerDialogFragment newInstance(
            CharSequence[] categories,
            int selected
    ) {
        Bundle arguments = new Bundle();
        // Read back under the same keys in onCreateDialog.
        arguments.putCharSequenceArray("k", categories);
        arguments.putInt("i", selected);

        FavoritePickerDialogFragment fragment = new FavoritePickerDialogFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence[] items = getArguments().getCharSequenceArray("k");
        int selectedId = getArguments().getInt("i");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.filter_favorites_ads_dialog_title)
                .setSingleChoiceItems(items, selectedId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int position) {
                        Bundle data = new Bundle();
                        data.putInt("CATEGORY_SELECTED", position);
                        deliverResult(Activity.RESULT_OK, data);
                        dialog.dismiss();
                    }
                })
                .setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        return builder.create();
    }
}
