/*
 * Shows a dialog that loads the reasons for deleting ads and returns the one the user picks. On
 * first creation it asks the network client for the reasons, with itself as callback; after a
 * configuration change it restores them from saved state instead. populateReasons fills a
 * single-choice list once both the view and the reasons exist. The confirm button delivers
 * RESULT_OK with the chosen reason, or an empty bundle if none is checked, while a load failure
 * shows a toast and delivers RESULT_CANCELED.
 */
package it.subito.v2.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import it.subito.R;
import it.subito.fragments.dialog.BaseDialogFragment;
import it.subito.networking.ResultCallback;
import it.subito.networking.ResultError;
import it.subito.networking.model.account.DeleteReason;
import it.subito.networking.model.account.DeleteReasons;

import java.util.List;

import org.parceler.Parcels;

public class DeleteReasonsDialogFragment extends BaseDialogFragment implements View.OnClickListener, ResultCallback<DeleteReasons> {

	/**
	 * Null until the server responds or state is restored; it is saved under "dr" so a rotation
	 * skips the network reload.
	 */
	@Nullable
	private DeleteReasons deleteReasons;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// Wrapping the activity context applies the dialog theme to the inflated layout.
		Context dialogThemeContext = new ContextThemeWrapper(getActivity(), R.style.SubitoDialogBaseTheme);
		return LayoutInflater.from(dialogThemeContext).inflate(R.layout.dialog_delete_reasons, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (savedInstanceState != null && savedInstanceState.containsKey("dr")) {
			//configuration change
			deleteReasons = Parcels.unwrap(savedInstanceState.getParcelable("dr"));
			populateReasons();
		} else {
			//get delete reasons from server
			getNetworkClient().loadDeleteReasons(this);
		}

		// Runs on both paths, so the title is set whether the reasons came from the network or
		// from saved state.
		getDialog().setTitle(R.string.dialog_delete_confirm_ads_title);
	}

	@Override
	public void onSuccess(@NonNull DeleteReasons deleteReasons) {
		this.deleteReasons = deleteReasons;
		populateReasons();
	}

	private void populateReasons() {
		View fragmentView = getView();
		// The field is copied to a local and both it and the view are checked, so a response
		// arriving after the view is gone does nothing.
		DeleteReasons reasons = deleteReasons;

		if (fragmentView == null || reasons == null) {
			return;
		}

		ViewAnimator animator = (ViewAnimator) fragmentView.findViewById(R.id.delete_reasons_container);
		// The animator switches to its second child only once reasons are available.
		animator.setDisplayedChild(1);

		ListView reasonsList = (ListView) fragmentView.findViewById(R.id.delete_reasons_list);
		reasonsList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		Context dialogThemeContext = new ContextThemeWrapper(reasonsList.getContext(), R.style.SubitoDialogBaseTheme);
		// A second theme wrapper is built around the list's context so the rows inflated by the
		// adapter use the dialog theme.
		ReasonsAdapter reasonsAdapter = new ReasonsAdapter(dialogThemeContext, reasons.getReasons());
		reasonsList.setAdapter(reasonsAdapter);

		// The confirm button gets its listener only here, so it does nothing until the reasons are
		// shown.
		fragmentView.findViewById(R.id.confirm_delete_ad).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		View fragmentView = getView();
		if (fragmentView != null) {
			ListView reasonsList = (ListView) fragmentView.findViewById(R.id.delete_reasons_list);
			ReasonsAdapter reasonsAdapter = (ReasonsAdapter) reasonsList.getAdapter();

			int selectedPosition = reasonsList.getCheckedItemPosition();

			Bundle result = new Bundle();
			// INVALID_POSITION means nothing is checked; the result then has no delete_reason key
			// but is still RESULT_OK.
			if (selectedPosition != ListView.INVALID_POSITION) {
				result.putParcelable("delete_reason", Parcels.wrap(reasonsAdapter.getReason(selectedPosition)));
			}

			deliverResult(Activity.RESULT_OK, result);
			dismiss();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		if (deleteReasons != null) {
			outState.putParcelable("dr", Parcels.wrap(deleteReasons));
		}

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onError(@NonNull ResultError error, int requestId) {
		// Errors tied to a request id are handled the same way as a general failure.
		onFailure(error);
	}

	@Override
	public void onFailure(@NonNull ResultError error) {

		Toast.makeText(getActivity(), R.string.error_unable_to_load_delete_reasons, Toast.LENGTH_LONG).show();
		// The dialog is not dismissed here; only a result code is delivered.
		deliverResultCode(Activity.RESULT_CANCELED);
	}

	/**
	 * Extends raw ArrayAdapter with resource -1; getCount, getItem and getView are all overridden,
	 * so the base class's storage and resource are never used.
	 */
	private static class ReasonsAdapter extends ArrayAdapter {

		private final LayoutInflater inflater;
		private final List<DeleteReason> reasons;

		public ReasonsAdapter(@NonNull Context context, @NonNull List<DeleteReason> reasons) {
			super(context, -1);

			this.inflater = LayoutInflater.from(context);
			this.reasons = reasons;
		}

		@Override
		public int getCount() {
			return reasons.size();
		}

		@Override
		public Object getItem(int position) {
			return getReason(position);
		}

		public DeleteReason getReason(int position) {
			return reasons.get(position);
		}

		@Override
		@SuppressLint("ViewHolder")
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new row is inflated on every call instead of reusing convertView, which is why the
			// ViewHolder lint check is suppressed.
			View view = inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false);
			((CheckedTextView) view).setText(reasons.get(position).getValue());

			return view;
		}
	}

}
