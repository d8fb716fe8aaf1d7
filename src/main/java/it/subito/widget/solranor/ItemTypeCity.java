/*
 * Autocomplete field for choosing a city, whose suggestions come from the LocationDatabase and are
 * narrowed to the currently selected region when there is one. Picking a suggestion builds a
 * region ItemValue and a town ItemValue from the cursor row and hands them to setLocation. The
 * validator rejects typed text that the database does not know as a city, shows a message and
 * empties the field. saveValue and displayValue form a pair: region, city and town are written to
 * preferences as JSON under getQueryKey keys and read back the same way.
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
import it.subito.events.Message;
import it.subito.confs.AppConfig;
import it.subito.database.LocationDatabase;
import it.subito.models.BaseJsonModel;
import it.subito.models.Region;
import it.subito.models.solranor.ItemValue;
import it.subito.models.solranor.StepFieldValue;

import java.io.File;

public class ItemTypeCity extends ItemTypeAutocomplete {

    public ItemTypeCity(Context context) {
        super(context);
    }

    public ItemTypeCity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeCity(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

	@Override
	public void restoreValues(StepFieldValue values) {
		super.restoreValues(values);
		// Only the first value under each key is used, so extra regions or cities in the
		// StepFieldValue are ignored here.
		ItemValue region = values.getFirstValue("region");
		ItemValue city = values.getFirstValue("city");
		// getDatabase can return null, and every database use in this class checks for that first.
		final LocationDatabase db = getDatabase();
		// The text is set only when the database is available and both the region id and the city
		// id are non-empty. Otherwise the field keeps whatever super.restoreValues left.
		if (db != null && region != null && !TextUtils.isEmpty(region.getId()) &&
				city != null && !TextUtils.isEmpty(city.getId())) {
			// The shown text comes from a database lookup by both ids, not from the label stored
			// in the city ItemValue.
			setText(db.getCityName(region.getId(), city.getId()));
		}
	}

    @Override
	protected CursorAdapter createAdapter() {
		// The adapter starts with no cursor; rows come from the cursors returned by queryDatabase.
		return new TownAdapter(getContext());
	}

	@Override
	protected AutoCompleteTextView.Validator createValidator() {
        return new AutoCompleteTextView.Validator() {
            @Override
            public boolean isValid(CharSequence text) {
                final LocationDatabase db = getDatabase();
                boolean isValid;
                // Empty text, or no database to check against, counts as valid, so the field is
                // only rejected when a real lookup fails.
                if (TextUtils.isEmpty(text) || db == null) {
                    isValid = true;
                } else {
                    final StepFieldValue values = getSelectedValues();
                    // Stays null when no region is selected, and is passed to hasCity as null.
                    String regionId = null;
                    if (values != null) {
                        final ItemValue selectedRegion = values.getFirstValue("region");
                        if (selectedRegion != null) {
                            regionId = selectedRegion.getId();
                        }
                    }
                    isValid = db.hasCity(text.toString(), regionId);
                }
                return isValid;
            }

            @Override
            public CharSequence fixText(CharSequence invalidText) {
                AppConfig.getInstance().showMessage(Message.fromText(
                        getContext().getString(R.string.town_mandatory)));
                // The message is shown, the field is reset and its selection cleared, and
                // returning "" leaves the text empty.
                reset();
                clearSelection();
                return "";
            }
        };
	}

	@Override
	protected StepFieldValue loadValue(StepFieldValue oldValues) {
		//Create a copy of the old values
		StepFieldValue values = new StepFieldValue();
		// Only the "city" and "region" arrays go into the new object, so a "town" entry in
		// oldValues is not carried over.
		ItemValue[] cities = oldValues.getValues("city");
		ItemValue[] regions = oldValues.getValues("region");
		values.addValues("city", cities);
		values.addValues("region", regions);
		return values;
	}

	@Override
	protected String getEmptySelectionText() {
		return stepField.getPlaceholder();
	}

	@Override
	protected void displayValue(StepFieldValue values) {
		// Each key is read with "" as its default, and an empty string is skipped, so a key that
		// was never saved adds nothing to values.
		String regionString = AppConfig.getInstance().getPreferences().getString(getQueryKey("region"), "");
		if (!TextUtils.isEmpty(regionString)) {
			values.addValues("region", BaseJsonModel.fromJson(regionString, ItemValue.class));
		}

		String cityString = AppConfig.getInstance().getPreferences().getString(getQueryKey("city"), "");
		if (!TextUtils.isEmpty(cityString)) {
			values.addValues("city", BaseJsonModel.fromJson(cityString, ItemValue.class));
		}

		String townString = AppConfig.getInstance().getPreferences().getString(getQueryKey("town"), "");
		if (!TextUtils.isEmpty(townString)) {
			values.addValues("town", BaseJsonModel.fromJson(townString, ItemValue.class));
		}
	}

	@Override
	protected void onSuggestionClicked(CursorAdapter adapter, int position, long id) {
		final Cursor c = adapter.getCursor();
		// The cursor is moved to the clicked row first, because the column reads below use
		// whatever row it is on.
		c.moveToPosition(position);

		final int columnRegionId = c.getColumnIndex("region_id");
		final int columnCityId = c.getColumnIndex("_id");
		final int columnCityLabel = c.getColumnIndex("city");
		// The region id is read as an int for the Region lookup and turned back into a string for
		// the ItemValue, so 5 becomes "5".
		int regionId = c.getInt(columnRegionId);
		String townId = c.getString(columnCityId);
        String cityName = c.getString(columnCityLabel);
		Region region = AppConfig.getInstance().getRegions().getRegionById(regionId);

        // When the region id is not among the regions in AppConfig, the click changes nothing.
        if (region != null) {
            ItemValue regionValue = new ItemValue(Integer.toString(regionId), region.getName());
            ItemValue townValue = new ItemValue(townId, cityName);
            // The third argument to setLocation is always null here.
            setLocation(regionValue, townValue, null);
            setSelectedValueLabel(PriceFormatter.format(cityName));
        }
	}

	@Override
	protected Cursor queryDatabase(CharSequence text) {
		Cursor suggestions = null;
		LocationDatabase db = getDatabase();
		if (db != null) {
			String regionId = null;
			final StepFieldValue values = getSelectedValues();
			if (values != null) {
				final ItemValue selectedRegion = values.getFirstValue("region");
                if (selectedRegion != null) {
                    regionId = selectedRegion.getId();
                }
			}

			// Without a database the method returns a null cursor; with one, the typed text and
			// the optional region id go to queryCities.
			suggestions = db.queryCities(text.toString(), regionId);
		}
		return suggestions;
	}

	@Override
	protected void clearSelectedValue() {
		// Only "town" and "city" are cleared, so a selected region survives a cleared city.
		setRawValue("town");
		setRawValue("city");
	}

	@Override
	protected void saveValue(StepFieldValue values) {
		// A value that is absent is not written, so whatever was saved earlier under that key
		// stays in preferences.
		final ItemValue region = values.getFirstValue("region");
		if (region != null) {
			final String key = getQueryKey("region");
			AppConfig.getInstance().savePreference(key, region.toJson());
		}

		final ItemValue city = values.getFirstValue("city");
		if (city != null) {
			final String key = getQueryKey("city");
			AppConfig.getInstance().savePreference(key, city.toJson());
		}

		final ItemValue town = values.getFirstValue("town");
		if (town != null) {
			final String key = getQueryKey("town");
			AppConfig.getInstance().savePreference(key, town.toJson());
		}
	}

	@Override
	public boolean validate() {
		boolean isValid = hasValidSelection();
		if (!isValid) {
			// On failure the error string is passed on through propagateText, and the result is
			// still returned.
			propagateText(getContext().getString(R.string.ai_city_error_text));
		}

		return isValid;
	}

	@Override
	public void onFileSelected(File file) {
		//Do nothing
	}

	/**
	 * Provides view for cities list
	 *
	 */
	private static class TownAdapter extends CursorAdapter {

		LayoutInflater inflater;

		public TownAdapter(Context context) {
			// No initial cursor, and the third argument turns off CursorAdapter's auto-requery.
			super(context, null, false);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			return inflater.inflate(R.layout.row_town_autocomplete, parent, false);
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			final int columnRegionId = cursor.getColumnIndex("region_id");
			final int columnCitLabel = cursor.getColumnIndex("city");
			int regionId = cursor.getInt(columnRegionId);
			String cityLabel = cursor.getString(columnCitLabel);
			TextView town = (TextView) view.findViewById(R.id.autocomplete_town);
			TextView others = (TextView) view.findViewById(R.id.autocomplete_others);
			// The region name for the second line comes from AppConfig by the row's region_id, not
			// from the cursor.
			Region region = AppConfig.getInstance().getRegions().getRegionById(regionId);

			town.setText(PriceFormatter.format(cityLabel));
            if (region != null) {
                others.setText(region.getName());
            } else {
                // Clearing is needed because row views are reused, and otherwise a region name
                // from an earlier row would stay.
                others.setText(null);
            }
		}

		@Override
		public CharSequence convertToString(Cursor cursor) {
			final int columnCitLabel = cursor.getColumnIndex("city");
			String cityLabel = cursor.getString(columnCitLabel);
			// Gives the text placed in the field after a pick, formatted the same way as the row
			// label so both match.
			return PriceFormatter.format(cityLabel);
		}
	}
}
