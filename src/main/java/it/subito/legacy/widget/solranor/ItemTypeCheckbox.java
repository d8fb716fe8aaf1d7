/*
 * A checkbox field whose value is "1"/"Si" when checked and "0"/"No" when not. For fast-submit
 * fields the checked state is kept in session preferences under "qs_" plus the field name. That
 * state is read once in setStepField and written whenever getFieldValue or setValue runs. Toggling
 * the box calls onCheckedChanged, which is registered in onFinishInflate. onCheckedChanged clears
 * the container's error and passes the new value to the listener. Instance state is saved through
 * StepFieldView.SavedState, with the field value as the child state.
 */
package it.subito.legacy.widget.solranor;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import entities.BlockModel;
import events.FieldChangeListener;
import it.subito.common.ui.widget.CactusSpannableCheckBox;
import it.subito.legacy.fragments.solranor.StepFragment;
import it.subito.legacy.models.solranor.ItemValue;
import it.subito.models.solranor.StepField;
import it.subito.legacy.models.solranor.StepFieldValue;
import requests.BaseRequest;
import session.AdSessionManager;

import java.io.File;

public class ItemTypeCheckbox extends CactusSpannableCheckBox implements FieldWidget, CompoundButton.OnCheckedChangeListener {
    private StepField stepField;
    private FieldContainer fieldView;
    private FieldListener changeListener;

    public ItemTypeCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemTypeCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeCheckbox(Context context) {
        super(context);
    }

    @Override
    public void setStepField(StepField stepField) {
        this.stepField = stepField;
        // For example, a field named "privacy" gets the tag "field_privacy".
        setTag("field_"+stepField.getName());

        setText(stepField.getLabel());
        if (this.stepField.isFastSubmit()) {
            String tag = getFastSubmitSessionTag(this.stepField.getName());
            boolean fastSubmitValue = AdSessionManager.getInstance().getPreferences().getBoolean(tag, false);
            // If the checked-change listener is already registered and the state actually changes,
            // this call fires onCheckedChanged.
            setChecked(fastSubmitValue);
        }

        // Read-only fields are disabled but still keep their preset checked state.
        if (this.stepField.isReadOnly())
            setEnabled(false);
    }

    @Override
    public void bindItem(BaseRequest baseRequest, int position) {

    }

    @Override
    public void onEventReceived(FieldChangeListener listener) {

    }

    @Override
    public void onFieldChanged(StepFieldValue fieldValue, String fieldChanged) {

    }

    @Override
    public StepFieldValue getFieldValue() {
        // save fast submit field
        if (stepField.isFastSubmit()) {
            String tag = getFastSubmitSessionTag(stepField.getName());
            // Because of this write, every read of the value stores the current state, including
            // reads made from onCheckedChanged and onSaveInstanceState.
            AdSessionManager.getInstance().putBoolean(tag, isChecked());
        }

        return StepFieldValue.of(stepField.getName(),
                isChecked() ? new ItemValue("1", "Si") : new ItemValue("0", "No"));
    }

    @Override
    public void setValue(StepFieldValue fieldValue) {
        ItemValue value = fieldValue.getValue(stepField.getName());
        if (value != null)
        {
            // Only the id "1" means checked; any other id, such as "0", unchecks the box.
            boolean checked = value.getId().equals("1");
            setChecked(checked);

            // save fast submit field
            if (stepField.isFastSubmit()) {
                String tag = getFastSubmitSessionTag(stepField.getName());
                AdSessionManager.getInstance().putBoolean(tag, isChecked());
            }
        }
    }

    private String getFastSubmitSessionTag(String name) {
        // Shares the "qs_" prefix with the city widget's "qs_region", "qs_city" and "qs_town"
        // keys, so a field with one of those names would use the same preference entry.
        return "qs_" + name;
    }

    @Override
    public void setFieldHint(CharSequence hint) {

    }

    @Override
    public boolean validate() {
        // Optional fields always pass; required ones pass only while checked, as with an
        // acceptance box.
        return (stepField.isOptional() ||
                this.isChecked());
    }

    @Override
    public void onResultLoaded(final BaseRequest request, final BlockModel result) {

    }

    @Override
    public void onFileSelected(File file) {

    }

    @Override
    public void onClear() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void setFieldView(FieldContainer view) {
        this.fieldView = view;
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public void setChangeListener(FieldListener listener) {
        this.changeListener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (fieldView != null)
            ((StepFieldView)fieldView).clearError();

        if (changeListener != null)
            ((StepFragment) changeListener).notifyFieldChanged(stepField, getFieldValue());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Registered only here, so a checkbox built in code without XML inflation never reaches
        // onCheckedChanged.
        setOnCheckedChangeListener(this);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        StepFieldView.SavedState ss = StepFieldView.SavedState.restore(state);

        super.onRestoreInstanceState(ss.getParentState());
        // Goes through setValue, so restoring also rewrites the fast-submit preference.
        setValue((StepFieldValue) ss.getChildState());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        StepFieldView.SavedState ss = StepFieldView.SavedState.create(superState, getFieldValue());
        return ss.getBundle();
    }
}
