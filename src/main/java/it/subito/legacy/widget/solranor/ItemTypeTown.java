/*
 * Autocomplete field for choosing a town, whose value holds three ItemValues under the keys
 * "region", "city" and "town". Suggestions come from LocationRepository.queryTowns, filtered by
 * whatever region and city the current value already has, and TownAdapter renders each row.
 * Picking a row rebuilds all three parts from the cursor plus the session's region list. The
 * validator empties the text when it names no known town. Chosen parts are written to session
 * preferences under "qs_region", "qs_city" and "qs_town" by fillValue and read back by applyValue.
 * setOnChangeListener must come after bind, because it uses the bound value and the hosting
 * SolraNorNg.
 */
package it.subito.legacy.widget.solranor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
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
import it.subito.legacy.activities.SolraNorNg;
import it.subito.legacy.android.TextFormatter;
import it.subito.legacy.fragments.solranor.StepFragment;
import it.subito.legacy.models.solranor.ItemValue;
import it.subito.models.solranor.StepField;
import it.subito.legacy.models.solranor.StepFieldValue;
import locations.LocationRepository;
import session.AdSessionManager;

import java.util.Locale;

public class ItemTypeTown extends ItemTypeAutocomplete {
    /**
     * Field definition kept from bind so that picking a suggestion can flag it as changed.
     */
    private StepField adField = null;

    public ItemTypeTown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeTown(Context context) {
        super(context);
    }

    public ItemTypeTown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void bind(StepField field) {
        this.adField = field;
        // In a new ad the field counts as changed from the start; in edit mode it only becomes
        // changed when a suggestion is picked. The activity lookup is used directly, so this
        // widget expects to live inside a SolraNorNg.
        adField.setChanged(!getSolraNorActivity().isEditMode());
        super.bind(field);
    }

    @Override
    public final void onLoadingStarted() {
        // The focused background marks a running suggestion query and is removed in
        // onLoadingFinished.
        setFocusedBackground(true);
    }

    @Override
    public final void onLoadingFinished() {
        setFocusedBackground(false);
    }

    @Override
    protected final void clearValue() {
        // Only the town is dropped; region and city stay, so the next query is still filtered by
        // them.
        fieldValue.remove("town");
    }

    @Override
    protected final CursorAdapter createAdapter() {
        return new TownAdapter(getContext());
    }

    @Override
    protected final AutoCompleteTextView.Validator createValidator() {
        // AutoCompleteTextView calls isValid when it validates, for example on losing focus, and
        // calls fixText with the text only when isValid returned false.
        return new AutoCompleteTextView.Validator() {
            @Override
            public final CharSequence fixText(CharSequence invalidText) {
                // Reports the error through the listener, which is treated as a StepFragment. It
                // then removes the town, resets text and hint, and tells the fragment the value
                // changed. Returning "" leaves the box empty.
                ItemTypeTown field = ItemTypeTown.this;
                FieldWidget.FieldListener listener = field.listener;
                if (listener != null) {
                    ((StepFragment) listener).showError(
                        field.getContext().getString(2132019912)
                    );
                }

                field.clearValue();
                field.setText("");
                field.setHint(field.getEmptyHint());
                ((StepFragment)field.listener).notifyFieldChanged(field.fieldDef, field.fieldValue);

                field.setText("");
                field.setHint(field.getEmptyHint());

                return "";
            }

            @Override
            public final boolean isValid(CharSequence text) {
                ItemTypeAutocomplete field = ItemTypeTown.this;
                LocationRepository repository = field.getStepHelper();
                // Empty text, or no repository to check against, counts as valid, so a blank box
                // is never rewritten here; emptiness is judged by validate().
                if (TextUtils.isEmpty(text) || repository == null)
                    return true;

                String regionId = null;
                String cityId = null;

                // Ids of the already chosen region and city narrow the check; each stays null when
                // absent.
                StepFieldValue value = field.getValue();
                if (value != null) {
                    ItemValue region = value.getValue("region");
                    regionId = region != null ? region.getId() : null;
                    ItemValue city = value.getValue("city");
                    cityId = city != null ? city.getId() : null;
                }

                return repository.isValidTown(text.toString(), regionId, cityId);
            }
        };
    }

    @Override
    protected final StepFieldValue resolveValue(StepFieldValue value) {
        // Builds a new value with only the city, town and region entries, so any other key in the
        // input is dropped.
        StepFieldValue result = new StepFieldValue();
        ItemValue[] cities = value.getValues("city");
        ItemValue[] towns = value.getValues("town");
        ItemValue[] regions = value.getValues("region");

        result.putValues("city", cities);
        result.putValues("town", towns);
        result.putValues("region", regions);

        return result;
    }

