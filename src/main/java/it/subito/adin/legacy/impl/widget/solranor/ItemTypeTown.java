/*
 * Autocomplete field for choosing a town, whose value also carries the region and city of the
 * place. Typing runs queryCursor, which asks the fragment's LocationsRepository for towns inside
 * the region and city already in the value. TownAdapter shows each match with its city and region,
 * and picking one builds region, city and town ItemValues from the cursor row and the AdinConfig
 * region table and passes them to saveAddress. fillFromValue writes the three parts as JSON to
 * SharedPreferences under "qs_" keys and applyValue reads them back. queryCursor and the validator
 * read stepFragment, so bindFragment has to come before any typing.
 */
package it.subito.adin.legacy.impl.widget.solranor;

import android.content.Context;
import android.content.ContextWrapper;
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

import elrizo.SolraNorField;
import app.adin.config.AdinConfig;
import app.adin.config.PreferencesKt2;
import app.locations.LocationsRepository;
import app.solranor.model.JsonModel;
import app.solranor.model.Region2;
import it.subito.adin.legacy.impl.activities.SolraNorNg;
import it.subito.adin.legacy.impl.android.PriceFormatter;
import it.subito.adin.legacy.impl.fragments.solranor.StepFragment;
import it.subito.adin.legacy.impl.models.solranor.ItemValue;
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue;

import java.util.Locale;

/**
 * A widget that handles the user input for the "town".
 */

public class ItemTypeTown extends ItemTypeAutocomplete {

    /**
     * Kept from bindForm so onItemSelected can turn persistence on once a town is picked; null
     * until bindForm runs.
     */
    private SolraNorField form = null;

