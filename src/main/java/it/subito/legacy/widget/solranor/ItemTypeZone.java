/*
 * Select field listing the zones of a town, refilled whenever the parent value's "town" entry is
 * pushed to it. It asks the StepFragment listener's repository for zones of the first town id. It
 * shows and fills the enclosing StepFieldView when zones exist, and hides it when there are none
 * or no town is set.
 */
package it.subito.legacy.widget.solranor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import it.subito.legacy.fragments.solranor.StepFragment;
import it.subito.legacy.models.solranor.ItemValue;
import it.subito.legacy.models.solranor.StepFieldValue;
import locations.LocationRepository;

import java.io.File;

public class ItemTypeZone extends ItemTypeSelect {

    public ItemTypeZone(Context context) {
        super(context);
    }

    public ItemTypeZone(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeZone(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void attachFile(File file) {

    }

    @Override
    public final void setValueFor(StepFieldValue parentValue, String field) {
        // Updates for any other field are ignored, leaving visibility and items as they were.
        if ("town".equals(field)) {
            ItemValue[] towns = parentValue.getValues(field);

            // An empty or missing town list hides the field, as does a town without zones.
            if (towns != null && towns.length > 0) {
                StepFragment stepFragment = (StepFragment) getListener();
                LocationRepository locationRepository = stepFragment.getUploader();
                String townId = towns[0].getId();
                // Only the first town id is used. The enclosing view is made visible again before
                // refilling, because an earlier town may have hidden it.
                if (locationRepository.hasZones(townId)) {
                    ((StepFieldView) getStepField()).setVisibility(View.VISIBLE);
                    super.setItems(locationRepository.getZones(townId));
                    bindAdapter();
                } else {
                    ((StepFieldView) getStepField()).hide();
                }
            } else {
                ((StepFieldView) getStepField()).hide();
            }
        }
    }

}