    @Override
    protected final String getEmptyHint() {
        return fieldDef.getPlaceholder();
    }

    @Override
    protected final void applyValue(StepFieldValue value) {
        // "qs_".concat("region") gives "qs_region", the key fillValue writes. A missing or empty
        // preference skips that part and leaves whatever the value already held; the same holds
        // for city and town below.
        String regionArgs = AdSessionManager.getInstance().getPreferences().getString("qs_".concat("region"), "");
        if (!TextUtils.isEmpty(regionArgs)) {
            value.putValue("region", (ItemValue) BubbleArgs.deserialize(ItemValue.class, regionArgs));
        }

        String cityArgs = AdSessionManager.getInstance().getPreferences().getString("qs_".concat("city"), "");
        if (!TextUtils.isEmpty(cityArgs)) {
            value.putValue("city", (ItemValue) BubbleArgs.deserialize(ItemValue.class, cityArgs));
        }

        String townArgs = AdSessionManager.getInstance().getPreferences().getString("qs_".concat("town"), "");
        if (!TextUtils.isEmpty(townArgs)) {
            value.putValue("town", (ItemValue) BubbleArgs.deserialize(ItemValue.class, townArgs));
        }
    }

    @Override
    public final void setValue(StepFieldValue restoredValues) {
        super.setValue(restoredValues);

        ItemValue region = restoredValues.getValue("region");
        ItemValue city = restoredValues.getValue("city");
        ItemValue town = restoredValues.getValue("town");

        // Text is set only when all three parts have non-empty ids and a listener is attached;
        // otherwise the text stays as super.setValue left it.
        if (region == null || TextUtils.isEmpty(region.getId()) ||
                city == null || TextUtils.isEmpty(city.getId()) ||
                town == null || TextUtils.isEmpty(town.getId()) || listener == null)
            return;

        LocationRepository repository = getStepHelper();
        // The displayed text is the label the repository builds from the three ids, not the town
        // name alone.
        String fullRegionName = repository.getTownLabel(region.getId(), city.getId(), town.getId());
        setText(fullRegionName);
    }

    @Override
    protected final void updateAdapterSelection(CursorAdapter adapter, int position) {
        // A user pick always marks the field as changed, including in edit mode where bind left it
        // unchanged.
        if (adField != null) {
            adField.setChanged(true);
        }

        // Reads the picked row: townId from the "town_id" column, cityId from "city_id" as a
        // string, the region id as an int from "region_id", and the name from "town".
        Cursor adapterCursor = adapter.getCursor();
        adapterCursor.moveToPosition(position);

        int townColumn = adapterCursor.getColumnIndex("town");
        int cityIdColumn = adapterCursor.getColumnIndex("town_id");
        int regionColumn = adapterCursor.getColumnIndex("region_id");
        int cityColumn = adapterCursor.getColumnIndex("city_id");

        String townId = adapterCursor.getString(cityIdColumn);
        String cityId = adapterCursor.getString(cityColumn);
        int regionIdInteger = adapterCursor.getInt(regionColumn);
        String townName = adapterCursor.getString(townColumn);

        // If the region id is not in the session's region list, the pick is ignored: no value is
        // stored and the hint is unchanged.
        Region regionObject = AdSessionManager.getInstance().getRegions().getRegion(regionIdInteger);
        if (regionObject != null) {
            // cityId must be a numeric string, because Integer.parseInt throws
            // NumberFormatException otherwise. The city name comes from the region object, not
            // from the cursor.
            String cityName = regionObject.getCity(Integer.parseInt(cityId)).getName();

            ItemValue town = new ItemValue(townId, townName);
            ItemValue city = new ItemValue(cityId, cityName);
            ItemValue region = new ItemValue(Integer.toString(regionIdInteger), regionObject.getName());
            setRegionCityTown(region, city, town);

            // The hint shows the capitalized town name of the pick.
            setHint(TextFormatter.capitalize(townName));
        }
    }

    @Override
    protected final Cursor queryCursor(CharSequence constraint) {
         // Returning null when there is no repository yields no suggestions.
         LocationRepository repository = getStepHelper();
         if (repository == null)
             return null;

         String regionId = null;
         String cityId = null;

         StepFieldValue value = getValue();
         if (value != null) {
             ItemValue region = value.getValue("region");
             regionId = region != null ? region.getId() : null;
             ItemValue city = value.getValue("city");
             cityId = city != null ? city.getId() : null;
         }

         // The typed text is queried together with the region and city filters taken from the
         // current value.
         return repository.queryTowns(constraint.toString(), regionId, cityId);
    }

