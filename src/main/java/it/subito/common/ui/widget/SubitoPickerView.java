/*
 * A labelled row of tappable text items where at most one is marked selected by activating and
 * restyling it. Items come from XML attributes or from setItems. Each item view gets the id
 * picker_item_start_index plus its position, and onClick turns that id back into an index. Taps
 * that pick a different item are pushed to a BehaviorSubject exposed by selectionChanges. Tapping
 * the selected item clears it only when allowUnselect is set. The selected index is saved and
 * restored together with the parent state.
 */
package it.subito.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.view.ViewCompat;

import io.reactivex.Observable;

import it.subito.common.ui.R;

public class SubitoPickerView extends LinearLayout implements View.OnClickListener {

	private LinearLayout itemsContainer;

	private LayoutInflater inflater;

	/**
	 * -1 means nothing is selected; otherwise it is a position in items, which is also the
	 * position of that item's child in itemsContainer.
	 */
	private int selectedIndex = -1;
	private TextView labelView;
	private CharSequence[] items;
	private boolean allowUnselect;

	/**
	 * A BehaviorSubject replays the latest emitted index to each new subscriber; it holds no value
	 * until the first tap that changes the selection.
	 */
	private io.reactivex.subjects.BehaviorSubject<Integer> selectionSubject = io.reactivex.subjects.BehaviorSubject.create();

	public SubitoPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFromAttributes(attrs);
	}

	public SubitoPickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFromAttributes(attrs);
	}

	private void initFromAttributes(AttributeSet attrs) {
		inflater = LayoutInflater.from(getContext());
		// Inflating into this view first creates the label and container that findViewById looks
		// up below.
		inflater.inflate(R.layout.layout_picker_view_content, this);
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SubitoPickerView);
		String label = a.getString(R.styleable.SubitoPickerView_label);
		CharSequence[] items = a.getTextArray(R.styleable.SubitoPickerView_items);
		allowUnselect = a.getBoolean(R.styleable.SubitoPickerView_allow_unselect, false);
		a.recycle();

		labelView = (TextView) findViewById(R.id.picker_view_label);
		// The label always uses the selected style, whatever the items' state.
		TextViewStyles.applySelectedStyle(labelView);
		labelView.setText(label);

		itemsContainer = (LinearLayout) findViewById(R.id.items_container);

		if (items != null) {
			// Items read from attributes start with nothing selected.
			setItems(items, -1);
		}
	}

	public void setLabel(CharSequence label) {
		labelView.setText(label);
	}

	public void setItems(CharSequence[] items, int selectedIdx) {
		this.items = items;
		// setSelectedState sets this again from the view id when a position matches selectedIdx.
		this.selectedIndex = selectedIdx;
		populateItems(selectedIdx);
	}

	@LayoutRes
	protected int getItemPickerLayoutRes() {
		return R.layout.item_picker_view;
	}

	private void populateItems(int selectedIdx) {
		// Old item views are removed first, so repeated calls replace the items rather than append
		// to them.
		itemsContainer.removeAllViews();
		for (int i = 0; i < items.length; i++) {
			TextView view = (TextView) inflater.inflate(getItemPickerLayoutRes(), itemsContainer, false);
			// The id encodes the position. For example, item 3 gets picker_item_start_index + 3,
			// and onClick subtracts the base to get 3 back.
			view.setId(R.id.picker_item_start_index + i);
			view.setText(items[i]);
			itemsContainer.addView(view);

			if (i == selectedIdx) {
				setSelectedState(view);
			}

			view.setOnClickListener(this);
		}
	}

	private void setSelectedState(TextView view) {
		ViewCompat.setActivated(view, true);
		TextViewStyles.applySelectedStyle(view);
		selectedIndex = (view.getId() - R.id.picker_item_start_index);
	}

	private void setNotSelectedState(TextView view) {
		ViewCompat.setActivated(view, false);
		TextViewStyles.applyNormalStyle(view);
	}

	@Override
	public void onClick(View view) {
		int index = view.getId() - R.id.picker_item_start_index;
		// Only a change of selection is emitted; unselecting leaves the subject's last value in
		// place.
		if (index != selectedIndex) {
			setSelectedIndex(index);
			selectionSubject.onNext(index);
		} else if (allowUnselect) {
			// Child position equals item index because populateItems adds the views in order.
			final TextView cutDownData = (TextView) itemsContainer.getChildAt(index);
			setNotSelectedState(cutDownData);
			selectedIndex = -1;
		}
	}

	public void setSelectedIndex(int index) {
		// The old selection is cleared before an in-range index is applied, so an index such as -1
		// leaves nothing selected. Nothing is emitted to selectionChanges from here.
		if (isValidIndex(selectedIndex)) {
			final TextView currentSelectedView = (TextView) itemsContainer.getChildAt(selectedIndex);
			setNotSelectedState(currentSelectedView);
			selectedIndex = -1;
		}
		if (isValidIndex(index)) {
			final TextView newSelectedView = (TextView) itemsContainer.getChildAt(index);
			setSelectedState(newSelectedView);
		}
	}

	private boolean isValidIndex(int index) {
		return index >= 0 && index < itemsContainer.getChildCount();
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public CharSequence getSelectedItem() {
		// Returns null when nothing is selected.
		return selectedIndex == -1 ? null : items[selectedIndex];
	}

	public Observable<Integer> selectionChanges() {
		return selectionSubject;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle state = new Bundle();
		state.putParcelable("parent_state", super.onSaveInstanceState());
		state.putInt("selected_index", selectedIndex);
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The state is expected to be the Bundle written by onSaveInstanceState above.
		final Bundle viewState = (Bundle) state;
		super.onRestoreInstanceState(viewState.getParcelable("parent_state"));
		int selectedIndex = viewState.getInt("selected_index", -1);
		// The highlight is restored without emitting to selectionChanges.
		setSelectedIndex(selectedIndex);
	}
}
