/*
 * A select field whose options either come with its definition or are fetched through the
 * fragment's openValueList, using the values of the fields this one depends on. Values from other
 * fields collect in currentValue as they change. A change to a field this one requires clears the
 * options and requests them again, and bindData installs the answer by writing it into the
 * definition and rebinding. A selection that arrives before its options is parked in pendingValue
 * and reapplied when setItemsAdapter installs an adapter. When there is only one option, it is
 * selected and reported at once.
 */
package it.subito.adin.legacy.impl.widget.solranor;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import elrizo.SolraNorField;
import elrizo.ItemValueList;
import solranor.request.SolraNorListRequest;
import solranor.request.SessionRequest;
import app.solranor.model.JsonModelContract;
import it.subito.adin.legacy.impl.fragments.solranor.StepFragment;
import it.subito.adin.legacy.impl.models.solranor.ItemValue;
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue;


public class ItemTypeDefault extends ItemTypeSelect {
    /** Holds the values of the fields this one depends on, sent when
     *  requesting its options.
     */
    private StepFieldValue currentValue = new StepFieldValue();

    /**
     * A selection saved while no options were loaded. setItemsAdapter reapplies it once and then
     * clears it.
     */
    private StepFieldValue pendingValue;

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
     * Runs only while no options are loaded. For each key of state that the definition is required
     * by, the old entries in currentValue are replaced with the new ones. A request is sent only
     * if callbacks exist and at least one such key matches the requirements; otherwise the options
     * are cleared.
     */
    private void loadAnswers(StepFieldValue state) {
        if (getItems().length == 0) {
            SolraNorField definition = getFieldDefinition();
            boolean haveAnswers = false;

            // Store all keys that we need for answers
            for (String key : state.keys()) {
                if (definition.isRequiredBy(key)) {
                    currentValue.remove(key);
                    currentValue.addItems(key, state.valuesOf(key));

                    if (definition.matchesRequires(key)) {
                        haveAnswers = true;
                    }
                }
            }

            StepFieldDelegate.Tag callbacks = getCallbacks();

            if (callbacks != null && haveAnswers) {
                // Keep the saved selection until the options arrive
                ItemValue[] savedValues = state.valuesOf(definition.getKey());
                if (savedValues != null && savedValues.length > 0) {
                    pendingValue = StepFieldValue.of(definition.getKey(), savedValues);
                }

                // Perform the request
                ((StepFragment) callbacks).openValueList(definition.getUrl(), currentValue, this);
            } else {
                // Nothing to request: clear the options
                setItems(null);
            }
        }
    }

    @Override
    public void bindForm(SolraNorField fieldDefinition) {
        super.bindForm(fieldDefinition);

        // Use the options given with the definition, if any
        ItemValue[] items = fieldDefinition.getItemValues();
        // A null list leaves the current options in place.
        if (items != null) {
            setItems(items);
        }
    }

    @Override
    public void setValue(StepFieldValue state) {
        super.setValue(state);
        // loadAnswers returns at once when options are already loaded, so only an empty field
        // triggers a fetch here.
        loadAnswers(state);
    }

    @Override
    public void onFieldChanged(String key, StepFieldValue source) {
        // With a dependency URL, each change is merged into currentValue, and the options are
        // cleared whenever callbacks exist. They are fetched again only when the changed key
        // matches the requirements. Without a URL, a matching change only re-delivers the current
        // selection.
        StepFieldDelegate.Tag callbacks = getCallbacks();
        SolraNorField definition = getFieldDefinition();

        // Options that depend on the values of other fields
        if (definition.hasRequiresAndUrl()) {
            // Cache key-value pairs that we will need later
            currentValue = currentValue.merge(source);

            if (callbacks != null) {
                setItems(null);

                if (definition.matchesRequires(key)) {
                    // Fetch the values for this state
                    ((StepFragment) callbacks).openValueList(
                            definition.getUrl(),
                            currentValue,
                            this);
                }
            }
        } else if (callbacks != null && definition.matchesRequires(key)) {
            StepFieldValue fieldValue = getValue2();
            if (fieldValue != null) {
                ((StepFragment) callbacks).deliverFieldValue(definition, fieldValue);
            }
        }
    }

    @Override
    public void bindData(SessionRequest sessionRequest, JsonModelContract modelContract) {
        // Other request types are ignored. For a list request the model must be an ItemValueList,
        // or the cast throws.
        if (sessionRequest instanceof SolraNorListRequest) {
            SolraNorField fieldDefinition = getFieldDefinition();
            ItemValueList list = (ItemValueList) modelContract;

            fieldDefinition.setItemValues(list.toArray(new ItemValue[0]));
            bindForm(fieldDefinition);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        StepFieldDelegate.Tag callbacks = getCallbacks();
        if (callbacks != null) {
            ((StepFragment) callbacks).handleFieldSelection(this);
        }

        super.onDetachedFromWindow();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // currentValue is restored only when the saved state carried one. pendingValue is always
        // overwritten, with null if nothing was parked.
        StepFieldView.SavedState savedState = StepFieldView.SavedState.fromParcelable(state);
        super.onRestoreInstanceState(savedState.getParentState());

        StepFieldValue childState = (StepFieldValue) savedState.getChildState();
        if (childState != null) {
            this.currentValue = childState;
        }

        this.pendingValue = (StepFieldValue) savedState.getRestoredState();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Saves the dependency values and any parked selection so both survive until the options
        // are loaded again.
        StepFieldView.SavedState savedState = StepFieldView.SavedState.create(super.onSaveInstanceState(), currentValue);
        savedState.putRestoredState(pendingValue);

        return savedState.getBundle();
    }

    @Override
    public void setItemsAdapter(ArrayAdapter<ItemValue> adapter) {
        super.setItemsAdapter(adapter);
        // pendingValue is cleared before setValue, because setValue can park a selection again
        // through loadAnswers.
        StepFieldValue value = pendingValue;

        if (value != null) {
            pendingValue = null;
            setValue(value);
        }
    }

    @Override
    public void setItems(ItemValue[] items) {
        super.setItems(items);
        rebuildAdapter();

        if (items != null) {
            // Automatically select the field if there's only one choice
            if (items.length == 1) {
                // For a single option, position 1 is selected, and the resulting value, if there
                // is one, is delivered to the fragment.
                setSelection(1);

                // Report the selected value
                StepFieldDelegate.Tag callbacks = getCallbacks();
                if (callbacks != null) {
                    SolraNorField definition = getFieldDefinition();
                    StepFieldValue state = getValue2();

                    if (state != null) {
                        ((StepFragment) callbacks).deliverFieldValue(definition, state);
                    }
                }
            }
        }
    }

    @Override
    public boolean validate() {
        // A failed check asks for options again from a new value merged with currentValue.
        // loadAnswers does nothing if options are already loaded.
        boolean valid = super.validate();

        if (!valid) {
            // If there is an error, ask for new answers
            loadAnswers(new StepFieldValue().merge(currentValue));
        }

        return valid;
    }
}
