/*
 * Drop-down field widget that binds a StepField, shows its ItemValue options behind a prompt row
 * and reports the user's choices to a listener. A subclass supplies the options through setItems
 * and then calls bindAdapter. bindAdapter wraps the adapter in a PromptSpinnerAdapter, so option k
 * sits at spinner position k+1 and position 0 holds the prompt. bind must run before any method
 * that reads field, because those methods dereference it. selectedId remembers the current id so
 * that each change is reported once. Persistent fields keep the serialized selection in session
 * preferences under "qs_" plus the field key, and bind reads it back.
 */
package it.subito.legacy.widget.solranor;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import it.subito.common.ui.DensityUtils;
import it.subito.legacy.fragments.solranor.StepFragment;
import it.subito.legacy.models.solranor.ItemValue;
import it.subito.models.solranor.StepField;
import it.subito.legacy.models.solranor.StepFieldValue;
import it.subito.normalization.api.TextNormalizer;
import prefs.AdSessionManager;
import spinner.PromptSpinnerAdapter;

import java.io.File;
import java.util.Locale;

public abstract class ItemTypeSelect extends AppCompatSpinner implements FieldWidget {
    /**
     * Built by createAdapter in bindAdapter; the spinner itself holds a PromptSpinnerAdapter that
     * wraps this one.
     */
    private ArrayAdapter<ItemValue> adapter;
    private StepField field;
    private FieldContainer stepField;
    /**
     * Id last reported to the listener or picked through selectItem; the selection callback
     * compares against it to skip repeat notifications.
     */
    private String selectedId;
    /**
     * Options from setItems; while null, updateVisibility hides the field and selectItem falls
     * back to the prompt row.
     */
    private ItemValue[] items;
    private FieldWidget.FieldListener listener;

    /**
     * Uses a copy of the items and the field placeholder, so bind and setItems must both have run
     * before bindAdapter calls this.
     */
    protected ArrayAdapter<ItemValue> createAdapter() {
        return new adapters.ItemValueAdapter(getContext(), getItems(), this.field.getPlaceholder());
    }

    /**
     * Rejects every adapter passed in from outside, so each adapter goes through applyAdapter,
     * which adds the prompt row by calling super.setAdapter.
     */
    @Override
    public final void setAdapter(SpinnerAdapter spinnerAdapter) {
        throw new IllegalStateException();
    }

    /**
     * Subclass hook, called after the listener has been told of a new id; nothing calls it while
     * no listener is set.
     */
    protected void onSelectionChanged(String id) {
    }

    @Override
    public final boolean isFreeText() {
        return false;
    }

    public ItemTypeSelect(Context context) {
        super(context);
    }

    public ItemTypeSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeSelect(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A persistent selection is restored here, but selectItem only finds ids among the current
     * items, so with no items set yet the spinner lands on the prompt.
     */
    @Override
    public void bind(StepField field) {
        this.field = field;
        setPrompt(field.getLabel());
        if (field.isPersistent()) {
            String current = AdSessionManager.getInstance().getPreferences().getString("qs_" + this.field.getKey(), "");
            if (!TextUtils.isEmpty(current)) {
                // The stored string is the one saveState wrote with ItemValue.serialize.
                selectItem((ItemValue) models.BubbleArgs.deserialize(ItemValue.class, current));
            }
        }
        if (field.isReadOnly()) {
            setEnabled(false);
        }
    }

    /**
     * The container gets width -1 (MATCH_PARENT), height -2 (WRAP_CONTENT) and the field spacing
     * as extra bottom margin; visibility is refreshed here because setItems has no container to
     * act on before this call.
     */
    @Override
    public final void attachView(FieldContainer stepField2) {
        this.stepField = stepField2;
        updateVisibility();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        params.bottomMargin += DensityUtils.of(getResources()).getSpacing();
        ((StepFieldView) stepField2).getContainer().setLayoutParams(params);
    }

    @Override
    public final void setListener(FieldWidget.FieldListener listener2) {
        // Passing null removes the selection callback, so notifications and onSelectionChanged
        // stop.
        this.listener = listener2;
        if (listener2 != null) {
            setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                    // Every selection callback, the prompt row included, removes the error look
                    // that validate applied.
                    resetBackground();
                    ItemValue selected = (ItemValue) ItemTypeSelect.this.getSelectedItem();
                    // Clearing the id lets a later choice of the previously reported item be
                    // reported again.
                    if (selected == null) {
                        selectedId = null;
                        return;
                    }
                    // Example: selectItem sets selectedId to "b" before calling setSelection, so
                    // when this callback fires with item "b" the ids match and nothing is sent;
                    // only a choice with a different id reaches the fragment.
                    if (selectedId == null || !selectedId.equals(selected.getId())) {
                        selectedId = selected.getId();
                        StepField changedField = field;
                        StepFieldValue value = StepFieldValue.of(field.getKey(), selected);
                        ((StepFragment) listener2).notifyFieldChanged(changedField, value);
                        ItemTypeSelect.this.onSelectionChanged(selectedId);
                    }
                }

                @Override
                public final void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        } else {
            setOnItemSelectedListener(null);
        }
    }

    /**
     * Called by subclasses once field and items are in place; an ItemValueAdapter also receives
     * the field.
     */
    protected final void bindAdapter() {
        this.adapter = createAdapter();
        ArrayAdapter<ItemValue> arrayAdapter = this.adapter;
        if (arrayAdapter instanceof adapters.ItemValueAdapter) {
            ((adapters.ItemValueAdapter) arrayAdapter).setField(this.field);
        }
        applyAdapter(this.adapter);
    }

    protected final StepField getField() {
        return this.field;
    }

    protected final FieldContainer getFieldContainer() {
        return this.stepField;
    }

