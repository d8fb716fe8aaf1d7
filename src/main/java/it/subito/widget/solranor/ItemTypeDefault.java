package it.subito.widget.solranor;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import it.subito.network.AdFormEvent;
import it.subito.network.requests.ItemValueListRequest;
import it.subito.models.JsonModel;
import it.subito.models.solranor.ItemValue;
import it.subito.models.solranor.ItemValueList;
import it.subito.models.solranor.StepField;
import it.subito.models.solranor.StepFieldValue;

import java.io.File;

/**
 * Default implementation of a {@link ItemTypeSelect}.
 *
 * This {@link ItemType} asks its listener to load its options only when its requirements are
 * satisfied by the values passed in {@link #onFieldValueChanged(String, StepFieldValue)}.
 *
 * THIS {@link ItemType} IS STATEFUL!
 * It accumulates the values for the StepField's "requires" values passed in
 * {@link #onFieldValueChanged(String, StepFieldValue)}.
 */
public class ItemTypeDefault extends ItemTypeSelect {

    /**
     * Values of the fields this one requires, gathered over successive changes. They are sent with
     * the step field URL when options are requested. This is never null.
     */
    private StepFieldValue accumulatedValues = new StepFieldValue();

    /**
     * Values restored from the saved state of this {@link ItemType}.
     * They are applied on the next call to {@link #setAdapter(ArrayAdapter)}, while
     * {@link #accumulatedValues} is set directly in {@link #onRestoreInstanceState(Parcelable)}.
     */
    private StepFieldValue restoredValues;

    public ItemTypeDefault(Context context) {
        super(context);
    }

    public ItemTypeDefault(Context context, int textAppearance) {
        super(context, textAppearance);
    }

