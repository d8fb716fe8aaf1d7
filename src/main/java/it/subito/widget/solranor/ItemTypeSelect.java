/*
 * Shows a step field's list of ItemValue choices as a spinner, reports user choices to an
 * ItemTypeListener and can keep the chosen value in app preferences under a "qs_"-prefixed key.
 * Setup runs through setStepField (prompt, persisted selection, read-only state), setItemValues
 * and initAdapter, which builds the adapter from the value list and wraps it with the placeholder
 * text. Position 0 counts as empty (isEmpty2), and real values sit at the one-based positions that
 * indexOfValue returns. selectedText holds the id last reported or restored, so the item-selected
 * callback notifies the listener only when the id changes. Saved instance state bundles the
 * spinner's own state with the current StepFieldValue.
 */
package it.subito.widget.solranor;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import it.subito.R;
import it.subito.adapters.ItemValueAdapter;
import it.subito.android.DisplayUtils;
import it.subito.c.SolraNorEvent;
import it.subito.confs.AppConfig;
import it.subito.f.AdFormEvent;
import it.subito.models.BaseJsonModel;
import it.subito.models.JsonModel;
import it.subito.models.solranor.ItemValue;
import it.subito.models.solranor.StepField;
import it.subito.models.solranor.StepFieldValue;
import it.subito.widget.NothingSelectedSpinnerAdapter;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public abstract class ItemTypeSelect extends Spinner implements ItemType {

    /**
     * Values behind the adapter; null until setItemValues, a case that indexOfValue, getValueList
     * and updateLabelVisibility all handle.
     */
    private ItemValue[] valueList;
    private ItemTypeListener listener;
    private StepField stepField;
    private ItemTypeContainer container;
    /**
     * Id of the value last reported to the listener or set by setSelectedValue; onItemSelected
     * compares against it to suppress repeat notifications, and it becomes null when the selected
     * item is null.
     */
    private String selectedText;
    /**
     * Unwrapped adapter built by initAdapter; the spinner itself holds the
     * NothingSelectedSpinnerAdapter built around it.
     */
    private ArrayAdapter<ItemValue> adapter;

    public ItemTypeSelect(Context context) {
        super(context);
    }

    public ItemTypeSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeSelect(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ItemTypeSelect(Context context, int mode) {
        super(context, mode);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ItemTypeSelect(Context context, AttributeSet attrs, int defStyle, int mode) {
        super(context, attrs, defStyle, mode);
    }

    @Override
    public boolean handleUri(Uri uri) {
        return false;
    }

    @Override
    public StepFieldValue getSelectedValues() {
        // Returns null when no item is selected. Otherwise, as a side effect, it writes the
        // selection to preferences for persistent fields, then builds the value keyed by the field
        // identifier.
        ItemValue selectedValue = (ItemValue) getSelectedItem();

        StepFieldValue stepFieldValue = null;
        if (selectedValue != null) {
            saveSelection();
            stepFieldValue = StepFieldValue.ofValues(stepField.getIdentifier(), selectedValue);
        }

        return stepFieldValue;
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    /**
     * Optional fields always pass; required fields need a non-null selected item.
     */
    public boolean hasValidSelection() {
        if (getStepField().isOptional()) {
            return true;
        }

        //check if there is a selection
        //noinspection RedundantIfStatement
        if ((ItemValue) getSelectedItem() != null) {
            return true;
        }

        return false;
    }

    @Override
    public boolean isEmpty2() {
        // Position 0 is where selectInitialValue and setSelectedValue fall back, so it is treated
        // as no choice.
        return getSelectedItemPosition() == 0;
    }

    @Override
    public void onSolraNorEvent(SolraNorEvent event) {
        // nothing to do
    }

    @Override
    public void onAdFormEvent(AdFormEvent event, int type) {
        // nothing to do
    }

    @Override
    public void onAdFormModelEvent(AdFormEvent event, JsonModel model) {
        // nothing to do
    }

    @Override
    public void reset() {
        selectInitialValue();

        // With no default value, the listener is told explicitly with an empty value array, so it
        // sees the field cleared. With a default, selectInitialValue selects that value instead
        // and no empty notification is sent.
        if (TextUtils.isEmpty(getStepField().getDefaultValue()) && listener != null) {
            listener.onStepValueChanged(
                    stepField,
                    StepFieldValue.ofValues(stepField.getIdentifier(), new ItemValue[0])
            );
        }
    }

    @Override
    public void clearError() {
        // nothing to do
    }

    @Override
    public void restoreValues(StepFieldValue values) {
        // restore last selection
        ItemValue selectedValue = values.getFirstValue(stepField.getIdentifier());
        if (selectedValue != null) {
            setSelectedValue(selectedValue);
            saveSelection();
        } else if (!stepField.isPersistent()) {
            // select initial value
            selectInitialValue();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // nothing to do
    }

    @Override
    public void onFileSelected(File file) {
    }

    @Override
    public void showError(CharSequence text) {
        // nothing to do
    }

    public ItemValue[] getValueList() {
        // Array clone gives a new shallow copy on each call, or an empty array when unset, so
        // callers cannot reorder the stored list.
        return valueList != null ? valueList.clone() : new ItemValue[0];
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // the adapter is created in initAdapter() and set through setAdapter(ArrayAdapter)
        throw new IllegalStateException();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        // getSelectedValues also saves the selection to preferences for persistent fields, so
        // saving state has that side effect; the values may be null.
        StepFieldValue values = getSelectedValues();

        // delegate saving to field but act as a container for parcelable and values
        return StepFieldView.StepFieldViewState.ofPair(parcelable, values).getBundle();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        StepFieldView.StepFieldViewState viewState = StepFieldView.StepFieldViewState.of(state);
        StepFieldValue values = (StepFieldValue) viewState.getChild();

        // restoreValues runs after the superclass restore, so the stored value takes precedence
        // over the position the spinner restored itself.
        super.onRestoreInstanceState(viewState.getParent());

        if (values != null) {
            restoreValues(values);
        }
    }

    public void setAdapter(ArrayAdapter<ItemValue> adapter) {

        String emptyText = getEmptyText();
        // Overload resolution picks this method for ArrayAdapter arguments. The wrapper shows
        // emptyText, possibly null or empty, as its placeholder. The initial value is then
        // reapplied, replacing any selection made earlier, such as by restoreState.
        super.setAdapter(new NothingSelectedSpinnerAdapter(adapter, emptyText, getContext()));

        // select the initial value
        selectInitialValue();
    }

    public void setItemValues(ItemValue[] itemValues) {
        // Only stores the list and refreshes label visibility; the spinner shows new values only
        // after initAdapter builds a fresh adapter.
        this.valueList = itemValues;
        updateLabelVisibility();
    }

    protected ArrayAdapter<ItemValue> createAdapter() {
        // Needs stepField set for the suffix, and uses a copy of the current value list.
        return new ItemValueAdapter(
                getContext(),
                getValueList(),
                getStepField().getSuffix()
        );
    }

    protected ItemTypeContainer getContainer() {
        return container;
    }

    @Override
    public void setContainer(ItemTypeContainer container) {
        this.container = container;
        // update the container to fit this specific view hierarchy
        updateLabelVisibility();

        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
        // Fresh params start with zero margins, so the label ends up with exactly an 8 dp bottom
        // margin, converted to pixels for the device density.
        layoutParams.bottomMargin += DisplayUtils.dpToPx(getContext(), 8);
        // Requires a non-null container with a label view; the label's previous layout params are
        // replaced, not merged.
        container.getLabelView().setLayoutParams(layoutParams);

    }

    @Override
    public void setItemTypeListener(final ItemTypeListener listener) {
        this.listener = listener;
        if (listener != null) {
            // The Spinner callback is installed only while a listener exists; passing null removes
            // it, so a stale listener is never called.
            setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parentView, View selectedView, int position,
                                   long id) {

                    // Any selection, even a repeat of the same id, first clears the container's
                    // error.
                    hideError();

                    ItemValue value = (ItemValue) ItemTypeSelect.this.getSelectedItem();

                    // check if the selected value is different from the previous one
                    if (value == null) {
                        selectedText = null;
                    } else if (selectedText == null || !selectedText.equals(value.getId())) {
                        selectedText = value.getId();
                        listener.onStepValueChanged(
                                stepField,
                                StepFieldValue.ofValues(stepField.getIdentifier(), value)
                        );
                    }
                }

                public void onNothingSelected(AdapterView<?> parentView) {
                    // nothing to do
                }
            });
        } else {
            setOnItemSelectedListener(null);
        }
    }

    @Override
    public void onFieldValueChanged(String sourceIdentifier, StepFieldValue values) {
        // a change for one field has occurred
        // nothing to do here
    }

    protected String getEmptyText() {
        String placeholder = getStepField().getPlaceholder();
        // Capitalizes only the first character, e.g. "choose a size" becomes "Choose a size"; a
        // null or empty placeholder passes through unchanged.
        return !TextUtils.isEmpty(placeholder) ? StringUtils.capitalize(placeholder) : placeholder;
    }

    protected String getInvalidDataErrorMessage() {
        return getContext().getString(R.string.ai_select_error_text);
    }

    protected ItemTypeListener getListener() {
        return listener;
    }

    /**
     * Matches by id only and counts from 1, so the first value yields 1; a missing value or a null
     * list yields -1. The one-based result lines up with spinner positions where 0 is the empty
     * entry. The value and each stored id must be non-null.
     */
    @SuppressWarnings({"WeakerAccess", "SameParameterValue"})
    protected int indexOfValue(ItemValue value) {
        if (valueList == null) {
            return -1;
        }

        int index = 0;
        for (ItemValue itemValue : valueList) {
            index += 1;
            if (itemValue.getId().equals(value.getId())) {
                return index;
            }
        }

        return -1;
    }

    protected StepField getStepField() {
        return stepField;
    }

    @Override
    public void setStepField(StepField stepField) {
        // Sets the prompt from the label, then restoreState applies any persisted selection and
        // the read-only state. This must come before initAdapter and reset, which read the field.
        this.stepField = stepField;
        setPrompt(stepField.getLabel());
        restoreState();
    }

    @Override
    public boolean initHelper() {
        boolean result = true;

        // Shows the error through the container, which is a no-op without one, and returns false
        // when a required field has no selection.
        if (!hasValidSelection()) {
            // not valid, show the error
            showErrorMessage(getInvalidDataErrorMessage());

            result = false;
        }

        return result;
    }

    protected void restoreState() {
        if (stepField.isPersistent()) {
            // The key is "qs_" plus the identifier, e.g. "city" gives "qs_city"; a missing or
            // empty entry is skipped.
            String strValue = AppConfig.getInstance().getPreferences()
                    .getString(buildPrefKey(stepField.getIdentifier()), "");
            if (!TextUtils.isEmpty(strValue)) {
                // Parses the JSON form that saveSelection writes with toJson.
                ItemValue value = BaseJsonModel.fromJson(strValue, ItemValue.class);
                setSelectedValue(value);
            }
        }

        if (stepField.isReadOnly()) {
            // Read-only fields are only disabled here; nothing in this class re-enables them.
            setEnabled(false);
        }
    }

    protected void initAdapter() {
        adapter = createAdapter();
        // The static type ArrayAdapter selects the overload that wraps the adapter and reapplies
        // the initial value.
        setAdapter(adapter);
    }

    private void selectInitialValue() {
        // select initial value
        String defaultValue = getStepField().getDefaultValue();
        if (!TextUtils.isEmpty(defaultValue)) {
            // indexOfValue matches on id alone, so the label is left empty. A default that is not
            // in the list falls back to position 0.
            setSelectedValue(new ItemValue(defaultValue, ""));
        } else {
            setSelection(0);
        }
    }

    private String buildPrefKey(String identifier) {
        // ItemTypeText builds keys the same way, so fields of both kinds with equal identifiers
        // share one preference entry.
        return "qs_" + identifier;
    }

    private void saveSelection() {
        ItemValue value = (ItemValue) getSelectedItem();

        if (value != null && stepField.isPersistent()) {
            String key = buildPrefKey(stepField.getIdentifier());
            AppConfig.getInstance().putString(key, value.toJson());
        }
    }

    private void setSelectedValue(ItemValue value) {
        int index = indexOfValue(value);
        if (index >= 0) {
            // selectedText is set before setSelection, so the item-selected callback that follows
            // sees an unchanged id and does not notify the listener.
            selectedText = value.getId();
            setSelection(index);
        } else {
            setSelection(0);
        }
    }

    private void updateLabelVisibility() {
        if (container != null) {
            // Example: three values on a visible field hide the label, while a null list, zero or
            // one value, or a hidden field shows it. stepField is read only when the list has two
            // or more values.
            if (valueList == null || valueList.length < 2 || stepField.isHidden()) {
                container.showLabel();
            } else {
                container.hideLabel();
            }
        }
    }

    /**
     * Errors go through the container; without one they are dropped.
     */
    protected void showErrorMessage(final String errorMessage) {
        if (container != null) {
            container.showError(errorMessage);
        }
    }

    private void hideError() {
        if (container != null) {
            container.clearError();
        }
    }
}