    public void setItems(ItemValue[] items2) {
        this.items = items2;
        updateVisibility();
    }

    public void applyAdapter(ArrayAdapter<ItemValue> adapter2) {
        // The field title, normalized for the default locale when non-empty, becomes the prompt
        // text of row 0.
        String hint = this.field.getTitle();
        if (!TextUtils.isEmpty(hint)) {
            hint = TextNormalizer.normalize(hint, Locale.getDefault());
        }
        super.setAdapter(new PromptSpinnerAdapter(adapter2, hint, getContext()));
        String defaultValue = this.field.getDefaultValue();
        // The default is matched by id only, so the temporary ItemValue has an empty label; an id
        // absent from items leaves the spinner on the prompt.
        if (!TextUtils.isEmpty(defaultValue)) {
            selectItem(new ItemValue(defaultValue, ""));
        } else {
            setSelection(0);
        }
    }

    private void updateVisibility() {
        // Does nothing until attachView supplies the container; setVisibility(0) is View.VISIBLE.
        if (this.stepField != null) {
            ItemValue[] itemValueArr = this.items;
            if (itemValueArr == null || itemValueArr.length == 0 || this.field.isHidden()) {
                ((StepFieldView) this.stepField).hide();
            } else {
                ((StepFieldView) this.stepField).setVisibility(0);
            }
        }
    }

    /**
     * Message validate shows when a required field has no selection; subclasses may override it.
     */
    protected String getEmptyMessage() {
        return getContext().getString(2132017401);
    }

    public final ItemValue[] getItems() {
        ItemValue[] itemValueArr = this.items;
        // Callers get a copy, so they cannot alter the stored array; null items yield an empty
        // array.
        return itemValueArr != null ? (ItemValue[]) itemValueArr.clone() : new ItemValue[0];
    }

    @Override
    public void setValue(StepFieldValue value) {
        ItemValue itemValue = value.getFirst(this.field.getKey());
        // A value with no entry for this key keeps a persistent field's restored choice, while any
        // other field falls back to its default or the prompt.
        if (itemValue != null) {
            selectItem(itemValue);
            saveState();
        } else if (!this.field.isPersistent()) {
            String defaultValue = this.field.getDefaultValue();
            if (!TextUtils.isEmpty(defaultValue)) {
                selectItem(new ItemValue(defaultValue, ""));
            } else {
                setSelection(0);
            }
        }
    }

    @Override
    public final StepFieldValue getValue() {
        // Returns null with nothing selected; a non-null read also persists the choice for
        // persistent fields.
        ItemValue selected = (ItemValue) getSelectedItem();
        if (selected == null) {
            return null;
        }
        saveState();
        return StepFieldValue.of(this.field.getKey(), selected);
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // The child state is the StepFieldValue written by onSaveInstanceState, and setValue can
        // only find its id if setItems has already run.
        StepFieldView.SavedState state = StepFieldView.SavedState.restore(parcelable);
        super.onRestoreInstanceState(state.getParentState());
        StepFieldValue value = (StepFieldValue) state.getChildState();
        if (value != null) {
            setValue(value);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return StepFieldView.SavedState.create(super.onSaveInstanceState(), getValue()).getBundle();
    }

    /**
     * Empty FieldWidget callbacks: this widget takes no data source, file, activity result or
     * callback, and errors reach it through validate rather than showError.
     */
    @Override
    public final void bindItem(requests.BaseRequest baseRequest, int index) {
    }

    @Override
    public void setDataSource(requests.BaseRequest baseRequest, models.BlockModel blockModel) {
    }

    @Override
    public final void showError(CharSequence error) {
    }

    @Override
    public final void clearError() {
    }

    @Override
    public void onError(StepFieldValue value, String error) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void attachFile(File file) {
    }

    /**
     * Linear search by id. Example: items x, y, z and id "y" give i=1, index=2, so
     * setSelection(2). When the id is missing or items is null, position stays -1, the prompt is
     * selected and selectedId is left unchanged.
     */
    private void selectItem(ItemValue item) {
        int position = -1;
        int index = 0;
        ItemValue[] itemValueArr = this.items;
        if (itemValueArr != null) {
            int length = itemValueArr.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                // Positions count from 1, position 0 being the prompt
                index++;
                if (itemValueArr[i].getId().equals(item.getId())) {
                    position = index;
                    break;
                }
                i++;
            }
        }
        if (position >= 0) {
            this.selectedId = item.getId();
            setSelection(position);
            return;
        }
        setSelection(0);
    }

    private void saveState() {
        ItemValue item = (ItemValue) getSelectedItem();
        // Writes only for persistent fields with a selection, so landing on the prompt keeps the
        // last stored value.
        if (item != null && this.field.isPersistent()) {
            String key = "qs_" + this.field.getKey();
            AdSessionManager.getInstance().saveString(key, item.serialize());
        }
    }

    /**
     * Puts back the normal background that validate swapped for the error one; the container error
     * is cleared only once attachView has run.
     */
    private void resetBackground() {
        if (this.stepField != null) {
            ((StepFieldView) this.stepField).clearError();
        }
        setBackground(ContextCompat.getDrawable(getContext(), 2131231429));
    }

    @Override
    public boolean validate() {
        // Optional fields pass even with nothing selected.
        if (this.field.isOptional() || getSelectedItem() != null) {
            return true;
        }
        String message = getEmptyMessage();
        if (this.stepField != null) {
            ((StepFieldView) this.stepField).showError(message);
        }
        // The error background is applied even without a container, where the message cannot be
        // shown.
        setBackground(ContextCompat.getDrawable(getContext(), 2131231430));
        return false;
    }

    protected final FieldWidget.FieldListener getListener() {
        return this.listener;
    }

    @Override
    public final void setCallback(callbacks.FieldChangeListener callback) {
    }
}
