/*
 * An autocomplete field for picking a city, whose suggestions come from the fragment's
 * LocationsRepository and are filtered by the region already held in the field's value. Picking a
 * suggestion turns it into a region item and a city item and hands them to saveAddress. Typed text
 * that fails the repository's existence check is wiped by the validator, which drops the city and
 * town entries and delivers the reduced value to the fragment. Region, city and town items are
 * kept in shared preferences as JSON under "qs_region", "qs_city" and "qs_town": fillFromValue
 * writes them and applyValue reads them back.
 */
package it.subito.adin.legacy.impl.widget.solranor;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import app.adin.config.AdinConfig;
import app.adin.config.PreferencesKt2;
import app.solranor.model.JsonModel;
import app.solranor.model.Region2;
import app.locations.LocationsRepository;
import it.subito.adin.legacy.impl.android.PriceFormatter;
import it.subito.adin.legacy.impl.fragments.solranor.StepFragment;
import it.subito.adin.legacy.impl.models.solranor.ItemValue;
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue;

public class ItemTypeCity extends ItemTypeAutocomplete {
    /**
     * Suggestion rows need the cursor columns "region_id" and "city", and onItemSelected also
     * needs "_id". The adapter starts with no cursor and without auto-requery.
     */
    private static class TownAdapter extends CursorAdapter {
        final LayoutInflater inflater;

        public TownAdapter(Context context) {
            super(context, null, false);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // Each row shows the city name with separators removed, plus the name of its region
            // looked up in the config. An unknown region id leaves the second text empty.
            int regionIndex = cursor.getColumnIndex("region_id");
            int nameIndex = cursor.getColumnIndex("city");

            int regionId = cursor.getInt(regionIndex);
            String cityName = cursor.getString(nameIndex);

            TextView name = view.findViewById(it.subito.adin.legacy.impl.R.id.name);
            TextView country = view.findViewById(it.subito.adin.legacy.impl.R.id.country);

            Region2 region = AdinConfig.getInstance().getOtpStep().findRegion(regionId);

            name.setText(PriceFormatter.removeSeparators(cityName));
            if (region != null) {
                country.setText(region.getName());
            } else {
                country.setText(null);
            }
        }

        @Override
        public CharSequence convertToString(Cursor cursor) {
            int nameIndex = cursor.getColumnIndex("city");
            String cityName = cursor.getString(nameIndex);

            return PriceFormatter.removeSeparators(cityName);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
            return inflater.inflate(it.subito.adin.legacy.impl.R.layout.town_item, viewGroup, false);
        }
    }

