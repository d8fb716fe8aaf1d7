/*
 * Provides an autocomplete field for picking a town from a local location database, keeping the
 * chosen region, city and town together. As the user types, queryDatabase asks the database for
 * matching towns, narrowed by any region and city already selected. TownAdapter renders each
 * cursor row as the town plus its city and region, looked up in the app configuration. Picking a
 * row in onSuggestionClicked builds values for all three levels and passes them to setLocation,
 * while typed text that matches no town is rejected by the validator and cleared. saveValue and
 * displayValue store and reload the three levels as JSON preferences under the same getQueryKey
 * keys.
 */
package it.subito.widget.solranor;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import it.subito.R;
import it.subito.android.PriceFormatter;
import it.subito.c.Message;
import it.subito.confs.AppConfig;
import it.subito.e.LocationDatabase;
import it.subito.models.BaseJsonModel;
import it.subito.models.Region;
import it.subito.models.solranor.ItemValue;
import it.subito.models.solranor.StepFieldValue;

import java.io.File;
import java.util.Locale;

public class ItemTypeTown extends ItemTypeAutocomplete {

    /**
     * Renders suggestion rows from a cursor that has town, region_id and city_id columns;
     * onSuggestionClicked also reads town_id from the same cursor.
     */
    private static class TownAdapter extends CursorAdapter {

        LayoutInflater inflater;

        public TownAdapter(Context pContext) {
            // Starts with no cursor and with auto-requery off, so rows appear only once a cursor
            // is given to the adapter.
            super(pContext, null, false);
            inflater = LayoutInflater.from(pContext);
        }

        @Override
        public View newView(Context pContext, Cursor pCursor, ViewGroup pParent) {
            return inflater.inflate(R.layout.row_town_autocomplete, pParent, false);
        }

        @Override
        public void bindView(View pView, Context pContext, Cursor pCursor) {
            final int townColumnIndex = pCursor.getColumnIndex("town");
            final int regionColumnIndex = pCursor.getColumnIndex("region_id");
            final int cityColumnIndex = pCursor.getColumnIndex("city_id");

            String townName = pCursor.getString(townColumnIndex);
            int cityId = pCursor.getInt(cityColumnIndex);
            int regionId = pCursor.getInt(regionColumnIndex);

            TextView townView = (TextView) pView.findViewById(R.id.autocomplete_town);
            TextView otherView = (TextView) pView.findViewById(R.id.autocomplete_others);

            // When the region id is not among the configured regions, only the town name is shown.
            Region region = AppConfig.getInstance().getRegions().getRegion(regionId);

            if (region != null) {
                String cityName = region.getCityById(cityId).getName();
                townView.setText(PriceFormatter.format(townName));

                // The comparison ignores case under the default locale. For example, town "Milano"
                // in city "Milano" shows just the region, "Lombardia", while town "Sesto San
                // Giovanni" shows "Milano, Lombardia".
                if (townName.toLowerCase(Locale.getDefault())
                        .equals(cityName.toLowerCase(Locale.getDefault()))) {
                    otherView.setText(region.getName());
                } else {
                    otherView.setText(cityName + ", " + region.getName());
                }
            } else {
                townView.setText(PriceFormatter.format(townName));
                otherView.setText("");
            }
        }

        @Override
        public CharSequence convertToString(Cursor cursor) {
            // CursorAdapter calls this for the text placed in the field when a suggestion is
            // chosen, so the field gets the formatted town name instead of the cursor's toString.
            final int columnIndexOrThrow = cursor
                    .getColumnIndex("town");
            String city = cursor.getString(columnIndexOrThrow);
            return PriceFormatter.format(city);
        }
    }

