/*
 * Shows a dialog with two NumberPickers that choose the lower and upper bound of a range filter.
 * newInstance stores the title, category, ad type, URI and current bounds; onCreate looks the
 * RangeFilter up again through FilterLookup and throws if it cannot be found. Once shown, the
 * dialog requests the min and max lists from ValueListRepository, and onValuesLoaded binds them,
 * switches the animator to child 1 and enables OK. In each picker, index 0 is a from or to label
 * meaning no bound, and index i stands for list entry i − 1. When one picker changes, the other is
 * moved so the min weight does not exceed the max weight, and OK hands both selections to the
 * hosting RangeSelectionListener.
 */
package it.subito.v2.params.filters.pickers;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import it.subito.R;
import it.subito.common.ui.widget.SubitoViewAnimator;
import it.subito.domain.filters.FilterLookup;
import it.subito.domain.filters.RangeFilter;
import it.subito.legacy.ad.DataValue;
import it.subito.log.core.Logger;
import it.subito.networking.repository.ValueListRepository;
import it.subito.networking.model.RangeValueList;
import it.subito.v2.util.ObjectEquality;

import java.lang.reflect.Field;
import java.util.List;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;
import org.parceler.Parcels;

public class RangePickerDialogFragment extends DialogFragment implements DialogInterface.OnClickListener, DialogInterface.OnShowListener, NumberPicker.OnValueChangeListener {

    /**
     * The filter is followed by the lower and then the upper bound; either bound is null when its
     * picker rests on the label.
     */
    public interface RangeSelectionListener {
        void onRangeSelected(RangeFilter filter, DataValue selected, DataValue selected1);
    }

    @Inject
    ValueListRepository valueRepository;

    private String title;
    private RangeFilter filter;

    private SubitoViewAnimator animator;
    private NumberPicker minPicker;
    private NumberPicker maxPicker;
    /**
     * Filled in bindValues once the request returns. The pickers index these lists with a +1
     * offset.
     */
    private List<DataValue> minValues;
    private List<DataValue> maxValues;
    private boolean shown = false;
    private CompositeDisposable disposables = new CompositeDisposable();
    private RangeSelectionListener listener;

    /**
     * These start as the values unwrapped from the arguments. resolveSelections swaps them for the
     * matching list instances, and onValueChange then updates them; null means no bound.
     */
    private DataValue selectedMin;
    private DataValue selectedMax;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = getArgumentsOrThrow();
        final String category = bundle.getString("category");
        final String adType = bundle.getString("adtype");
        final String uri = bundle.getString("uri");

        // If any of the three arguments is missing, filter stays null and the check below throws.
        if (category != null && adType != null && uri != null) {
            filter = FilterLookup.getRangeFilter(category, adType, uri);
        }
        if (filter == null) {
            throw new IllegalArgumentException("RangePickerDialogFragment requires a non-null filter");
        }