    public ItemTypeTown(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ItemTypeTown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeTown(Context context) {
        super(context);
    }

    /**
     * Only new ads persist the town from the start. In edit mode it becomes persistent only after
     * a town is chosen in onItemSelected. Needs getSolraNor() to be non-null.
     */
    @Override
    public final void bindForm(SolraNorField solraNorField) {
        form = solraNorField;
        form.setPersistent(!getSolraNor().isEditMode());
        super.bindForm(solraNorField);
    }

    @Override
    public final void onEnabled() {
        // Passes TRUE to updateBackground; onDisabled passes FALSE.
        updateBackground(Boolean.TRUE);
    }

    /**
     * Keeps the fragment so setValue, the validator and queryCursor can reach its SheetController.
     * Also needs getSolraNor() to be non-null.
     */
    @Override
    public final void bindFragment(StepFragment stepFragment) {
        // Stored first, because setValue below needs the fragment's repository to resolve the town
        // name.
        this.stepFragment = stepFragment;

        StepFieldValue value = getValue2();

        // Each part is the first item under its key, or null when the value has none.
        ItemValue region = value.firstValue("region");
        ItemValue city = value.firstValue("city");
        ItemValue town = value.firstValue("town");

        // Force assign of values if not already complete.
        if (region != null && city != null && town != null && !getSolraNor().isLocationStepComplete() && !getSolraNor().isEditMode()) {
            setValue(value);
            getSolraNor().putLocationValues(region, city, town);
        }
    }

    @Override
    public final void onDisabled() {
        updateBackground(Boolean.FALSE);
    }

    @Override
    protected final void clearValue() {
        // Removes only the "town" key; the region and city entries stay in fieldValue.
        fieldValue.remove("town");
    }

    @Override
    public final void setValue(StepFieldValue fieldValue) {
        super.setValue(fieldValue);

        ItemValue region = fieldValue.firstValue("region");
        ItemValue city = fieldValue.firstValue("city");
        ItemValue town = fieldValue.firstValue("town");

        // A name is shown only when all three parts are present with non-empty ids; otherwise the
        // text is left as the superclass set it.
        if (region == null || TextUtils.isEmpty(region.getId()) ||
            city == null || TextUtils.isEmpty(city.getId()) ||
            town == null || TextUtils.isEmpty(town.getId())) return;

        // Before bindFragment there is no repository to look up the name, so the method stops
        // here.
        if (stepFragment == null) return;

        LocationsRepository controller = stepFragment.getSheetController();

        // The displayed name is resolved from all three ids together, not from the town id alone.
        setText(controller.getTownName(
            region.getId(),
            city.getId(),
            town.getId()
        ));
    }

    @Override
    protected final CursorAdapter createAdapter() {
        return new TownAdapter(getContext());
    }

    @Override
    protected final AutoCompleteTextView.Validator createValidator() {
        // Accepts empty text, and any text while no repository is available; otherwise the text
        // must name a town within the region and city ids in the current value, either of which is
        // passed as null when missing.
        return new AutoCompleteTextView.Validator() {

            @Override
            public final boolean isValid(CharSequence text) {
                LocationsRepository controller = stepFragment.getSheetController();
                if (TextUtils.isEmpty(text) || controller == null) {
                    return true;
                }

                String region = null;
                String city = null;

                StepFieldValue value = getValue2();
                if (value != null) {
                    ItemValue regionValue = value.firstValue("region");
                    if (regionValue != null)
                        region = regionValue.getId();

                    ItemValue cityValue = value.firstValue("city");
                    if (cityValue != null)
                        city = cityValue.getId();
                }

                return controller.townExists(text.toString(), region, city);
            }

            @Override
            public final CharSequence fixText(CharSequence text) {
                // Runs when isValid rejects the text: shows an error, drops the town, resets the
                // field to its placeholder hint and reports the reduced value to the fragment,
                // then returns empty text for the field.
                if (stepFragment != null) {
                    stepFragment.showError(getContext().getString(2132019966));
                }
                clearValue();
                setText("");
                setHint(getEmptyHint());
                // The fragment receives fieldValue with the town removed while region and city
                // remain.
                stepFragment.deliverFieldValue(fieldDefinition, fieldValue);
                setText("");
                setHint(getEmptyHint());
                return "";
            }
        };
    }

    @Override
    protected final StepFieldValue normalizeValue(StepFieldValue fieldValue) {
        // Builds a fresh value holding only the city, town and region entries with all their
        // items, so any other keys in the input are dropped.
        StepFieldValue stepFieldValue = new StepFieldValue();

        ItemValue[] cityValues = fieldValue.valuesOf("city");
        ItemValue[] townValues = fieldValue.valuesOf("town");
        ItemValue[] regionValues = fieldValue.valuesOf("region");

        stepFieldValue.addItems("city", cityValues);
        stepFieldValue.addItems("town", townValues);
        stepFieldValue.addItems("region", regionValues);

        return stepFieldValue;
    }

    @Override
    protected final String getEmptyHint() {
        // With no town set, the hint is the field definition's placeholder.
        return fieldDefinition.getPlaceholder();
    }

    @Override
    protected final void applyValue(StepFieldValue value) {
        // Restores what fillFromValue saved: each of "qs_region", "qs_city" and "qs_town" that
        // holds non-empty JSON is parsed into an ItemValue and added under its key; an empty or
        // missing entry is skipped.
        SharedPreferences preferences = PreferencesKt2.getPreferences(getContext());

        String regionString = preferences.getString("qs_" + "region", "");
        if (!TextUtils.isEmpty(regionString)) {
            value.addItems("region", (ItemValue) JsonModel.fromJson(ItemValue.class, regionString));
        }

        String cityString = preferences.getString("qs_" + "city", "");
        if (!TextUtils.isEmpty(cityString)) {
            value.addItems("city", (ItemValue) JsonModel.fromJson(ItemValue.class, cityString));
        }

        String townString = preferences.getString("qs_" + "town", "");
        if (!TextUtils.isEmpty(townString)) {
            value.addItems("town", (ItemValue) JsonModel.fromJson(ItemValue.class, townString));
        }
    }

    @Override
    protected final void onItemSelected(CursorAdapter adapter, int position) {
        // Choosing a town makes the form persistent, also in edit mode where bindForm left it off.
        if (form != null) {
            form.setPersistent(true);
        }

        Cursor cursor = adapter.getCursor();
        // The adapter's cursor is moved to the tapped row before its town, town_id, region_id and
        // city_id columns are read.
        cursor.moveToPosition(position);

        int nameIndex = cursor.getColumnIndex("town");
        int idIndex = cursor.getColumnIndex("town_id");
        int regionIndex = cursor.getColumnIndex("region_id");
        int cityIndex = cursor.getColumnIndex("city_id");

        String townId = cursor.getString(idIndex);
        String cityId = cursor.getString(cityIndex);
        // region_id is read as an int for the AdinConfig lookup, while city_id is read as a string
        // and parsed only for the city search.
        int regionId = cursor.getInt(regionIndex);
        String townName = cursor.getString(nameIndex);

        AdinConfig cfg = AdinConfig.getInstance();
        // If the region is not in the configuration, nothing is saved and the hint stays
        // unchanged.
        Region2 region = cfg.getOtpStep().findRegion(regionId);

        if (region != null) {
            // The city name comes from the region's city list, found by the parsed city id.
            String cityName = region.findCity(Integer.parseInt(cityId)).getName();

            ItemValue town = new ItemValue(townId, townName);
            ItemValue cityValue = new ItemValue(cityId, cityName);
            // The region id is turned back into text for the ItemValue, e.g. 7 becomes "7".
            ItemValue regionValue = new ItemValue(Integer.toString(regionId), region.getName());

            saveAddress(regionValue, cityValue, town);
            // The hint shows the town name passed through PriceFormatter.removeSeparators, the
            // same form the list rows use.
            setHint(PriceFormatter.removeSeparators(townName));
        }
    }

    @Override
    protected final Cursor queryCursor(CharSequence query) {
        // No cursor without a repository; otherwise towns are searched by the typed text, narrowed
        // by the region and city ids in the current value, each null when missing.
        LocationsRepository controller = stepFragment.getSheetController();
        if (controller == null) return null;

        StepFieldValue value = getValue2();
        String region = null;
        String city = null;

        if (value != null) {
            ItemValue regionValue = value.firstValue("region");
            region = (regionValue != null) ? regionValue.getId() : null;

            ItemValue cityValue = value.firstValue("city");
            city = (cityValue != null) ? cityValue.getId() : null;
        }

        return controller.findTowns(query.toString(), region, city);
    }

    @Override
    protected final void fillFromValue(StepFieldValue value) {
        // Saves each present part as JSON under its "qs_" key for applyValue to read back; apply()
        // writes in the background, and a missing part leaves its earlier saved entry in place.
        SharedPreferences preferences = PreferencesKt2.getPreferences(getContext());

        final JsonModel regionValue = value.firstValue("region");
        if (regionValue != null) { // We have a region
            preferences.edit()
                    .putString("qs_" + "region", regionValue.serialize())
                    .apply();
        }

        final JsonModel cityValue = value.firstValue("city");
        if (cityValue != null) { // We have a city
            preferences.edit()
                    .putString("qs_" + "city", cityValue.serialize())
                    .apply();
        }

        final JsonModel townValue = value.firstValue("town");
        if (townValue != null) { // We have a town
            preferences.edit()
                    .putString("qs_" + "town", townValue.serialize())
                    .apply();
        }
    }

    /**
     * Walks the ContextWrapper chain because the view's context may wrap the activity. Returns
     * null when no SolraNorNg is found.
     */
    public final SolraNorNg getSolraNor() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof SolraNorNg) {
                return (SolraNorNg) context;
            }

            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    @Override
    public final boolean validate() {
        // An optional field is always valid; a required one is valid only with non-empty text, and
        // an invalid result also shows an error message.
        boolean optional = fieldDefinition.isOptional();
        boolean valid = true;
        if (!optional) {
            valid = !TextUtils.isEmpty(getText().toString());
        }
        if (!valid) {
            showErrorMessage(getContext().getString(2132017397));
        }
        return valid;
    }

