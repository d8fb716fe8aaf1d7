/*
 * Select field for zones that follows the town field. When a "town" change arrives, it loads the
 * first town's zones from the fragment's LocationsRepository and shows itself if that town has
 * any, and hides otherwise, also when no town is set. Changes to other keys are ignored.
 */
package it.subito.adin.legacy.impl.widget.solranor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.locations.LocationsRepository;
import it.subito.adin.legacy.impl.fragments.solranor.StepFragment;
import it.subito.adin.legacy.impl.models.solranor.ItemValue;
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue;

/**
 * A widget that handles the user input for the "zone"
 */
public class ItemTypeZone extends ItemTypeSelect {

    public ItemTypeZone(Context context) {super(context);}

    public ItemTypeZone(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeZone(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onFieldChanged(String key, StepFieldValue value) {
        if ("town".equals(key)) {
            ItemValue[] towns = value.valuesOf(key);
            if (towns != null && towns.length > 0) {
                // The callbacks object is cast to StepFragment to reach the repository.
                LocationsRepository controller = ((StepFragment) getCallbacks()).getSheetController();
                String townId = towns[0].getId();

                if (controller.hasZones(townId)) {
                    getFieldContainer().setVisibility(View.VISIBLE);
                    // The items are replaced before rebuildAdapter so the list is rebuilt from the
                    // new zones.
                    super.setItems(controller.getZones(townId));
                    rebuildAdapter();
                } else {
                    getFieldContainer().hide();
                }
            } else {
                getFieldContainer().hide();
            }
        }
    }
}
