package it.subito.legacy.widget.solranor;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import entities.BlockModel;
import fieldrequests.FieldValueVisitor;
import it.subito.legacy.fragments.solranor.StepFragment;
import it.subito.legacy.models.solranor.ItemValue;
import it.subito.legacy.models.solranor.ItemValueList;
import it.subito.models.solranor.StepField;
import it.subito.legacy.models.solranor.StepFieldValue;
import requests.BaseRequest;

import java.io.File;
import java.util.AbstractCollection;
import java.util.HashSet;

/**
 * Select list whose items can depend on parent fields and be loaded remotely. fieldValue collects
 * the parent values sent with the request. previousValue holds a selection to reapply once the
 * list arrives.
 */
public class ItemTypeDefault
        extends ItemTypeSelect {
    private StepFieldValue previousValue;

    // Values of the parent fields used to request the list
    private StepFieldValue fieldValue = new StepFieldValue();

    public ItemTypeDefault(Context context) {
        super(context);
    }

    public ItemTypeDefault(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeDefault(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Acts only while the list is empty. It rebuilds the parent values from the given value and
     * requests the list when a dependent parent is among them.
     */
    private void applyValue(StepFieldValue value) {
        // Retrieve list items
        ItemValue[] items = getItems();

        // If the list is not empty, nothing needs to be done
        if (items.length > 0)
            return;

        // Dependent fields indicator
        boolean dependentFields = false;

        // Retrieve step field definition
        StepField field = getField();

        // Recalculate entire field value
        for (String fieldName : (HashSet<String>) value.getFieldNames()) {
            // Check if the field is a parent
            if (!field.isParent(fieldName))
                continue;

            // Remove the field if already exists
            fieldValue.removeField(fieldName);

            // Merge field values
            fieldValue.addValues(fieldName, value.getValues(fieldName));

            // Check if the field is a dependent
            if (field.isDependent(fieldName))
                dependentFields = true;
        }

        // Retrieve the listener
        FieldListener listener = getListener();

        // Check listener and dependent fields presence
        if (listener == null || !dependentFields) {
            // Clear the list items
            setItems((ItemValue[]) null);
            // Without a listener or a dependent parent there is nothing to request, so the list is
            // cleared.
            return;
        }

        // Check for selected item
        ItemValue[] selectedData = value.getValues(field.getName());
        // The items are not loaded yet, so the selection is kept for applyAdapter to reapply.
        if (selectedData != null && selectedData.length > 0)
            previousValue = StepFieldValue.of(field.getName(), selectedData);

        // Retrieve the request name
        String request = field.getRequestName();

        // Request the list update
        ((StepFragment) listener).requestValueList(request, fieldValue, this);
    }

    @Override
    public void onFileSelected(File file) {

    }

    @Override
    public void onFieldChanged(StepFieldValue fieldValue, String fieldChanged) {
        // Retrieve the listener
        FieldListener listener = getListener();

        // Check if the values are loaded remotely
        if (!getField().hasRemoteValues()) {
            // Check the listener
            if (listener != null) {
                // Retrieve step field definition
                StepField field = getField();

                // Check if it is a dependent
                if (field.isDependent(fieldChanged)) {
                    // For local lists, a dependent change only reports the current value again.
                    StepFieldValue currentValue = getFieldValue();
                    if (currentValue != null)
                        ((StepFragment) listener).notifyFieldChanged(field, currentValue);
                }
            }
        } else {
            // Merge field values
            this.fieldValue = this.fieldValue.merge(fieldValue);

            // Any parent change clears a remote list, but only dependent parents trigger a new
            // request.
            if (listener != null) {
                // Clear the list items
                setItems((ItemValue[]) null);

                // Retrieve step field definition
                StepField field = getField();

                // Check if it is a dependent
                if (field.isDependent(fieldChanged)) {
                    // Retrieve the request name
                    String request = field.getRequestName();

                    // Request the list update
                    ((StepFragment) listener).requestValueList(request, this.fieldValue, this);
                }
            }
        }
    }

    @Override
    public void onResultLoaded(BaseRequest request, BlockModel result) {
        // Check that the request targets the field
        if (!(request instanceof FieldValueVisitor))
            return;

        // Retrieve step field definition
        StepField field = getField();

        // Load the values
        AbstractCollection collection = (ItemValueList) result;
        // The result must be an ItemValueList, or the cast fails.
        field.setValues((ItemValue[]) collection.toArray(new ItemValue[collection.size()]));

        // Load field definition for current field
        setStepField(field);
    }

    @Override
    public void setStepField(StepField stepField) {
        // Set step field
        super.setStepField(stepField);

        // Retrieve field items
        ItemValue[] items = stepField.getValues();
        if (items != null)
            setItems(items);
    }

    @Override
    public void setValue(StepFieldValue fieldValue) {
        super.setValue(fieldValue);
        applyValue(fieldValue);
    }

    @Override
    protected void onDetachedFromWindow() {
        FieldListener listener = getListener();
        if (listener != null)
            ((StepFragment) listener).registerListener(this);

        super.onDetachedFromWindow();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        StepFieldView.SavedState ss = StepFieldView.SavedState.restore(state);

        super.onRestoreInstanceState(ss.getParentState());

        StepFieldValue value = (StepFieldValue) ss.getChildState();
        if (value != null)
            fieldValue = value;

        // A pending selection is saved alongside the parent values, so it survives recreation
        // until the list loads again.
        previousValue = (StepFieldValue) ss.getRestoredValues();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        StepFieldView.SavedState ss = StepFieldView.SavedState.create(superState, fieldValue);
        ss.setRestoredValues(previousValue);

        return ss.getBundle();
    }

    @Override
    public void applyAdapter(ArrayAdapter<ItemValue> adapter) {
        super.applyAdapter(adapter);

        if (previousValue != null) {
            StepFieldValue value = previousValue;
            // Cleared before setValue, so the reapplication cannot pass through here a second
            // time.
            previousValue = null;
            setValue(value);
        }
    }

    @Override
    public void setItems(ItemValue[] items) {
        super.setItems(items);
        bindAdapter();

        // A list with exactly one item selects it (position 1) and reports the new value.
        if (items != null && items.length == 1) {
            setSelection(1);

            FieldListener listener = getListener();
            if (listener != null) {
                StepField field = getField();

                StepFieldValue currentValue = getFieldValue();
                if (currentValue != null)
                    ((StepFragment) listener).notifyFieldChanged(field, currentValue);
            }
        }
    }

    @Override
    public boolean validate() {
        boolean valid = super.validate();

        // A failed validation retries loading the list from a copy of the parent values. It
        // requests only if the list is still empty.
        if (! valid)
            applyValue(new StepFieldValue().merge(fieldValue));

        return valid;
    }

}
