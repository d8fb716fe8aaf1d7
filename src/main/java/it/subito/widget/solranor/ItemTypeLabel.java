/*
 * Read-only item type that shows the step field's placeholder as HTML text. Every other ItemType
 * call either does nothing or returns a fixed result: no values, empty, valid and not editable.
 * The listener is ignored.
 */
package it.subito.widget.solranor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import it.subito.events.SolraNorEvent;
import it.subito.network.AdFormEvent;
import it.subito.models.JsonModel;
import it.subito.models.solranor.StepField;
import it.subito.models.solranor.StepFieldValue;

import java.io.File;

/**
 * This {@link ItemType} is simply a {@link TextView}.
 * Use it when you need to simply display texts to identify section or steps inside the ad
 * inserting procedure.
 */
public class ItemTypeLabel extends TextView implements ItemType {

    private ItemTypeContainer container;

    public ItemTypeLabel(Context context) {
        super(context);
    }

    public ItemTypeLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeLabel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean handleUri(Uri uri) {
        // No URI is ever handled by this type.
        return false;
    }

    @Override
    public StepFieldValue getSelectedValues() {
        // A label adds no values to the step.
        return null;
    }

    @Override
    public void onFileSelected(File file) {
        //Do nothing
    }

    @Override
    public boolean isEmpty2() {
        // Always reported as empty, since there is nothing to fill in.
        return true;
    }

    @Override
    public void onSolraNorEvent(SolraNorEvent event) {
        //Do nothing
    }

    @Override
    public void onAdFormEvent(AdFormEvent requestType, int errorCode) {
        //Do nothing
    }

    @Override
    public void onAdFormModelEvent(AdFormEvent requestType, JsonModel model) {
        //Do nothing
    }

    @Override
    public void reset() {
        //Do nothing
    }

    @Override
    public void restoreValues(StepFieldValue values) {
        //Do nothing
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //Do nothing
    }

    @Override
    public void setContainer(ItemTypeContainer container) {
		// The container is stored but nothing in this class calls it.
		this.container = container;
    }

    @Override
    public void setItemTypeListener(ItemTypeListener listener) {
        //Do nothing
    }

    @Override
    public void onFieldValueChanged(String key, StepFieldValue values) {
        //Do nothing
    }

    @Override
    public boolean validate() {
		// Validation always passes, so a label never blocks a step.
		return true;
    }

    @Override
    public boolean isEditable() {
        // Not editable, which sets it apart from the input item types.
        return false;
    }

    @Override
    public void setStepField(StepField field) {
        // The placeholder is parsed as HTML, so its markup shows as styled text instead of raw
        // tags.
        setText(Html.fromHtml(field.getPlaceholder()));
    }

    @Override
    public void showError(CharSequence error) {
        //Do nothing
    }

    @Override
    public void clearError() {
        //Do nothing
    }
}
