/*
 * A checkbox form field that reports its state as a yes/no item value under the field definition's
 * key and can remember that state in shared preferences. bindForm must run first, because it
 * stores the definition that getValue2, setValue, validate and the preference key all read, and it
 * restores a saved checked state. Once inflation has finished, each change of the check clears the
 * parent view's error and pushes the current value to the bound fragment. Reading the value also
 * writes the persisted state. Instance state wraps getValue2's result and is fed back through
 * setValue.
 */
package it.subito.adin.legacy.impl.widget.solranor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import app.adin.config.PreferencesKt2;
import app.ad.events.NewSession;
import elrizo.SolraNorField;
import app.solranor.model.JsonModelContract;
import solranor.request.SessionRequest;
import it.subito.adin.legacy.impl.fragments.solranor.StepFragment;
import it.subito.adin.legacy.impl.models.solranor.ItemValue;
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue;
import it.subito.common.ui.widget.CactusSpannableCheckBox;

import java.io.File;

public class ItemTypeCheckbox extends CactusSpannableCheckBox implements StepFieldDelegate, CompoundButton.OnCheckedChangeListener {
    private StepFieldView fieldView;
    private SolraNorField field;
    private StepFragment fragment;

    public ItemTypeCheckbox(Context context) {
        super(context);
    }

    public ItemTypeCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only persistent fields are written, under "qs_" plus the field key; bindForm reads that same
     * key, so both places must build it the same way. apply() stores the value asynchronously.
     */
    private void saveCheckedState() {
        if (field.isPersistent()) {
            SharedPreferences preferences = PreferencesKt2.getPreferences(getContext());
            String key = "qs_" + field.getKey();
            preferences.edit().putBoolean(key, isChecked()).apply();
        }
    }

    @Override
    public void setFile(File file) {
        // Empty implementation
    }

    /**
     * Checked maps to id "1" with label "Si" and unchecked to "0" with "No"; setValue compares the
     * id with "1" to turn it back into a check state. Every read, including those from
     * onSaveInstanceState and onCheckedChanged, also refreshes the stored preference for
     * persistent fields.
     */
    @Override
    public StepFieldValue getValue2() {
        saveCheckedState();

        ItemValue itemValue;
        if (isChecked()) {
            itemValue = new ItemValue("1", "Si");
        } else {
            itemValue = new ItemValue("0", "No");
        }

        return StepFieldValue.of(field.getKey(), itemValue);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Empty implementation
    }

    @Override
    public void bindSource(SessionRequest newAd, int fieldKey) {
        // Empty implementation
    }

    /**
     * A persistent field starts from its stored state, or unchecked when nothing was stored. If
     * the listener is already attached and the state changes, this setChecked fires
     * onCheckedChanged. Read-only fields are disabled here.
     */
    @Override
    public void bindForm(SolraNorField fieldDefinition) {
        this.field = fieldDefinition;

        setTag("field_" + field.getKey());
        setText(field.getPlaceholder());

        if (field.isPersistent()) {
            SharedPreferences preferences = PreferencesKt2.getPreferences(getContext());
            String key = "qs_" + field.getKey();
            setChecked(preferences.getBoolean(key, false));
        }
        if (field.isReadonly()) {
            setEnabled(false);
        }
    }

    @Override
    public void setError2(CharSequence error) {
        // Empty implementation
    }

    @Override
    public void bindFragment(StepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setValue(StepFieldValue state) {
        // A state with no value for this key leaves the check untouched; any id other than "1"
        // unchecks the box.
        ItemValue itemValue = state.firstValue(field.getKey());

        if (itemValue != null) {
            setChecked(itemValue.getId().equals("1"));
            saveCheckedState();
        }
    }

    @Override
    public void bindEvents(NewSession newSession) {
        // Empty implementation
    }

    @Override
    public void onFieldChanged(String key, StepFieldValue source) {
        // Empty implementation
    }

    @Override
    public boolean isComposite() {
        return false;
    }

    @Override
    public void bindData(SessionRequest sessionRequest, JsonModelContract modelContract) {
        // Empty implementation
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Changes reach the parent view and the fragment only after this listener is attached at
        // the end of inflation.
        setOnCheckedChangeListener(this);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The parcelable holds the parent's own state plus the StepFieldValue that getValue2
        // returned. Passing it through setValue restores the check and its persisted copy
        // together.
        StepFieldView.SavedState savedState = StepFieldView.SavedState.fromParcelable(state);
        super.onRestoreInstanceState(savedState.getParentState());
        setValue((StepFieldValue) savedState.getChildState());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        StepFieldView.SavedState savedState = StepFieldView.SavedState.create(super.onSaveInstanceState(), getValue2());
        return savedState.getBundle();
    }

    @Override
    public void clearError() {
        // Empty implementation
    }

    @Override
    public void setParentView(StepFieldView fieldView) {
        this.fieldView = fieldView;
    }

    @Override
    public boolean validate() {
        // An optional field always passes; a required one passes only when checked.
        return field.isOptional() || isChecked();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both references stay null until setParentView and bindFragment have run, so each is
        // checked on its own.
        if (fieldView != null) {
            fieldView.clearError();
        }

        if (fragment != null) {
            fragment.deliverFieldValue(field, getValue2());
        }
    }
}
