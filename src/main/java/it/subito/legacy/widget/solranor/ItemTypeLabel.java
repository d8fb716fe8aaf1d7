/*
 * Shows the step field's label as a static caption and takes no part in the step's values.
 * getFieldValue returns null, setValue ignores its input, validate always passes and the remaining
 * callbacks do nothing. After XML inflation it applies the secondary text color and the caption
 * style.
 */
package it.subito.legacy.widget.solranor;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import entities.BlockModel;
import events.FieldChangeListener;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.models.solranor.StepField;
import it.subito.legacy.models.solranor.StepFieldValue;
import requests.BaseRequest;
import it.subito.common.ui.DensityUtils;

import java.io.File;

public class ItemTypeLabel extends CactusTextView implements FieldWidget {
    public ItemTypeLabel(Context context) {
        super(context);
    }

    public ItemTypeLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setStepField(StepField stepField) {
        // Only the label is read; the step field itself is not stored.
        setText(stepField.getLabel());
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
        // Returns null rather than an empty value, so code collecting field values has to allow
        // for null.
        return null;
    }

    @Override
    public void setValue(StepFieldValue fieldValue) {

    }

    @Override
    protected void onFinishInflate() {
        // This styling runs only for XML-inflated labels; instances built with the constructors
        // alone keep the default text appearance.
        super.onFinishInflate();

        // Set colors
        DensityUtils density = DensityUtils.from(getContext().getResources());
        setTextColor(density.getSecondaryTextColor());

        // Set styles
        setTextStyle(CactusTextView.TextStyle2.CAPTION1);
        setFontWeight(CactusTextView.FontWeight.BOOK);
    }


    @Override
    public void setFieldHint(CharSequence hint) {

    }

    @Override
    public boolean validate() {
        return true;
    }

    @Override
    public void setFieldView(FieldContainer view) {

    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public void setChangeListener(FieldListener listener) {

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
}
