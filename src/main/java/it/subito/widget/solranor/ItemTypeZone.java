/*
 * Provides a select field listing the zones of a town, refilled whenever the field with key "town"
 * reports a new value. onFieldValueChanged takes the first town id and asks the listener's
 * location database whether that town has zones. If it does, the zones are loaded through
 * setItemValues, which also rebuilds the adapter, and the container's hideLabel is called.
 * Otherwise, or when no town is given, the container's showLabel is called.
 */
package it.subito.widget.solranor;

import android.content.Context;
import android.util.AttributeSet;

import it.subito.e.LocationDatabase;
import it.subito.models.solranor.ItemValue;
import it.subito.models.solranor.StepFieldValue;

import java.io.File;

public class ItemTypeZone extends ItemTypeSelect {
    public ItemTypeZone(Context context) {
        super(context);
    }

    public ItemTypeZone(Context context, int defStyle) {
        super(context, defStyle);
    }

    public ItemTypeZone(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeZone(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ItemTypeZone(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setItemValues(ItemValue[] pItemValueList) {
        // The adapter is rebuilt after the new values are stored, so the list shows them.
        super.setItemValues(pItemValueList);
        initAdapter();
    }

    @Override
    public void onFileSelected(File file) {

    }

    @Override
    public void onFieldValueChanged(String pFieldKey, StepFieldValue pValue) {
        super.onFieldValueChanged(pFieldKey, pValue);
        // Only town changes are handled here; other keys go only to the base class.
        if ("town".equals(pFieldKey)) {
            // The town has changed
            // Check the input
            final ItemValue input[] = pValue.getValues(pFieldKey);
            if (input != null && input.length > 0) {
                // We have an input
                LocationDatabase db = getListener().getDatabase();
                // Only the first town value is used.
                final String townId = input[0].getId();

                if (db.hasZones(townId)) {
                    // Set the zones of the selected town
                    getContainer().hideLabel();
                    setItemValues(db.getZones(townId));

                } else {
                    // This town doesn't have zones
                    getContainer().showLabel();
                }
            } else {
                getContainer().showLabel();
            }
        }
    }
}
