/*
 * Wraps one form field: a label, an optional tip, an error line, and a ViewStub that is replaced
 * by the layout for the field's type. setStepField must run after inflation has found the child
 * views. It fills the label and tip, picks the layout named ai_view_ plus the lowercased type,
 * inflates it, and, when that view is an ItemType, makes this view its container. Most other
 * ItemType calls are then forwarded to the inflated view when it is an ItemType, with fixed
 * defaults otherwise. StepFieldViewState wraps a Bundle for saved view state.
 */
package it.subito.widget.solranor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.subito.R;
import it.subito.c.SolraNorEvent;
import it.subito.f.AdFormEvent;
import it.subito.models.JsonModel;
import it.subito.models.solranor.StepField;
import it.subito.models.solranor.StepFieldValue;

import java.io.File;

public class StepFieldView extends RelativeLayout implements ItemType, ItemTypeContainer {

    private StepField stepField;
    private TextView labelView;
    private TextView tipView;
    private TextView errorView;
    private ViewStub placeholder;
    private View itemView;
    private boolean inOptionalContainer;

    public StepFieldView(Context context) {
        super(context);
    }

    public StepFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StepFieldView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // setStepField and updateLabel write to these views, so neither may run before inflation
        // finishes.
        labelView = (TextView) findViewById(R.id.text_field_label);
        tipView = (TextView) findViewById(R.id.ai_item_tip);
        errorView = (TextView) findViewById(R.id.ai_item_error);
        placeholder = (ViewStub) findViewById(R.id.ai_item_placeholder);
    }

    @Override
    public void setContainer(ItemTypeContainer container) {
        // Container will be this view
    }

    @Override
    public void showLabel() {
        // showLabel hides this whole view (GONE) and hideLabel shows it. setStepField uses
        // showLabel for hidden fields and for types with no layout, and children given this view
        // as their container toggle it the same way.
        setVisibility(View.GONE);
    }

    @Override
    public void hideLabel() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void setItemTypeListener(ItemTypeListener listener) {
        // This is forwarded only once a child has been inflated, so a call before setStepField has
        // no effect.
        if (itemView instanceof ItemType) {
            ((ItemType)itemView).setItemTypeListener(listener);
        }
    }

    public StepField getField() {
        return stepField;
    }

    @Override
    public void setStepField(StepField stepField) {
        this.stepField = stepField;

        // The label is set first, since updateLabel reads the field just stored.
        updateLabel();

        // Set the tip, if defined
        final String tipText = stepField.getTip();
        if (!TextUtils.isEmpty(tipText)) {
            tipView.setText(tipText);
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }
        // Check for "hidden" flag
        if (stepField.isHidden()) {
            showLabel();
        }

        // Inflate requested view resource, if defined
        int resId = getResources()
                .getIdentifier("ai_view_" + stepField.getEffectiveType().toLowerCase(), "layout",
                        getContext().getPackageName());

        if (resId == 0) {
            // The view is unknown: hide
            showLabel();
        } else {
            // Inflate the layout for the field type
            placeholder.setLayoutResource(resId);
            // ViewStub.inflate swaps the stub out of the hierarchy and works only once, so
            // setStepField is meant to be called once per view.
            View inflatedView = placeholder.inflate();
            // Set expected ID
            inflatedView.setId(stepField.hashCode() & 0x0FFFFFFF);
            if (inflatedView instanceof ItemType) {
                // Set the container
                ItemType item = (ItemType) inflatedView;

                item.setContainer(this);
                // Set references to the view
                item.setStepField(stepField);
                // Editable items show their own errors
                if (item.isEditable()) {
                    errorView.setVisibility(View.GONE);
                }
            }

            itemView = inflatedView;
        }
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public void restoreValues(StepFieldValue restoredValues) {
        if (itemView instanceof ItemType) {
            ((ItemType) itemView).restoreValues(restoredValues);
        }
    }

    @Override
    public StepFieldValue getSelectedValues() {
        if (itemView instanceof ItemType) {
            return ((ItemType) itemView).getSelectedValues();
        }
        return null;
    }

    @Override
    public void clearError() {
        if (itemView instanceof ItemType && ((ItemType)itemView).isEditable()) {
            ((ItemType)itemView).clearError();
        } else {
            // INVISIBLE keeps the space of the error line, unlike the GONE used during setup.
            errorView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void showError(CharSequence errorText) {
        if (itemView instanceof ItemType && ((ItemType)itemView).isEditable()) {
            ((ItemType)itemView).showError(errorText);
        } else {
            errorView.setText(errorText);
            errorView.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean isEmpty2() {
        if (itemView instanceof ItemType) {
            // With no ItemType child the field counts as empty.
            return ((ItemType) itemView).isEmpty2();
        }
        return true;
    }

    public void setIsInOptionalContainer(boolean isInOptionalContainer) {
        // updateLabel reads stepField, so this must be called after setStepField.
        this.inOptionalContainer = isInOptionalContainer;
        updateLabel();
    }

    @Override
    public void onFieldValueChanged(String pFieldKey, StepFieldValue pValue) {
        if (itemView instanceof ItemType) {
            ((ItemType) itemView).onFieldValueChanged(pFieldKey, pValue);
        }
    }

    @Override
    public boolean handleUri(Uri pUri) {
        // Returns false when there is no ItemType child.
        return (itemView instanceof ItemType) && ((ItemType) itemView).handleUri(pUri);
    }

    @Override
    public TextView getLabelView() {
        return labelView;
    }

    @Override
    public void onSolraNorEvent(SolraNorEvent event) {
        if (itemView instanceof ItemType) {
            ((ItemType) itemView).onSolraNorEvent(event);
        }
    }

    @Override
    public void onAdFormEvent(AdFormEvent event, int requestCode) {
        if (itemView instanceof ItemType) {
            ((ItemType) itemView).onAdFormEvent(event, requestCode);
        }
    }

    @Override
    public void onAdFormModelEvent(AdFormEvent event, JsonModel model) {
        if (itemView instanceof ItemType) {
            ((ItemType) itemView).onAdFormModelEvent(event, model);
        }
    }

    @Override
    public void reset() {
        if (itemView instanceof ItemType) {
            ((ItemType) itemView).reset();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (itemView instanceof ItemType) {
            ((ItemType) itemView).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onFileSelected(File file) {
        if (itemView instanceof ItemType) {
            ((ItemType) itemView).onFileSelected(file);
        }
    }

    @Override
    public boolean initHelper() {
        // Returns true when there is no ItemType child, so plain views never fail initialisation.
        return !(itemView instanceof ItemType) || ((ItemType) itemView).initHelper();
    }

    private void updateLabel() {
        final String label = this.stepField.getLabel();

        if (!TextUtils.isEmpty(label)) {
            // Optional fields get the optional_field_label_template wrapped around their label,
            // unless they sit in an optional container, where the plain label is used.
            if (stepField.isOptional() && !inOptionalContainer) {
                String labelOptional = getResources().getString(R.string.optional_field_label_template, label);
                labelView.setText(labelOptional);
            } else {
                labelView.setText(label);
            }
            labelView.setVisibility(VISIBLE);
        } else {
            labelView.setVisibility(GONE);
        }
    }

    /**
     * Stores view state in a Bundle. ofPair keeps a parent and a child state under fixed keys, and
     * the put methods add more entries.
     */
    static class StepFieldViewState {

        private Bundle bundle;

        /**
         * Stores the two states under "parent" and "child", the keys that getParent and getChild
         * read back.
         */
        public static StepFieldViewState ofPair(Parcelable parent, Parcelable child) {
            StepFieldViewState result = new StepFieldViewState();
            result.bundle = new Bundle();
            result.bundle.putParcelable("parent", parent);
            result.bundle.putParcelable("child", child);
            return result;
        }

        public static StepFieldViewState of(Parcelable parcelable) {
            // Only a Bundle is accepted; anything else throws IllegalArgumentException. The given
            // Bundle itself is wrapped, so later puts change that same object.
            if (parcelable instanceof Bundle) {
                StepFieldViewState result = new StepFieldViewState();
                result.bundle = (Bundle) parcelable;
                return result;
            } else {
                throw new IllegalArgumentException("Should be a Bundle");
            }
        }

        public Parcelable getBundle() {
            return this.bundle;
        }

        public Parcelable getParcelable(String key) {
            return bundle.getParcelable(key);
        }

        public String[] getStringArray(String key) {
            return bundle.getStringArray(key);
        }

        public Parcelable getParent() {
            return bundle.getParcelable("parent");
        }

        public Parcelable getChild() {
            return bundle.getParcelable("child");
        }

        /**
         * Returns this so puts can be chained.
         */
        public StepFieldViewState putParcelable(String key, Parcelable parcelable) {
            bundle.putParcelable(key, parcelable);
            return this;
        }

        public StepFieldViewState putStringArray(String key, String[] value) {
            bundle.putStringArray(key, value);
            return this;
        }
    }
}
