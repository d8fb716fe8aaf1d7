/*
 * Shows a read-only "price from" message that depends on the currently chosen category and ad
 * type. The two ids arrive from three places: onFieldChanged (changes to the "category" and "type"
 * fields), setValue (a stored value) and onRestoreInstanceState. Each of these ends in updateText.
 * updateText looks the category up in the session's category list and either shows the owning
 * StepFieldView with the message or hides it. getFieldValue reports both ids under the step
 * field's name, and validate always passes.
 */
package it.subito.legacy.widget.solranor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import entities.BlockModel;
import entities.Category2;
import events.FieldChangeListener;
import it.subito.legacy.android.TextFormatter;
import it.subito.legacy.models.solranor.ItemValue;
import it.subito.models.solranor.StepField;
import it.subito.legacy.models.solranor.StepFieldValue;
import requests.BaseRequest;
import session.AdSessionManager;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class ItemTypeCategoryPrice extends AppCompatTextView implements FieldWidget {
    private StepField stepField;
    /**
     * Id of the first selected "type" item, or null when none is selected; combined with
     * categoryId to pick the label.
     */
    private String adType;
    /**
     * Id of the first selected "category" item, or null; it must parse as an int once both ids are
     * set.
     */
    private String categoryId;
    /**
     * Container that updateText shows or hides; while it is null, updateText sets no text at all.
     */
    private FieldContainer fieldView;

    public ItemTypeCategoryPrice(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemTypeCategoryPrice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeCategoryPrice(Context context) {
        super(context);
    }

    @Override
    public void setStepField(StepField stepField) {
        this.stepField = stepField;
    }

    @Override
    public void bindItem(BaseRequest baseRequest, int position) {

    }

    @Override
    public void onEventReceived(FieldChangeListener listener) {

    }

    @Override
    public void onFieldChanged(StepFieldValue fieldValue, String fieldChanged) {
        // The two checks are independent, so one call updates at most the id whose field name
        // matches; other field names leave both ids as they were.
        if ("category".equals(fieldChanged)) {
            ItemValue[] categoryValues = fieldValue.getValues(fieldChanged);
            if (categoryValues != null && categoryValues.length > 0)
                categoryId = categoryValues[0].getId();
            else
                categoryId = null;
        }

        if ("type".equals(fieldChanged)) {
            ItemValue[] categoryValues = fieldValue.getValues(fieldChanged);
            if (categoryValues != null && categoryValues.length > 0)
                adType = categoryValues[0].getId();
            else
                adType = null;
        }

        // Runs for every change notification, including unrelated fields, so the shown text always
        // matches the current ids.
        updateText();
    }

    @Override
    public StepFieldValue getFieldValue() {
        // Requires setStepField to have run first. defaultString turns a null id into "", so
        // categoryId "5" with no ad type yields ("category_id","5") and ("ad_type","").
        return StepFieldValue.of(stepField.getName(),
                new ItemValue("category_id", StringUtils.defaultString(categoryId)),
                new ItemValue("ad_type", StringUtils.defaultString(adType)));
    }

    @Override
    public void setValue(StepFieldValue fieldValue) {
        // Reads the same shape that getFieldValue writes: item ids are the keys and item values
        // are the stored ids. Items with any other id are ignored.
        ItemValue[] values = fieldValue.getValues(stepField.getName());
        if (values != null) {
            for (ItemValue value : values) {
                String id = value.getId();
                if ("category_id".equals(id)) {
                    categoryId = value.getValue();
                } else if ("ad_type".equals(id)) {
                    adType = value.getValue();
                }
            }

            // Skipped when the field has no values, so the current ids and text stay unchanged.
            updateText();
        }
    }

    @Override
    public void setFieldHint(CharSequence hint) {

    }

    @Override
    public boolean validate() {
        return true;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        // The parent state is nested inside a Bundle; onRestoreInstanceState casts the incoming
        // state back to Bundle, so it only accepts what this method produced.
        bundle.putParcelable("parent_state", superState);
        bundle.putString("category_id", categoryId);
        bundle.putString("ad_type", adType);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("parent_state"));
        categoryId = bundle.getString("category_id");
        adType = bundle.getString("ad_type");
        updateText();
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

    private void updateText() {
        String destinationText = null;
        if ((!TextUtils.isEmpty(categoryId)) && (!TextUtils.isEmpty(adType))) {
            // Integer.parseInt needs categoryId to be a decimal integer string; the emptiness
            // check above guarantees only that it is non-empty.
            Category2 category = AdSessionManager.getInstance().getCategories().getCategory(Integer.parseInt(categoryId));
            // A message is built only for a known category whose hasPriceFrom is true; otherwise
            // destinationText stays null and the container is hidden.
            if (category != null && category.hasPriceFrom()) {
                String adTypeWording = category.getAdTypeLabel(adType);
                destinationText = getResources().getString(R.string.ad_price_from_message, TextFormatter.format(adTypeWording));
            }
        }

        if (fieldView != null) {
            if (!TextUtils.isEmpty(destinationText)) {
                ((StepFieldView)fieldView).setVisibility(View.VISIBLE);
                setText(destinationText);
            } else {
                ((StepFieldView) fieldView).hide();
            }
        }
    }
}
