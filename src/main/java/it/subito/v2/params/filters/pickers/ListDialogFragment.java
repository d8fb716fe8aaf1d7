/*
 * Shows a dialog listing the possible values of one filter, loaded from ValueListRepository once
 * the dialog is on screen. newInstance packs the title, the filter (as a ParcelableListFilter) and
 * the preselected values into the arguments; onCreate unpacks them and throws when the arguments
 * or the filter are missing. Single-select filters use SingleChoiceListAdapter, and the first tap
 * reports the value and dismisses the dialog. Multi-select filters use MultiChoiceListAdapter and
 * report their selection when OK is pressed; OK stays disabled until the values arrive. Results
 * are delivered only if the hosting context implements ListSelectionListener.
 */
package it.subito.v2.params.filters.pickers;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import it.subito.R;
import it.subito.common.ui.widget.SubitoViewAnimator;
import it.subito.domain.filters.FilterDefinition;
import it.subito.legacy.ad.DataValue;
import it.subito.networking.repository.ValueListRepository;
import it.subito.networking.model.ValueList;
import it.subito.v2.ui.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;
import org.parceler.Parcels;

public class ListDialogFragment extends DialogFragment
        implements DialogInterface.OnClickListener, DialogInterface.OnShowListener {

    /**
     * For single choice, the selection is always a one-element list.
     */
    public interface ListSelectionListener {
        void onValuesSelected(FilterDefinition filter, List<DataValue> selection);
    }

    @Inject
    ValueListRepository valueRepository;

    private String title;
    private FilterDefinition filter;
    private boolean multiSelect;
    private List<DataValue> values;
    private SubitoViewAnimator animator;
    private RecyclerView recyclerView;
    /**
     * Set to true in onShow. Until then, setButtonEnabled does nothing.
     */
    private boolean shown = false;
    /**
     * Holds the value-list request. onDismiss clears it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private ListSelectionListener listener;

    /**
     * Holds a MultiChoiceListAdapter or a SingleChoiceListAdapter, chosen by multiSelect. The
     * methods below cast it to the type that matches their mode.
     */
    private BaseListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = getArgumentsOrThrow();
        // The filter is rebuilt from its parcelable form, so only the uri, path, key and
        // multi-select flag survive the round trip.
        final ParcelableListFilter p = bundle.getParcelable("filter");
        if (p != null) {
            filter = fromParcelable(p);
        }
        if (filter == null) {
            throw new IllegalArgumentException("ListDialogFragment requires a non-null filter");
        }

        multiSelect = filter.isMultiSelect();

        title = bundle.getString("title");
        final Parcelable valuesParcelable = bundle.getParcelable("values");
        values = Parcels.unwrap(valuesParcelable);
        // Missing values become an empty list, so onShow can read values.size() without a null
        // check.
        if (values == null) {
            values = Collections.emptyList();
        }
    }

    private Bundle getArgumentsOrThrow() {
        final Bundle bundle = getArguments();
        if (bundle == null) {
            throw new IllegalStateException("ListDialogFragment requires arguments");
        }
        return bundle;
    }

    /**
     * A null values list throws here, because the ArrayList copy constructor rejects null.
     */
    public static ListDialogFragment newInstance(final String title, final FilterDefinition filter, final List<DataValue> values) {
        final Bundle args = new Bundle();
        args.putString("title", title);
        final ParcelableListFilter p = toParcelable(filter);
        args.putParcelable("filter", p);
        args.putParcelable("values", Parcels.wrap(new ArrayList<>(values)));
        final ListDialogFragment f = new ListDialogFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder =
                new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setView(R.layout.dialog_list_picker);

        // Only multi-select gets an OK button; single choice completes when the user taps a row.
        if (multiSelect) {
            builder.setPositiveButton(android.R.string.ok, this);
        }

        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);

        dialog.setOnShowListener(this);

        return dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Set first, so the setButtonEnabled call below takes effect.
        shown = true;
        final AlertDialog alertDialog = (AlertDialog) dialog;
        final SubitoViewAnimator animator = (SubitoViewAnimator) alertDialog.findViewById(R.id.dialog_container);
        this.animator = animator;

        final Context context = getContext();
        // When the fragment has no context, no adapter is built and no request starts.
        if (context == null) {
            return;
        }

        if (multiSelect) {
            adapter = new MultiChoiceListAdapter(context, values);
        } else {
            // Single choice preselects only the first of the passed values; an empty list gives no
            // preselection.
            final DataValue selected = (values.size() > 0) ? values.get(0) : null;
            adapter = new SingleChoiceListAdapter(context, selected);
        }

        recyclerView = (RecyclerView) alertDialog.findViewById(R.id.list);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        setButtonEnabled(DialogInterface.BUTTON_POSITIVE, false);

        // The returned Disposable is kept in disposables, so onDismiss can cancel the request.
        disposables.add(
                valueRepository.getValueList(filter)
                        .b(Schedulers.io())
                        .a(AndroidSchedulers.mainThread())
                        .a(valueList -> showValues(context, valueList),
                                throwable -> showError(context, throwable))
        );

        // Subscribed only after the single-choice adapter exists, because the subscription is made
        // on that adapter.
        if (!filter.isMultiSelect()) {
            // subscribe selection for single choice list
            subscribeSelection();
        }
    }

    /**
     * With top values the rows become [header, top values…, header, all values]. For example, 2
     * top values and 10 values give 14 rows, with headers at positions 0 and 3. A value that
     * appears in both lists is matched at its first, top-list position by indexOf.
     */
    private void showValues(Context context, ValueList valueList) throws Exception {
        animator.setDisplayedChild(1);

        final List<DataValue> items = new ArrayList<>();
        final List<DataValue> bestValues = valueList.getTopValues();
        if (bestValues != null && bestValues.size() > 0) {
            adapter.setHasHeaders(true);

            // Header rows use the key "header", which SingleChoiceListAdapter turns into view type
            // 0 (disabled and not clickable).
            final DataValue bestHeader = new DataValue("header", null, 0,
                    context.getString(R.string.most_frequent_list_header), 0);
            final DataValue allHeader = new DataValue("header", null, 0,
                    context.getString(R.string.all_list_header), 0);

            items.add(bestHeader);
            items.addAll(bestValues);
            items.add(allHeader);
        }

        items.addAll(valueList.getValues());
        adapter.setItems(items);

        if (filter.isMultiSelect()) {
            setButtonEnabled(DialogInterface.BUTTON_POSITIVE, true);
        } else {
            // By now setItems has turned the pending preselection into an index, so the list can
            // scroll to it.
            scrollToSelected();
        }
    }

    /**
     * The toast names the filter's title, and the dialog then closes without reporting anything.
     */
    private void showError(Context context, Throwable throwable) throws Exception {
        final String message = context.getString(R.string.value_list_fetch_error, title);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();

        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Disposing the request here prevents showValues or showError from running after the
        // dialog is gone.
        disposables.clear();
    }

    private void scrollToSelected() {
        final int position = ((SingleChoiceListAdapter) adapter).getSelectedPosition();
        // -1 means nothing was preselected, or the preselected value is not among the loaded
        // items.
        if (position != -1) {
            recyclerView.scrollToPosition(position);
        }
    }

    private void subscribeSelection() {
        ((SingleChoiceListAdapter) adapter).observeSelection()
                .subscribe(
                        this::onValueSelected
                );
    }

    /**
     * With no listener, the dialog still closes and the tap is not reported.
     */
    private void onValueSelected(DataValue value) throws Exception {
        if (listener != null) {
            listener.onValuesSelected(filter, Collections.singletonList(value));
        }

        dismiss();
    }

    /**
     * Does nothing before onShow, or when the dialog has no button of that kind.
     */
    protected void setButtonEnabled(final int which, final boolean enabled) {
        if (shown) {
            final AlertDialog dialog = (AlertDialog) getDialog();
            final Button button = dialog.getButton(which);
            if (button != null) {
                button.setEnabled(enabled);
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This listener is set only on the multi-select OK button, so the cast to
        // MultiChoiceListAdapter holds.
        final List<DataValue> selection = ((MultiChoiceListAdapter) adapter).getSelectedValues();
        if (listener != null) {
            listener.onValuesSelected(filter, selection);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Injection happens before super.onAttach, as dagger-android expects for fragments, so
        // valueRepository is set before onShow uses it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);

        // The listener comes only from the attaching context; otherwise selections are dropped.
        if (context instanceof ListSelectionListener) {
            listener = (ListSelectionListener) context;
        }
    }

    private static ParcelableListFilter toParcelable(FilterDefinition filter) {
        return new ParcelableListFilter(filter.getUri(), filter.getPath(), filter.getKey(), filter.isMultiSelect());
    }

    private static FilterDefinition fromParcelable(ParcelableListFilter p) {
        return new FilterDefinition(p.getUri(), p.getPath(), p.getKey(), p.isMultiSelect());
    }

}