    public ItemTypeDefault(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeDefault(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ItemTypeDefault(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void onFileSelected(File file) {
        //Do nothing
    }

    @Override
    public void restoreValues(StepFieldValue values) {
        // Super runs first, then collectValues rebuilds the accumulated requirements from the same
        // values.
        super.restoreValues(values);
        collectValues(values);
    }

    @Override
    public void onAdFormModelEvent(AdFormEvent requestType, JsonModel model) {
        super.onAdFormModelEvent(requestType, model);
        // The model is cast to ItemValueList whenever the request is an ItemValueListRequest.
        // setStepField then rebuilds the adapter and may auto-select a single option.
        if (requestType instanceof ItemValueListRequest) {
            final StepField stepField = getStepField();
            final ItemValueList modelList = (ItemValueList) model;
            final ItemValue[] itemValues = modelList.toItemArray();

            stepField.setItemValues(itemValues);
            setStepField(stepField);
        }

    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The parent state, accumulatedValues as child, and restoredValues under "restored_values"
        // are bundled. onRestoreInstanceState reads the same keys.
        StepFieldView.StepFieldViewState childState = StepFieldView.StepFieldViewState.ofPair(
                super.onSaveInstanceState(), accumulatedValues);
        return childState.putParcelable("restored_values", restoredValues).getBundle();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        StepFieldView.StepFieldViewState childState = StepFieldView.StepFieldViewState.of(state);
        super.onRestoreInstanceState(childState.getParent());

        StepFieldValue restoredAccumulatedValues = (StepFieldValue) childState.getChild();
        // A missing child keeps the current accumulator, so accumulatedValues never becomes null.
        if (restoredAccumulatedValues != null) {
            accumulatedValues = restoredAccumulatedValues;
        }
        restoredValues = (StepFieldValue) childState.getParcelable("restored_values");
    }

    @Override
    public void setAdapter(ArrayAdapter<ItemValue> adapter) {
        super.setAdapter(adapter);
        if (restoredValues != null) {
            // Take the restored values and clear the field before applying them
            StepFieldValue oldValues = restoredValues;
            // Cleared before restoreValues, because collectValues may set restoredValues again for
            // the next adapter. Clearing afterwards would discard that.
            restoredValues = null;

            restoreValues(oldValues);
        }
    }

    @Override
    public void setItemValues(ItemValue[] items) {
        super.setItemValues(items);

        // Always init adapter even if items are null
        initAdapter();

        // If we have only one item select it
        if (items != null && items.length == 1) {
            setSelection(1);
            ItemType.ItemTypeListener listener = getListener();
            if (listener != null) {
                StepField stepField = getStepField();
                StepFieldValue selectedValues = getSelectedValues();
                if (selectedValues != null) {
                    listener.onStepValueChanged(stepField, selectedValues);
                }
            }
        }
    }

    @Override
    public void onFieldValueChanged(String key, StepFieldValue values) {
        super.onFieldValueChanged(key, values);

        ItemType.ItemTypeListener listener = getListener();
        // Without requires and url, changes only trigger a notification. With them, every change
        // is merged and options are reloaded.
        if (!getStepField().hasRequiresAndUrl()) {
            // Without requires and url this ItemTypeDefault only notifies the listener
            // when the values change
            if (listener != null) {
                StepField stepField = getStepField();
                if (stepField.matchesRequires(key)) {
                    StepFieldValue selectedValues = getSelectedValues();
                    if (selectedValues != null) {
                        listener.onStepValueChanged(stepField, selectedValues);
                    }
                }
            }
        } else {
            // All keys are merged, not just required ones.
            accumulatedValues = accumulatedValues.merge(values);
            if (listener != null) {
                // Reset itemValues before requesting the new ones
                setItemValues(null);

                StepField stepField = getStepField();
                if (stepField.matchesRequires(key)) {
                    // Options are requested only when the changed key matches the requirements.
                    listener.onValueSelected(stepField.getUrl(), accumulatedValues, this);
                }
            }
        }
    }

    @Override
    public void setStepField(StepField field) {
        super.setStepField(field);

        ItemValue[] values = field.getItemValues();
        if (values != null) {
            setItemValues(values);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The listener is told through onItemTypeSelected each time this view leaves the window.
        final ItemType.ItemTypeListener listener = getListener();
        if (listener != null) {
            listener.onItemTypeSelected(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean validate() {
        // Despite its name, isEmpty holds super.validate(). When that fails, the values are
        // collected again, which may reload the options.
        boolean isEmpty = super.validate();
        if (!isEmpty) {
            // A copy is passed because collectValues removes and re-adds keys in accumulatedValues
            // while iterating the keys of its argument.
            collectValues(new StepFieldValue().merge(accumulatedValues));
        }

        return isEmpty;
    }

    /**
     * Does nothing once options are loaded. Otherwise it copies required keys into the accumulator
     * and either requests options or clears the list.
     */
    private void collectValues(StepFieldValue values) {
        // We accumulate only if we have an empty list
        ItemValue[] itemValues = getValueList();
        if (itemValues == null || itemValues.length == 0) {
            StepField stepField = getStepField();
            boolean urlLoaded = false;
            for (String key : values.getKeys()) {
                if (stepField.hasRequire(key)) {
                    accumulatedValues.removeKey(key);
                    accumulatedValues.addValues(key, values.getValues(key));
                    if (stepField.matchesRequires(key)) {
                        urlLoaded = true;
                    }
                }
            }

            ItemType.ItemTypeListener listener = getListener();
            if (listener != null && urlLoaded) {
                // We keep the values manually if we need to reload them later
                // to preserve the user selection
                ItemValue[] restoredValuesItemValues = values.getValues(stepField.getIdentifier());
                // The user's current pick for this field is kept only if there is one, so
                // setAdapter can reapply it after the options arrive.
                if (restoredValuesItemValues != null && restoredValuesItemValues.length > 0) {
                    restoredValues = StepFieldValue.ofValues(stepField.getIdentifier(),
                            restoredValuesItemValues);
                }
                listener.onValueSelected(stepField.getUrl(), accumulatedValues, this);
            } else {
                // Reset the selection
                setItemValues(null);
            }
        }
    }
}