        title = bundle.getString("title");
        selectedMin = Parcels.unwrap(bundle.getParcelable("min"));
        selectedMax = Parcels.unwrap(bundle.getParcelable("max"));
    }

    private Bundle getArgumentsOrThrow() {
        final Bundle bundle = getArguments();
        if (bundle == null) {
            throw new IllegalStateException("RangePickerDialogFragment requires arguments");
        }
        return bundle;
    }

    public static RangePickerDialogFragment newInstance(final String title, final String category,
                                                        final String adType, final String uri,
                                                        DataValue min, DataValue max) {
        final Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("category", category);
        args.putString("adtype", adType);
        args.putString("uri", uri);
        args.putParcelable("max", Parcels.wrap(max));
        args.putParcelable("min", Parcels.wrap(min));

        final RangePickerDialogFragment f = new RangePickerDialogFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder =
                new AlertDialog.Builder(getContext())
                        .setTitle(title)
                        .setView(R.layout.dialog_range_picker)
                        .setPositiveButton(android.R.string.ok, this);

        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);

        dialog.setOnShowListener(this);

        return dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        shown = true;
        final AlertDialog alertDialog = (AlertDialog) dialog;
        final SubitoViewAnimator animator = (SubitoViewAnimator) alertDialog.findViewById(R.id.dialog_container);
        this.animator = animator;

        minPicker = (NumberPicker) alertDialog.findViewById(R.id.min);
        maxPicker = (NumberPicker) alertDialog.findViewById(R.id.max);

        // Both pickers share this listener, and onValueChange tells them apart by comparing the
        // picker it receives.
        final OnValueChangeListener valueChangeListener = this;
        minPicker.setOnValueChangedListener(valueChangeListener);
        maxPicker.setOnValueChangedListener(valueChangeListener);

        setButtonEnabled(DialogInterface.BUTTON_POSITIVE, false);

        // The returned Disposable is kept in disposables, so onDismiss can cancel the request.
        disposables.add(
                valueRepository.getRangeValueList(filter)
                        .b(Schedulers.io())
                        .a(AndroidSchedulers.mainThread())
                        .a(valueList -> onValuesLoaded(valueList),
                                throwable -> showError(throwable))
        );
    }

    private void onValuesLoaded(RangeValueList valueList) throws Exception {
        // The pickers are filled before the animator switches, and OK is enabled only after both
        // steps.
        bindValues(valueList);
        animator.setDisplayedChild(1);
        setButtonEnabled(DialogInterface.BUTTON_POSITIVE, true);
    }

    private void showError(Throwable throwable) throws Exception {
        // Logs the error, shows a toast naming the filter's title, then dismisses without
        // reporting a range.
        Logger.logThrowable(throwable);

        final Context context = getContext();
        final String message = context.getString(R.string.value_list_fetch_error, title);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();

        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Disposing here prevents the load callbacks from touching pickers of a dismissed dialog.
        disposables.clear();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (minPicker.equals(picker)) {
            // user has choosen the minimum value
            selectedMin = pickValue(minPicker, minValues);
            // A new lower bound can now exceed the upper one, so the max picker may need to move
            // up.
            adjustMax();
        } else if (maxPicker.equals(picker)) {
            // user has choosen the maximum value
            selectedMax = pickValue(maxPicker, maxValues);
            // A new upper bound can now fall below the lower one, so the min picker may need to
            // move down.
            adjustMin();
        }
    }

    /**
     * Index 0 is the label entry and maps to null; otherwise the picker index is shifted down by
     * one. For example, picker value 3 returns valueList.get(2).
     */
    private DataValue pickValue(NumberPicker picker, List<DataValue> valueList) {
        final int pickedValueIndex = picker.getValue();
        return (pickedValueIndex > 0)
                ? valueList.get(pickedValueIndex - 1)
                : null;
    }

    /**
     * Runs only when both bounds are set and min weight exceeds max weight. It looks in maxValues
     * for an entry with the same weight as min; the last match wins. Example: min weight 50, max
     * weight 30, and max weights [10, 30, 50, 70] give a match at i = 3, so the max picker moves
     * to 3. With no match, nothing moves. A programmatic setValue does not fire onValueChange, so
     * the two pickers cannot trigger each other in a loop.
     */
    private void adjustMax() {
        if (selectedMin != null && selectedMax != null) {
            if (selectedMin.getWeight() > selectedMax.getWeight()) {
                int correctMaxIndex = 0;
                final int listSize = maxValues.size();
                for (int i = 1; i < listSize + 1; i++) {
                    final DataValue value = maxValues.get(i - 1);
                    if (selectedMin.getWeight() == value.getWeight()) {
                        correctMaxIndex = i;
                        selectedMax = value;
                    }
                }

                if (correctMaxIndex > 0) {
                    maxPicker.setValue(correctMaxIndex);
                }
            }
        }
    }

    /**
     * Mirrors adjustMax: when max weight falls below min weight, the min picker moves to the
     * minValues entry with the same weight as max, with the last match winning and nothing moving
     * when there is no match.
     */
    private void adjustMin() {
        if (selectedMin != null && selectedMax != null) {
            if (selectedMin.getWeight() > selectedMax.getWeight()) {
                int correctMinIndex = 0;
                final int listSize = minValues.size();
                for (int i = 1; i < listSize + 1; i++) {
                    final DataValue value = minValues.get(i - 1);
                    if (selectedMax.getWeight() == value.getWeight()) {
                        correctMinIndex = i;
                        selectedMin = value;
                    }
                }

                if (correctMinIndex > 0) {
                    minPicker.setValue(correctMinIndex);
                }
            }
        }
    }

    private void bindValues(RangeValueList valueList) {
        minValues = valueList.getMinList();
        maxValues = valueList.getMaxList();

        // Must run after both lists are assigned and before setupPicker, which compares the
        // selections against list entries.
        resolveSelections();

        setupPicker(minPicker, minValues, getString(R.string.range_from), selectedMin);
        setupPicker(maxPicker, maxValues, getString(R.string.range_to), selectedMax);
    }

    /**
     * Replaces each selection from the arguments with the list entry that has the same key and
     * value, so the later comparisons and weight reads use the list's own objects. When no entry
     * matches, the original object is kept.
     */
    private void resolveSelections() {
        if (selectedMax != null) {
            for (DataValue v : maxValues) {
                if (v.getKey().equals(selectedMax.getKey()) &&
                        v.getValue().equals(selectedMax.getValue())) {
                    selectedMax = v;
                }
            }
        }

        if (selectedMin != null) {
            for (DataValue v : minValues) {
                if (v.getKey().equals(selectedMin.getKey()) &&
                        v.getValue().equals(selectedMin.getValue())) {
                    selectedMin = v;
                }
            }
        }
    }

    /**
     * The range 0..length gives length + 1 slots, which matches the data array. For example, 3
     * values give a max of 3 and data [range_from label, v1, v2, v3]. selectedIndex stays 0 (no
     * bound) when selected is null or no entry matches.
     */
    private void setupPicker(NumberPicker picker, List<DataValue> values, final String first, DataValue selected) {
        final int length = values.size();
        picker.setMinValue(0);
        picker.setMaxValue(length);

        int selectedIndex = 0;
        final String[] data = new String[length + 1];
        data[0] = first;

        for (int i = 1; i < length + 1; i++) {
            final DataValue value = values.get(i - 1);
            data[i] = value.getValue();
            if (ObjectEquality.areEqual(selected, value)) {
                selectedIndex = i;
            }
        }
        picker.setDisplayedValues(data);
        // Without wrapping, scrolling stops at the label at one end and at the last value at the
        // other.
        picker.setWrapSelectorWheel(false);
        tintPicker(picker);
        // The value is set last, after the range and the displayed values are in place.
        picker.setValue(selectedIndex);
    }

    // tints the picker's selection divider with the accent color via reflection
    private void tintPicker(NumberPicker picker) {
        final TypedValue typedValue = new TypedValue();
        final int[] attributes = new int[] { R.attr.colorAccent };
        // Reads colorAccent through the activity; getColor falls back to 0 when the attribute is
        // not resolved.
        final TypedArray typedArray = getActivity().obtainStyledAttributes(
                typedValue.data,
                attributes);

        final int colorAccent = typedArray.getColor(0, 0);
        typedArray.recycle();

        // Looks up the field by name. If it is absent, nothing changes, and any exception while
        // setting it is ignored; the loop stops at the first match.
        final Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field f : pickerFields) {
            if (f.getName().equals("mSelectionDivider")) {
                f.setAccessible(true);

                try {
                    final ColorDrawable divider = new ColorDrawable(colorAccent);
                    f.set(picker, divider);
                } catch (final Exception ignore) { /* no-op */ }

                break;
            }
        }
    }

    /**
     * Does nothing before onShow, when there is no dialog, or when it has no button of that kind.
     */
    protected void setButtonEnabled(final int which, final boolean enabled) {
        if (shown) {
            final AlertDialog dialog = (AlertDialog) getDialog();
            if (dialog != null) {
                final Button button = dialog.getButton(which);
                if (button != null) {
                    button.setEnabled(enabled);
                }
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Sends the current selections as they are; a bound whose picker rests on the label is
        // sent as null.
        listener.onRangeSelected(filter, selectedMin, selectedMax);
    }

    @Override
    public void onAttach(Context context) {
        // Injection happens before super.onAttach so valueRepository is ready by the time onShow
        // runs. The listener comes only from the attaching context.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);

        if (context instanceof RangeSelectionListener) {
            listener = (RangeSelectionListener) context;
        }
    }

}
