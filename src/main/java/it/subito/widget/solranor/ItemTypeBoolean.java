/*
 * A checkbox form field whose checked state is exposed as one item value under the step field's
 * key: ("1", "Si") when checked and ("0", "No") when not. Most methods read stepField, so
 * setStepField must run before them; it sets the tag and the label and, for persistent fields,
 * loads the stored flag from the app preferences under "qs_" plus the field key. Each check change
 * clears the container error and sends the current value to the listener, and reading that value
 * writes the flag back to preferences for persistent fields. Instance state stores the parent
 * state together with the current values, and restoring goes back through restoreValues.
 */
package it.subito.widget.solranor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import it.subito.events.SolraNorEvent;
import it.subito.confs.AppConfig;
import it.subito.forms.AdFormEvent;
import it.subito.models.JsonModel;
import it.subito.models.solranor.ItemValue;
import it.subito.models.solranor.StepField;
import it.subito.models.solranor.StepFieldValue;
import it.subito.widget.SpannableCheckBox;

import java.io.File;

/**
 * Campo booleano rappresentato da una checkbox.
 */
public class ItemTypeBoolean extends SpannableCheckBox implements CompoundButton.OnCheckedChangeListener, ItemType {

	private StepField stepField;
	private ItemTypeContainer container;
    private ItemTypeListener listener;

    public ItemTypeBoolean(Context context) {
		super(context);
	}

	public ItemTypeBoolean(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    public ItemTypeBoolean(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    /**
    * Questo controllo non gestisce le uri.
    */
    @Override
    public boolean handleUri(Uri uri) {
        return false;
    }

    @Override
    public StepFieldValue getSelectedValues() {
        // Reading has a side effect: for persistent fields the current check state is written to
        // preferences first.
        persistChecked();

        // Always exactly one item under the field key, built by toItemValue from the check state.
        return StepFieldValue.ofValues(stepField.getKey(), toItemValue(isChecked()));
    }

    /**
     * Indica se il field e' opzionale oppure selezionato.
     */
    public boolean isFilled() {
        return stepField.isOptional() || isChecked();
    }

    @Override
    public boolean isEmpty2() {
        // Only the check state counts here; optional fields are taken into account by isFilled
        // instead.
        return !isChecked();
    }

    @Override
    public void onSolraNorEvent(SolraNorEvent event) {
    }

    @Override
    public void onAdFormEvent(AdFormEvent event, int status) {
    }

    @Override
    public void onAdFormModelEvent(AdFormEvent event, JsonModel model) {
    }

    @Override
    public void reset() {
        // setChecked triggers onCheckedChanged only if the box was checked, so resetting an
        // unchecked box does not notify the listener; persistChecked then stores false for
        // persistent fields.
        setChecked(false);
        persistChecked();
    }

    /**
     * Ripristina i valori ricevuti per questa vista
     */
    @Override
    public void restoreValues(StepFieldValue values) {
        // Only the first item under the key is read; if there is none, the current check state
        // stays as it is.
        ItemValue item = values.getFirstValue(stepField.getKey());
        if (item != null) {
            setChecked(isCheckedValue(item));
            persistChecked();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void setContainer(ItemTypeContainer container) {
        this.container = container;
    }

    @Override
    public void setItemTypeListener(ItemTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFieldValueChanged(String id, StepFieldValue values) {
    }

    @Override
    public void setStepField(StepField field) {
        stepField = field;
        setTag("field_" + stepField.getKey());
        setText(stepField.getLabel());
        // Must follow the assignment above, since restoreChecked reads the persistent and
        // read-only flags of stepField.
        restoreChecked();
    }

    @Override
    public boolean initHelper() {
        return isFilled();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both collaborators may still be unset, for example when setStepField restores a stored
        // flag before the container and listener are given.
        if (container != null) {
            container.clearError();
        }

        if (listener != null) {
            listener.onStepValueChanged(stepField, getSelectedValues());
        }
    }

    /**
     * Salva lo stato della vista insieme ai valori selezionati
     */
    @Override
    public Parcelable onSaveInstanceState() {
        // Going through getSelectedValues also persists the flag when the view state is saved.
        return StepFieldView.StepFieldViewState.ofPair(super.onSaveInstanceState(), getSelectedValues()).getBundle();
    }

    /**
     * Ripristina lo stato della vista e i valori selezionati
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        StepFieldView.StepFieldViewState viewState = StepFieldView.StepFieldViewState.of(state);
        super.onRestoreInstanceState(viewState.getParent());
        // The child is cast to StepFieldValue, so the state must come from onSaveInstanceState of
        // this class.
        restoreValues((StepFieldValue) viewState.getChild());
    }

    /**
     * Ripristina lo stato memorizzato e disabilita la vista se il campo e' in sola lettura
     */
    protected void restoreChecked() {
        if (stepField.isPersistent()) {
            final String key = getQueryKey(stepField.getKey());
            // The key matches the one persistChecked writes; with no stored entry the box becomes
            // unchecked.
            setChecked(AppConfig.getInstance().getPreferences().getBoolean(key, false));
        }

        if (stepField.isReadOnly()) {
            setEnabled(false);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // setChecked calls made before this line do not reach onCheckedChanged.
        setOnCheckedChangeListener(this);
    }

    /**
     * Inoltra l'errore al container, se presente
     */
    public void forwardError(CharSequence error) {
        // showError of this class does nothing, so an error reaches the container only through
        // this method.
        if (container != null) {
            container.showError(error);
        }
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public void showError(CharSequence error) {
    }

    @Override
    public void clearError() {
    }

    @Override
    public void onFileSelected(File selectedFile) {
        // No additional job to do
    }

    private boolean isCheckedValue(ItemValue item) {
        // Only an id exactly equal to "1" means checked; "0" or any other id leaves the box
        // unchecked.
        return item.getId().equals("1");
    }

    /**
     * Same "qs_" prefix that ItemTypeAutocomplete uses for its stored values.
     */
    private String getQueryKey(String code) {
        return "qs_" + code;
    }

    private void persistChecked() {
        // Non-persistent fields never touch preferences.
        if (stepField.isPersistent()) {
            final String key = getQueryKey(stepField.getKey());
            AppConfig.getInstance().putBoolean(key, isChecked());
        }
    }

    private ItemValue toItemValue(boolean selected) {
        return selected ? new ItemValue("1", "Si") : new ItemValue("0", "No");
    }

}
