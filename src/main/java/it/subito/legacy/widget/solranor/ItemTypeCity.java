/*
 * An autocomplete field for picking a town, filling in the hooks of ItemTypeAutocomplete. The
 * location repository matches typed text, narrowed by the currently selected region. Choosing a
 * row passes the region and town items to setRegionCityTown and shows the city as the hint. The
 * validator accepts empty text or a known town in the region; anything else triggers a warning,
 * clears town and city, and notifies the listener. fillValue serializes region, city and town into
 * session preferences under "qs_" keys, and applyValue reads them back. TownAdapter renders each
 * cursor row.
 */
package it.subito.legacy.widget.solranor;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import entities.BubbleArgs;
import entities.Region;
import it.subito.legacy.android.TextFormatter;
import it.subito.legacy.fragments.solranor.StepFragment;
import it.subito.legacy.models.solranor.ItemValue;
import it.subito.legacy.models.solranor.StepFieldValue;
import locations.LocationRepository;
import session.AdSessionManager;

public class ItemTypeCity extends ItemTypeAutocomplete {
    public ItemTypeCity(Context context) {
        super(context);
    }

    public ItemTypeCity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeCity(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Cursor queryCursor(CharSequence text) {
        final LocationRepository stepHelper = getStepHelper();

        // Without a repository there is no cursor, so no suggestions are shown.
        if (stepHelper == null)
            return null;

        String region = null;
        StepFieldValue fieldValue = getFieldValue();
        if (fieldValue != null) {
            ItemValue item = fieldValue.getValue("region");
            if (item != null)
                region = item.getId();
        }

        // region stays null when no region is selected, and that null is passed on as is.
        return stepHelper.queryTowns(text.toString(), region);
    }

    @Override
    protected void updateAdapterSelection(CursorAdapter adapter, int position) {
        // The cursor is positioned on the chosen row before reading; all three columns come from
        // that same row.
        Cursor cursor = adapter.getCursor();

        // switch to selected cursor item
        cursor.moveToPosition(position);

        // get the selected item
        int regionIdColumnIndex = cursor.getColumnIndex("region_id");
        int townIdColumnIndex = cursor.getColumnIndex("_id");
        int cityColumnIndex = cursor.getColumnIndex("city");
        int regionId = cursor.getInt(regionIdColumnIndex);
        String townId = cursor.getString(townIdColumnIndex);
        String city = cursor.getString(cityColumnIndex);

        // retrieve the region for this town if exists
        Region region = AdSessionManager.getInstance().getRegions().getRegion(regionId);
        // If the row's region id is not among the session regions, nothing is updated and the
        // previous value stays.
        if (region != null) {
            // update field
            ItemValue town = new ItemValue(townId, city);

            // The town item pairs the row's "_id" with its city text; the region item pairs the
            // numeric id, as a string, with the region's name.
            setRegionCityTown(new ItemValue(Integer.toString(regionId), region.getName()), town, null);

            // update controls accessories
            setHint(TextFormatter.capitalize(city));
        }
    }

    @Override
    protected AutoCompleteTextView.Validator createValidator() {
        return new AutoCompleteTextView.Validator() {

            @Override
            public boolean isValid(CharSequence text) {
                LocationRepository helper = getStepHelper();
                // Empty text is accepted here; required-field emptiness is checked in validate
                // instead.
                if (TextUtils.isEmpty(text) || helper == null)
                    return true;

                String regionId = null;
                StepFieldValue fieldValue = getFieldValue();
                if (fieldValue != null ) {
                    ItemValue region = fieldValue.getValue("region");
                    if (region != null)
                        regionId = region.getId();
                }

                // The same region filter as queryCursor, so a town accepted in one region is
                // rejected once another region is selected.
                return helper.isValidTown(text.toString(), regionId);
            }

            @Override
            public CharSequence fixText(CharSequence invalidText) {
                if (listener != null) {
                    String warning = getContext().getString(R.string.autocomplete_wrong_tip);
                    ((StepFragment) listener).showWarning(warning);
                }

                // Only town and city are dropped (see clearValue); the region stays, so the
                // listener is notified with the region alone.
                clearValue();
                setText("");
                setHint(getEmptyHint());
                if (listener != null)
                    ((StepFragment) listener).notifyFieldChanged(fieldDef, fieldValue);
                setText("");
                setHint(getEmptyHint());
                // Returning "" makes AutoCompleteTextView replace the rejected text with an empty
                // field.
                return "";
            }
        };
    }

    @Override
    protected String getEmptyHint() {
        return fieldDef.getLabel();
    }

    @Override
    protected StepFieldValue resolveValue(final StepFieldValue previousValue) {
        final StepFieldValue resolvedValue = new StepFieldValue();

        // Keeps only city and region from the previous value; any other name, town included, is
        // left out of the result.
        ItemValue[] citiesItems = previousValue.getValues("city");
        ItemValue[] regionItems = previousValue.getValues("region");

        resolvedValue.addValues("city", citiesItems);
        resolvedValue.addValues("region", regionItems);

        return resolvedValue;
    }

    /**
     * Adds the values saved in the session preferences to the field value
     * @param fieldValue Field value to fill
     */
    @Override
    protected void applyValue(StepFieldValue fieldValue) {
        BubbleArgs item;

        // get region value
        String savedItem = AdSessionManager.getInstance().getPreferences().getString("qs_" + "region", "");
        if (!TextUtils.isEmpty(savedItem)) {
            item = BubbleArgs.deserialize(ItemValue.class, savedItem);
            fieldValue.addValues("region", (ItemValue) item);
        }

        // get city value
        savedItem = AdSessionManager.getInstance().getPreferences().getString("qs_" + "city", "");
        if (!TextUtils.isEmpty(savedItem)) {
            item = BubbleArgs.deserialize(ItemValue.class, savedItem);
            fieldValue.addValues("city", (ItemValue) item);
        }

        // get town value
        savedItem = AdSessionManager.getInstance().getPreferences().getString("qs_" + "town", "");
        if (!TextUtils.isEmpty(savedItem)) {
            item = BubbleArgs.deserialize(ItemValue.class, savedItem);
            fieldValue.addValues("town", (ItemValue) item);
        }
    }

    @Override
    public void showList() {
        // Showing or hiding the list here only switches the focused background.
        setFocusedBackground(true);
    }

    @Override
    public void hideList() {
        setFocusedBackground(false);
    }

    @Override
    public void setValue(StepFieldValue fieldValue) {
        super.setValue(fieldValue);

        final ItemValue region = fieldValue.getValue("region");
        final ItemValue city = fieldValue.getValue("city");
        if (region != null && !TextUtils.isEmpty(region.getId()) && city != null && !TextUtils.isEmpty(city.getId())) {
            // The text is rebuilt from the repository only when both region and city ids are
            // non-empty; otherwise the text is left as it was.
            String currentValue = getStepHelper().getCityName(region.getId(), city.getId());
            setText(currentValue);
        }
    }

    @Override
    protected void clearValue() {
        // The region is intentionally kept, so later queries and validation stay within it.
        fieldValue.removeField("town");
        fieldValue.removeField("city");
    }

    @Override
    protected CursorAdapter createAdapter() {
        return new TownAdapter(getContext());
    }

    /**
     * Stores field value in application settings
     * @param fieldValue Current field's value
     */
    @Override
    protected void fillValue(StepFieldValue fieldValue) {
        // region
        BubbleArgs item = fieldValue.getValue("region");
        if (item != null) {
            String tag = "qs_" + "region";
            AdSessionManager adSessionManager = AdSessionManager.getInstance();
            adSessionManager.putString(tag, item.serialize());
        }

        // city
        item = fieldValue.getValue("city");
        if (item != null) {
            String tag = "qs_" + "city";
            AdSessionManager adSessionManager = AdSessionManager.getInstance();
            adSessionManager.putString(tag, item.serialize());
        }

        // town
        item = fieldValue.getValue("town");
        if (item != null) {
            String tag = "qs_" + "town";
            AdSessionManager adSessionManager = AdSessionManager.getInstance();
            adSessionManager.putString(tag, item.serialize());
        }
    }

    @Override
    public boolean validate() {

        // This checks only that the text is non-empty; town correctness is left to the validator.
        if (!fieldDef.isOptional() && TextUtils.isEmpty(getText().toString())) {
            showError(getContext().getString(R.string.fill_correctly));
            return false;
        }

        return true;
    }

    /**
     * Adapter to show towns data
     */
    private static class TownAdapter extends CursorAdapter {
        /**
         * Rows start with no cursor and automatic requery off; the autocomplete base is expected
         * to supply cursors from queryCursor.
         */
        final LayoutInflater inflater;

        public TownAdapter(Context context) {
            super(context, null, false);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
            return inflater.inflate(R.layout.item_town, viewGroup, false);
        }

        @Override
        public CharSequence convertToString(Cursor cursor) {
            int cityColumnIndex = cursor.getColumnIndex("city");
            String city = cursor.getString(cityColumnIndex);

            // This is the text placed in the field when a row is picked, e.g. a city stored in
            // lower case comes back capitalised.
            return TextFormatter.capitalize(city);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            int regionIdColumnIndex = cursor.getColumnIndex("region_id");
            int cityColumnIndex = cursor.getColumnIndex("city");
            int regionId = cursor.getInt(regionIdColumnIndex);
            String city = cursor.getString(cityColumnIndex);

            TextView cityTextView = (TextView) view.findViewById(R.id.item_town_area);
            TextView regionTextView = (TextView) view.findViewById(R.id.item_town_region_name);

            Region region = AdSessionManager.getInstance().getRegions().getRegion(regionId);

            cityTextView.setText(TextFormatter.capitalize(city));
            // The region line is explicitly cleared when the region is unknown, so a reused row
            // view never shows the previous row's region.
            if (region != null)
                regionTextView.setText(region.getName());
            else
                regionTextView.setText(null);
        }
    }
}