    /**
     * Suggestion list adapter; it starts with no cursor and with automatic requery off, and
     * receives its cursors from filtering.
     */
    private static class TownAdapter extends CursorAdapter {

        final LayoutInflater inflater;

        public TownAdapter(Context context) {
            super(context, null, false);
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public final CharSequence convertToString(Cursor cursor) {
            // The text placed in the field when a row is chosen is the town name with separators
            // removed.
            int townIndex = cursor.getColumnIndex("town");
            return PriceFormatter.removeSeparators(cursor.getString(townIndex));
        }

        @Override
        public final View newView(Context context, Cursor cursor, ViewGroup parent) {
            // Every row is inflated from the same layout without attaching it to the parent, as
            // CursorAdapter expects.
            return inflater.inflate(2131559124, parent, false);
        }

        @Override
        public final void bindView(View view, Context context, Cursor cursor) {
            int townIndex = cursor.getColumnIndex("town");
            int regionIndex = cursor.getColumnIndex("region_id");
            int cityIndex = cursor.getColumnIndex("city_id");

            String townName = cursor.getString(townIndex);
            int cityId = cursor.getInt(cityIndex);
            int regionId = cursor.getInt(regionIndex);

            TextView titleView = view.findViewById(2131362091);
            TextView subtitleView = view.findViewById(2131362089);

            AdinConfig config = AdinConfig.getInstance();

            Region2 region = config.getOtpStep().findRegion(regionId);
            // When the region is not in the configuration, neither text view is set for this row.
            if (region != null) {

                String cityName = region.findCity(cityId).getName();

                titleView.setText(PriceFormatter.removeSeparators(townName));
                // The subtitle omits the city when its name matches the town's, ignoring case in
                // the default locale; e.g. town "Ostia" in city "Roma", region "Lazio" gives
                // "Roma, Lazio", while town "Roma" in city "Roma" gives just "Lazio".
                if (townName.toLowerCase(Locale.getDefault()).equals(cityName.toLowerCase(Locale.getDefault()))) {
                    subtitleView.setText(region.getName());
                } else {
                    subtitleView.setText(cityName + ", " + region.getName());
                }
            }
        }
    }
}