    @Override
    protected final void fillValue(StepFieldValue value) {
        // Each present part is serialized into its "qs_" preference; an absent part leaves any
        // earlier stored entry in place.
        BubbleArgs region = value.getValue("region");
        if (region != null) {
            AdSessionManager.getInstance().putPreference("qs_".concat("region"), region.serialize());
        }

        BubbleArgs city = value.getValue("city");
        if (city != null) {
            AdSessionManager.getInstance().putPreference("qs_".concat("city"), city.serialize());
        }

        BubbleArgs town = value.getValue("town");
        if (town != null) {
            AdSessionManager.getInstance().putPreference("qs_".concat("town"), town.serialize());
        }
    }

    /**
     * Walks the ContextWrapper chain to the hosting SolraNorNg. Returns null when the view is
     * hosted elsewhere.
     */
    public final SolraNorNg getSolraNorActivity() {
        Context context = getContext();

        // With a ContextThemeWrapper around the activity, the first pass sees the wrapper and the
        // second its base context, which is returned if it is a SolraNorNg. The loop ends at the
        // first context that is not a wrapper.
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
        // Only checks that some text is present for a required field; whether the text is a known
        // town is left to the validator.
        boolean isValid = fieldDef.isOptional() || !TextUtils.isEmpty(getText().toString());
        if (!isValid)
            setErrorMessage(getContext().getString(2132017404));
        return isValid;
    }

    @Override
    public final void setOnChangeListener(FieldWidget.FieldListener listener) {
        // The listener is stored first because setValue only fills in the label text when a
        // listener is set.
        this.listener = listener;

        StepFieldValue value = getValue();
        ItemValue region = value.getValue("region");
        ItemValue city = value.getValue("city");
        ItemValue town = value.getValue("town");

        // When a complete region/city/town value is present, the step is not yet complete and the
        // activity is not in edit mode, the value is shown again and handed to the activity.
        if (region != null && city != null && town != null && !getSolraNorActivity().isCurrentStepComplete()
                && !getSolraNorActivity().isEditMode()) {
            setValue(value);
            getSolraNorActivity().addLocationValues(region, city, town);
        }
    }

    /**
     * Created without a cursor and without auto-requery; each row shows the town on one line and
     * its place on a second.
     */
    private static class TownAdapter extends CursorAdapter {
        final LayoutInflater inflater;

        public TownAdapter(Context context) {
            super(context, null, false);
            inflater = LayoutInflater.from(context);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public final void bindView(View view, Context context, Cursor cursor) {
            int townColumn = cursor.getColumnIndex("town");
            int regionColumn = cursor.getColumnIndex("region_id");
            int cityIdColumn = cursor.getColumnIndex("city_id");

            String townName = cursor.getString(townColumn);
            int cityIdInteger = cursor.getInt(cityIdColumn);
            int regionIdInteger = cursor.getInt(regionColumn);

            TextView primaryLine = view.findViewById(2131362094);
            TextView secondaryLine = view.findViewById(2131362092);

            Region regionObject = AdSessionManager.getInstance().getRegions().getRegion(regionIdInteger);
            if (regionObject != null) {
                String cityName = regionObject.getCity(cityIdInteger).getName();

                primaryLine.setText(TextFormatter.capitalize(townName));
                // Case-insensitive comparison in the default locale. Town "Rho", city "Milano" and
                // region "Lombardia" give "Milano, Lombardia". A town named like its city shows
                // only the region, avoiding "Milano, Milano, Lombardia".
                if (townName.toLowerCase(Locale.getDefault()).equals(cityName.toLowerCase(Locale.getDefault()))) {
                    secondaryLine.setText(regionObject.getName());
                } else {
                    secondaryLine.setText(cityName + ", " + regionObject.getName());
                }
            } else {
                // With an unknown region only the town name is shown and the second line is
                // cleared.
                primaryLine.setText(TextFormatter.capitalize(townName));
                secondaryLine.setText("");
            }
        }

        @Override
        public final CharSequence convertToString(Cursor cursor) {
            // AutoCompleteTextView puts this string into the box when a row is picked, so the text
            // is the capitalized town name.
            String str = cursor.getString(cursor.getColumnIndex("town"));
            return TextFormatter.capitalize(str);
        }

        @Override
        public final View newView(Context context, Cursor cursor, ViewGroup parent) {
            // Inflated without attaching to the parent; the list attaches it and bindView fills
            // it.
            return inflater.inflate(2131559111, parent, false);
        }
    }

}
