/*
 * Shows a single-choice list whose items and initial selection come from the fragment arguments.
 * The chosen index is reported to the hosting activity, which receives it only if it implements
 * OptionSelectedListener.
 */
package it.subito.fragments.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;

import it.subito.R;

public class ListingPickerDialogFragment extends BaseDialogFragment {

    public interface OptionSelectedListener {
        void onOptionSelected(int selectedOption);
    }

    private OptionSelectedListener listener;

    /**
     * The items and the preselected index are stored under the keys k and i, which onCreateDialog
     * reads back, so they survive fragment recreation.
     */
    public static ListingPickerDialogFragment newInstance(CharSequence[] items,
                                                          int selectedIndex) {
        final Bundle args = new Bundle();
        args.putCharSequenceArray("k", items);
        args.putInt("i", selectedIndex);

        final ListingPickerDialogFragment instance = new ListingPickerDialogFragment();
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onAttach(Activity activity) {
        // An activity that does not implement the interface leaves listener null.
        if (activity instanceof OptionSelectedListener) {
            listener = (OptionSelectedListener) activity;
        }
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        // Clearing the reference on detach keeps a destroyed activity from being called.
        listener = null;
        super.onDetach();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final CharSequence[] items = getArguments().getCharSequenceArray("k");
        final int selectedIndex = getArguments().getInt("i");

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder
                .setTitle(R.string.filter_favorites_ads_dialog_title)
                .setSingleChoiceItems(items, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed only when a listener exists and has received the
                        // chosen index.
                        if (listener != null) {
                            listener.onOptionSelected(which);
                            dialog.dismiss();
                        }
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
