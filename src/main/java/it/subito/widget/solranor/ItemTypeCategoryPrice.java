/*
 * A read-only text view that shows the listing price for the current category and ad type. It
 * keeps two ids, fed by the first values of the "category" and "type" fields through
 * onFieldValueChanged, by restoreValues and by saved instance state; each of these paths ends in
 * updateDisplay. That method looks up the category in the app configuration and shows the
 * formatted price only when both ids are set and the category has a price; otherwise it clears the
 * text and shows the container's label. The view reports its two ids as its values and ignores the
 * listener, reset and errors.
 */
package it.subito.widget.solranor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import it.subito.R;
import it.subito.android.PriceFormatter;
import it.subito.events.SolraNorEvent;
import it.subito.confs.AppConfig;
import it.subito.forms.AdFormEvent;
import it.subito.models.Category;
import it.subito.models.JsonModel;
import it.subito.models.solranor.ItemValue;
import it.subito.models.solranor.StepField;
import it.subito.models.solranor.StepFieldValue;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

/**
 * Implementa il tipo che permette la visualizzazione del prezzo della categoria per la tipologia scelta.
 */
public class ItemTypeCategoryPrice extends TextView implements ItemType {

    private StepField stepField;
    private ItemTypeContainer container;

    private String categoryId;
    private String adType;

    public ItemTypeCategoryPrice(Context context) {
        super(context);
    }

    public ItemTypeCategoryPrice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeCategoryPrice(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Questo controllo non gestisce le uri.
     */
    @Override
    public boolean handleUri(Uri uri) {
        return false;
    }

    /**
     * Restituisce categoria e tipologia attuali
     */
    @Override
    public StepFieldValue getSelectedValues() {
        // defaultString turns null into "", so both items are always present; with category "2"
        // and no type the result is category_id "2" and ad_type "".
        return StepFieldValue.ofValues(stepField.getKey(), new ItemValue("category_id", StringUtils.defaultString(categoryId)),
                new ItemValue("ad_type", StringUtils.defaultString(adType)));
    }

    @Override
    public boolean isEmpty2() {
        // Always true, whatever ids are held; initHelper likewise always reports the field as
        // valid.
        return true;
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
    }

    /**
     * Ripristina i valori ricevuti per questa vista
     */
    @Override
    public void restoreValues(StepFieldValue values) {
        // Here each item's id names the slot and its value holds the data, and items with other
        // ids are skipped. If there is no array under the key, nothing changes and the display is
        // not refreshed.
        ItemValue[] sValues = values.getValues(stepField.getKey());
        if (sValues != null) {
            for (ItemValue itemValue : sValues) {
                String id = itemValue.getId();
                if ("category_id".equals(id)) {
                    categoryId = itemValue.getValue();
                } else if ("ad_type".equals(id)) {
                    adType = itemValue.getValue();
                }
            }
            updateDisplay();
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
    }

    /**
     * Listener per ascoltare i cambiamenti di stato dei vari field
     */
    @Override
    public void onFieldValueChanged(String id, StepFieldValue values) {
        // Unlike restoreValues, the stored id is the id of the first item, not its value; a
        // missing or empty array clears it to null.
        if ("category".equals(id)) {
            ItemValue[] values2 = values.getValues(id);
            if (values2 != null && values2.length > 0) {
                categoryId = values2[0].getId();
            } else {
                categoryId = null;
            }
        }

        if ("type".equals(id)) {
            ItemValue[] values2 = values.getValues(id);
            if (values2 != null && values2.length > 0) {
                adType = values2[0].getId();
            } else {
                adType = null;
            }
        }

        // Runs for every field change, including ids other than "category" and "type".
        updateDisplay();
    }

    @Override
    public void setStepField(StepField field) {
        stepField = field;
    }

    @Override
    public boolean initHelper() {
        return true;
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

    /**
     * Questa vista deve salvare il suo stato
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        // Parent state and both ids go into one Bundle, so a null id is stored and read back as
        // null.
        bundle.putParcelable("parent_state", superState);

        bundle.putString("category_id", categoryId);
        bundle.putString("ad_type", adType);

        return bundle;
    }

    /**
     * Ripristina lo stato della vista, la categoria e la tipologia
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state was produced by onSaveInstanceState above.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("parent_state"));

        categoryId = bundle.getString("category_id");
        adType = bundle.getString("ad_type");
        updateDisplay();
    }

    private void updateDisplay() {
        String text = null;

        // Example: categoryId "2" and adType "k" look up category 2, take getPriceFor("k"), format
        // it and insert it into the category_price string. If either id is empty, text stays null.
        if (! TextUtils.isEmpty(categoryId) && ! TextUtils.isEmpty(adType)) {
            Category cat = AppConfig.getInstance().getData().getCategory(Integer.parseInt(categoryId));
            if (cat != null && cat.hasPrice()) {
                String price = cat.getPriceFor(adType);
                text = getResources().getString(R.string.category_price, PriceFormatter.format(price, true));
            }
        }

        // Text and label change only when a container is set, so before setContainer nothing is
        // shown.
        if (container != null) {
            if (! TextUtils.isEmpty(text)) {
                // While a price is shown the container's label is hidden, and it comes back when
                // the text is cleared.
                container.hideLabel();
                setText(text);
            } else {
                container.showLabel();
                setText("");
            }
        }
    }

}
