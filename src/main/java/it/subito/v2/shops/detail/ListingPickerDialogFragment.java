/*
 * Shows a single-choice list dialog with a fixed title. The choices and the preselected index
 * travel in the fragment arguments, so they survive recreation. A tap reports the chosen index to
 * the host through ListingPickerListener.
 */
package it.subito.v2.shops.detail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import it.subito.R;
import it.subito.common.ui.BaseDialogFragment;

public class ListingPickerDialogFragment extends BaseDialogFragment {

	private static final String ARG_CHOICES = "k";
	private static final String ARG_SELECTED_ITEM = "i";
	/**
	 * Set only while the fragment is attached, and only when the host context implements
	 * ListingPickerListener; onDetach clears it.
	 */
	private ListingPickerListener listener;

	public static ListingPickerDialogFragment newInstance(CharSequence[] items, int selectedItem) {
		Bundle args = new Bundle();
		args.putCharSequenceArray(ARG_CHOICES, items);
		args.putInt(ARG_SELECTED_ITEM, selectedItem);

		ListingPickerDialogFragment fragment = new ListingPickerDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		if (context instanceof ListingPickerListener) {
			listener = (ListingPickerListener) context;
		}

		super.onAttach(context);
	}

	@Override
	public void onDetach() {
		listener = null;
		super.onDetach();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		CharSequence[] choices = getArguments().getCharSequenceArray(ARG_CHOICES);
		int selectedItem = getArguments().getInt(ARG_SELECTED_ITEM);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		// Tapping a row picks at once, with no confirm button; the neutral Cancel button only
		// closes the dialog.
		builder.setTitle(R.string.filter_favorites_ads_dialog_title)
				.setSingleChoiceItems(choices, selectedItem, this::onSingleChoiceSelected)
				.setNeutralButton(android.R.string.cancel, ListingPickerDialogFragment::onNeutralClick);

		return builder.create();
	}

	/**
	 * which is the tapped row's index into choices. The pick is forwarded and the dialog closed
	 * only while a listener is attached.
	 */
	private void onSingleChoiceSelected(final DialogInterface dialog, final int which) {
		if (listener != null) {
			listener.onItemPicked(which);
			dialog.dismiss();
		}
	}

	private static void onNeutralClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}

	public interface ListingPickerListener {
		void onItemPicked(final int selectedIndex);
	}
}