    public ItemTypeCity(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemTypeCity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeCity(Context context) {
        super(context);
    }

    /**
     * The picked row is read from the adapter's cursor. A pick is saved only when its region id
     * resolves to a known region; otherwise it is ignored. The town id from "_id" becomes the city
     * item's id, the third argument to saveAddress is null, and the hint becomes the cleaned city
     * name.
     */
    @Override
    protected void onItemSelected(CursorAdapter adapter, int index) {
        Cursor cursor = adapter.getCursor();
        cursor.moveToPosition(index);

        int regionIndex = cursor.getColumnIndex("region_id");
        int townIndex = cursor.getColumnIndex("_id");
        int cityIndex = cursor.getColumnIndex("city");

        int regionId = cursor.getInt(regionIndex);
        String townId = cursor.getString(townIndex);
        String cityName = cursor.getString(cityIndex);

        Region2 region = AdinConfig.getInstance().getOtpStep().findRegion(regionId);

        if (region != null) {
            ItemValue cityValue = new ItemValue(townId, cityName);

            saveAddress(new ItemValue(Integer.toString(regionId), region.getName()),
                            cityValue,
                            null);
            setHint(PriceFormatter.removeSeparators(cityName));
        }
    }

    @Override
    public void onDisabled() {
        updateBackground(Boolean.FALSE);
    }

    @Override
    public void onEnabled() {
        updateBackground(Boolean.TRUE);
    }

    @Override
    public boolean validate() {
        // An optional field passes even when empty. A required one needs some text, and an empty
        // one shows the city error message. The text is checked against the repository by the
        // validator, not here.
        boolean valid = fieldDefinition.isOptional() || !TextUtils.isEmpty(getText().toString());
        if (!valid) {
            showErrorMessage(getContext().getString(it.subito.adin.legacy.impl.R.string.adin_field_city_errormsg));
        }

        return valid;
    }

    /**
     * After the parent applies the state, the shown text is replaced by the name the repository
     * returns for the region and city ids. This happens only when both ids are present and
     * non-empty.
     */
    @Override
    public void setValue(StepFieldValue state) {
        super.setValue(state);

        ItemValue region = state.firstValue("region");
        ItemValue city = state.firstValue("city");

        if (region != null && !TextUtils.isEmpty(region.getId()) && city != null && !TextUtils.isEmpty(city.getId())) {
            String cityName = stepFragment.getSheetController().getCityName(region.getId(), city.getId());
            setText(cityName);
        }
    }

    @Override
    protected AutoCompleteTextView.Validator createValidator() {
        // AutoCompleteTextView runs isValid on the typed text, and when it fails, the string
        // fixText returns replaces that text.
        return new AutoCompleteTextView.Validator() {
            @Override
            public CharSequence fixText(CharSequence invalidText) {
                // Shows an error through the fragment when one is bound. It then drops the city
                // and town entries, resets the text and hint, and delivers the reduced value so
                // the fragment no longer holds the city.
                StepFragment fragment = stepFragment;
                if (fragment != null) {
                    fragment.showError(getContext().getString(it.subito.adin.legacy.impl.R.string.adin_field_city_error_invalidsity));
                }

                clearValue();
                setText("");
                setHint(getEmptyHint());

                stepFragment.deliverFieldValue(fieldDefinition, fieldValue);

                setText("");
                setHint(getEmptyHint());

                return "";
            }

            @Override
            public boolean isValid(CharSequence text) {
                // Empty text, or no repository, counts as valid, so nothing is cleared. Otherwise
                // the text must be a city the repository knows, within the stored region when
                // there is one; with no stored region the region argument is null.
                LocationsRepository sheetController = stepFragment.getSheetController();
                if (TextUtils.isEmpty(text) || sheetController == null) {
                    return true;
                }

                StepFieldValue state = getValue2();
                String regionId = null;

                if (state != null) {
                    ItemValue region = state.firstValue("region");
                    regionId = region != null ? region.getId() : null;
                }

                return sheetController.cityExists(text.toString(), regionId);
            }
        };
    }

    @Override
    protected StepFieldValue normalizeValue(StepFieldValue state) {
        // Builds a new value holding only the city and region entries, so other entries such as
        // town are dropped.
        StepFieldValue filtered = new StepFieldValue();

        ItemValue[] cities = state.valuesOf("city");
        ItemValue[] regions = state.valuesOf("region");

        filtered.addItems("city", cities);
        filtered.addItems("region", regions);

        return filtered;
    }

    @Override
    protected String getEmptyHint() {
        return fieldDefinition.getPlaceholder();
    }

    @Override
    protected void clearValue() {
        // Only town and city are removed. The region stays, so later suggestions and checks are
        // still filtered by it.
        fieldValue.remove("town");
        fieldValue.remove("city");
    }

    @Override
    protected void applyValue(StepFieldValue state) {
        // Each item whose stored JSON string is non-empty is parsed and appended to the state
        // under its key; a key with nothing stored adds nothing.
        SharedPreferences preferences = PreferencesKt2.getPreferences(getContext());
        String key = "qs_" + "region";
        String serialized = preferences.getString(key, "");
        if (!TextUtils.isEmpty(serialized)) {
            state.addItems("region", (ItemValue) JsonModel.fromJson(ItemValue.class, serialized));
        }

        key = "qs_" + "city";
        serialized = preferences.getString(key, "");
        if (!TextUtils.isEmpty(serialized)) {
            state.addItems("city", (ItemValue) JsonModel.fromJson(ItemValue.class, serialized));
        }

        key = "qs_" + "town";
        serialized = preferences.getString(key, "");
        if (!TextUtils.isEmpty(serialized)) {
            state.addItems("town", (ItemValue) JsonModel.fromJson(ItemValue.class, serialized));
        }
    }

    @Override
    protected void fillFromValue(StepFieldValue state) {
        // Stores the first region, city and town items as JSON, each with its own edit. An absent
        // item leaves any string stored earlier for that key unchanged.
        JsonModel region = state.firstValue("region");
        SharedPreferences preferences = PreferencesKt2.getPreferences(getContext());

        if (region != null) {
            String key = "qs_" + "region";
            preferences.edit().putString(key, region.serialize()).apply();
        }

        JsonModel city = state.firstValue("city");
        if (city != null) {
            String key = "qs_" + "city";
            preferences.edit().putString(key, city.serialize()).apply();
        }

        JsonModel town = state.firstValue("town");
        if (town != null) {
            String key = "qs_" + "town";
            preferences.edit().putString(key, town.serialize()).apply();
        }
    }

    @Override
    protected CursorAdapter createAdapter() {
        return new TownAdapter(getContext());
    }

    @Override
    protected Cursor queryCursor(CharSequence s) {
        // Returns no cursor when the fragment has no repository. Otherwise it searches with the
        // typed text and the stored region id, which is null when no region is set.
        LocationsRepository sheetController = stepFragment.getSheetController();

        if (sheetController == null) {
            return null;
        }

        StepFieldValue state = getValue2();
        String regionId = null;

        if (state != null) {
            ItemValue region = state.firstValue("region");
            regionId = region != null ? region.getId() : null;
        }

        return sheetController.findCities(s.toString(), regionId);
    }
}