    public ItemTypeTown(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ItemTypeTown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeTown(Context context) {
        super(context);
    }

    @Override
    public void restoreValues(StepFieldValue pValue) {
        // The base class restores first. The town name is then looked up only when the database is
        // available and the region, city and town ids are all non-empty; otherwise the field keeps
        // whatever text the base class set.
        super.restoreValues(pValue);
        ItemValue region = pValue.getFirstValue("region");
        ItemValue city = pValue.getFirstValue("city");
        ItemValue town = pValue.getFirstValue("town");
        final LocationDatabase db = getDatabase();
        if (db != null && region != null && !TextUtils.isEmpty(region.getId()) && city != null && !TextUtils.isEmpty(city.getId())
                && town != null && !TextUtils.isEmpty(town.getId())) {
            setText(db.getTownName(region.getId(), city.getId(), town.getId()));
        }
    }

    @Override
    protected CursorAdapter createAdapter() {
        return new TownAdapter(getContext());
    }

    @Override
    protected AutoCompleteTextView.Validator createValidator() {
        // AutoCompleteTextView calls isValid when it validates, and when that returns false it
        // replaces the text with the result of fixText.
        return new AutoCompleteTextView.Validator() {
            @Override
            public boolean isValid(CharSequence pCharSequence) {
                // Empty text counts as valid, and so does any text while no database is available,
                // so only non-empty text checked against a database can fail.
                boolean ret = true;
                final LocationDatabase db = getDatabase();

                if (!TextUtils.isEmpty(pCharSequence) && db != null) {

                    StepFieldValue parent = getSelectedValues();
                    String region = null;
                    String city = null;

                    // Region and city stay null when nothing has been selected yet, and are passed
                    // to isValidTown as null.
                    if (parent != null) {
                        ItemValue value = parent.getFirstValue("region");
                        if (value != null) {
                            region = value.getId();
                        }
                        value = parent.getFirstValue("city");
                        if (value != null) {
                            city = value.getId();
                        }
                    }

                    ret = db.isValidTown(pCharSequence.toString(), region, city);
                }

                return ret;
            }

            @Override
            public CharSequence fixText(CharSequence pCharSequence) {
                // Invalid text clears the field as well as rejecting it. The user sees the
                // town_mandatory error, the widget is reset and its selection cleared, and the
                // returned empty string becomes the field text.
                AppConfig.getInstance().showMessage(Message.error(
                        getContext().getString(R.string.town_mandatory)));
                reset();
                clearSelection();
                return "";
            }
        };
    }

    @Override
    protected StepFieldValue loadValue(StepFieldValue value) {
        // Builds a fresh value holding only the city, town and region arrays, so any other keys in
        // the input are dropped.
        final StepFieldValue parent = new StepFieldValue();

        final ItemValue cities[] = value.getValues("city");
        final ItemValue towns[] = value.getValues("town");
        final ItemValue regions[] = value.getValues("region");

        parent.addValues("city", cities);
        parent.addValues("town", towns);
        parent.addValues("region", regions);

        return parent;
    }

    @Override
    protected String getEmptySelectionText() {
        return stepField.getEmptySelectionText();
    }

    @Override
    protected void displayValue(StepFieldValue pValue) {
        // Load the region
        String pref = AppConfig.getInstance().getPreferences().getString(getQueryKey("region"), "");
        // Each level is read back from the JSON string saveValue wrote. A missing key yields the
        // empty default and that level is skipped, so a partly saved location restores only the
        // saved levels.
        if (!TextUtils.isEmpty(pref)) {
            pValue.addValues("region",
                    BaseJsonModel.fromJson(pref, ItemValue.class));
        }

        // Load the city
        pref = AppConfig.getInstance().getPreferences().getString(getQueryKey("city"), "");
        if (!TextUtils.isEmpty(pref)) {
            pValue.addValues("city",
                    BaseJsonModel.fromJson(pref, ItemValue.class));
        }

        // Load the town
        pref = AppConfig.getInstance().getPreferences().getString(getQueryKey("town"), "");
        if (!TextUtils.isEmpty(pref)) {
            pValue.addValues("town",
                    BaseJsonModel.fromJson(pref, ItemValue.class));
        }
    }

    @Override
    protected void onSuggestionClicked(CursorAdapter adapter, int pPosition, long id) {
        final Cursor cursor = adapter.getCursor();

        // The cursor must be moved to the clicked row before reading, because binding rows leaves
        // it at whatever position was last drawn.
        cursor.moveToPosition(pPosition);

        final int columnIndexOrThrow = cursor.getColumnIndex("town");
        final int idIndex = cursor.getColumnIndex("town_id");
        final int regionIndex = cursor.getColumnIndex("region_id");
        final int cityIndex = cursor.getColumnIndex("city_id");

        final String townId = cursor.getString(idIndex);
        final String cityId = cursor.getString(cityIndex);
        // The region id is read as an int for the configuration lookup. The city id stays a string
        // for the stored value and is parsed only to find the city name.
        final int regionId = cursor.getInt(regionIndex);
        final String longValue = cursor.getString(columnIndexOrThrow);

        final Region region = AppConfig.getInstance().getRegions().getRegion(regionId);
        // A region unknown to the configuration ends the click without setting a location or a
        // label.
        if (region == null) return;

        final String cityName = region.getCityById(Integer.parseInt(cityId)).getName();
        final ItemValue town = new ItemValue(townId, longValue);
        final ItemValue city = new ItemValue(cityId, cityName);
        final ItemValue selectedRegion = new ItemValue(Integer.toString(regionId), region.getName());

        // All three levels are set together, each with its id and display name. The label then
        // shows the same formatted town text that convertToString produces.
        setLocation(selectedRegion, city, town);
        setSelectedValueLabel(PriceFormatter.format(longValue));
    }

    @Override
    protected Cursor queryDatabase(CharSequence pCharSequence) {
        Cursor ret = null;
        final LocationDatabase db = getDatabase();

        // With no database this returns a null cursor.
        if (db != null) {

            StepFieldValue parent = getSelectedValues();
            String region = null;
            String city = null;

            if (parent != null) {
                ItemValue value = parent.getFirstValue("region");
                if (value != null) {
                    region = value.getId();
                }
                value = parent.getFirstValue("city");
                if (value != null) {
                    city = value.getId();
                }
            }

            // Region and city are passed as null when the current selection lacks them.
            ret = db.queryTowns(pCharSequence.toString(), region, city);
        }
        return ret;
    }

    @Override
    protected void clearSelectedValue() {
        // Clears by the "town" key, the same key the selected town is stored and saved under.
        setRawValue("town");
    }

    @Override
    protected void saveValue(StepFieldValue pValue) {
        // Save region
        ItemValue parent = pValue.getFirstValue("region");
        // Each level is written only when present. An absent level leaves its earlier saved
        // preference in place rather than removing it.
        if (parent != null) {
            AppConfig.getInstance().savePreference(getQueryKey("region"), parent.toJson());
        }

        // Save city
        parent = pValue.getFirstValue("city");
        if (parent != null) {
            AppConfig.getInstance().savePreference(getQueryKey("city"), parent.toJson());
        }

        // Save town
        parent = pValue.getFirstValue("town");
        if (parent != null) {
            AppConfig.getInstance().savePreference(getQueryKey("town"), parent.toJson());
        }
    }

    @Override
    public boolean initHelper() {
        // When initHelper2 fails, the ai_town_error_text message is sent through propagateText and
        // false goes back to the caller.
        boolean isInit = initHelper2();
        if (!isInit) {
            propagateText(getContext().getString(R.string.ai_town_error_text));
        }
        return isInit;
    }

    @Override
    public void onFileSelected(File file) {

    }
}
