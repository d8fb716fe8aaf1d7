/*
 * Dialog fragment that shows a single-choice list taken from its arguments, with one item
 * preselected. It reports the tapped index to the host context when that context implements
 * ItemSelectionListener. The listener is set in onAttach and cleared in onDetach, so taps are only
 * reported while the fragment is attached. The arguments must hold a CharSequence array under "k"
 * and an int index under "i".
 */
package it.subito.shops.impl.detail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import it.subito.common.ui.BaseDialogFragment;
import it.subito.shops.impl.R;

import org.jetbrains.annotations.NotNull;

/**
 * A fragment that shows a dialog containing a radio button picker
 */
public class ListingPickerDialogFragment extends BaseDialogFragment {

    private ItemSelectionListener listener;

    /**
     * The dialog is dismissed only when a listener is present; without one, a tap just moves the
     * radio selection and the dialog stays open.
     */
    public static void onItemClicked(ListingPickerDialogFragment fragment, DialogInterface dialog, int which) {
        ItemSelectionListener listener = fragment.listener;
        if (listener != null) {
            listener.onItemSelected(which);
            dialog.dismiss();
        }
    }

    public interface ItemSelectionListener {
        void onItemSelected(int index);
    }

    @Override
    public final void onAttach(Context context) {
        // Only a host context that implements the interface is kept; otherwise the listener stays
        // null and taps are not reported.
        if (context instanceof ItemSelectionListener) {
            this.listener = (ItemSelectionListener) context;
        }
        super.onAttach(context);
    }

    @NotNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence[] values = getArguments().getCharSequenceArray("k");
        // getInt returns 0 when "i" is absent, which preselects the first item; -1 would leave no
        // item checked.
        int selectedIndex = getArguments().getInt("i");

       return new AlertDialog.Builder(getActivity())
               .setTitle(R.string.listing_picker_dialog_title)
               .setSingleChoiceItems(values, selectedIndex,
                       (dialog, which) -> onItemClicked(this, dialog, which))
               .setNeutralButton(android.R.string.cancel,
                       (dialog, which) -> {
                           // do nothing
                       })
               .create();
    }

    @Override
    public final void onDetach() {
        // Cleared so the fragment stops referring to the host after detaching, and so later taps
        // are ignored.
        this.listener = null;
        super.onDetach();
    }
}
