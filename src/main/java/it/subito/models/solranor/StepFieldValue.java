/*
 * Collects the chosen ItemValues of one or more form fields in an indexed map from key to an
 * ordered list. Values are appended per key, read back, merged into new instances or written as
 * params onto an AdFormEvent. Instances also travel as Parcelables: writeToParcel() writes the
 * entry count, then each key followed by its values as an array, and the private constructor must
 * read them back in exactly that order.
 */
package it.subito.models.solranor;

import android.os.Parcel;
import android.os.Parcelable;

import it.subito.android.IndexedMap;
import it.subito.events.AdFormEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class StepFieldValue implements Parcelable {

	/**
	 * Parcelable factory that rebuilds instances through the private parcel constructor.
	 */
	public static final Parcelable.Creator<StepFieldValue> CREATOR = new Parcelable.Creator<StepFieldValue>() {
		@Override
		public StepFieldValue createFromParcel(Parcel in) { return new StepFieldValue(in); }

		@Override
		public StepFieldValue[] newArray(int size) { return new StepFieldValue[size]; }
	};

	public static StepFieldValue ofValues(String identifier, ItemValue... values) {
		StepFieldValue stepFieldValue = new StepFieldValue();
		stepFieldValue.addValues(identifier, values);
		return stepFieldValue;
	}

	/**
	 * Starts with capacity 1 because most instances hold a single key.
	 */
	private IndexedMap<String, ArrayList<ItemValue>> valuesByKey = new IndexedMap<String, ArrayList<ItemValue>>(1);

	public StepFieldValue() {}

	private StepFieldValue(Parcel parcel) {
		int size = parcel.readInt();

		valuesByKey = new IndexedMap<String, ArrayList<ItemValue>>(size);
		for (int i = 0; i < size; i++) {
			String qs = parcel.readString();
			ArrayList<ItemValue> values = new ArrayList<ItemValue>();
			// Each key's array is copied into a fresh ArrayList so that later addValues() calls
			// can grow it.
			for (Parcelable itemValue : parcel.readParcelableArray(ItemValue.class.getClassLoader())) {
				values.add(((ItemValue) itemValue));
			}

			valuesByKey.put(qs, values);
		}
	}

	/**
	 * The list is created on first use and appended to afterwards, so addValues("k", a) then
	 * addValues("k", b) leaves [a, b]; duplicates are kept.
	 */
	public void addValues(String key, ItemValue... values) {
		ArrayList<ItemValue> currentValues = valuesByKey.get(key);

		if (currentValues == null) {
			currentValues = new ArrayList<ItemValue>();
			valuesByKey.put(key, currentValues);
		}

		currentValues.addAll(Arrays.asList(values));
	}

	public void clear() {
		valuesByKey.clear();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(valuesByKey.size());

		for (int index = 0; index < valuesByKey.size(); index++) {
			String key = valuesByKey.keyAt(index);
			ArrayList<ItemValue> values = valuesByKey.valueAt(index);

			parcel.writeString(key);
			parcel.writeParcelableArray(values.toArray(new ItemValue[values.size()]), 0);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (!(o instanceof StepFieldValue)) {
			return false;
		}

		StepFieldValue that = (StepFieldValue) o;

		// Equality and hashCode() both delegate to the map, so they stay consistent.
		return valuesByKey.equals(that.valuesByKey);
	}

	@Override
	public int hashCode() {
		return valuesByKey.hashCode();
	}

	/**
	 * Adds one param per value, so a key holding three values adds three params under that same
	 * key.
	 */
	public void applyTo(AdFormEvent<?> event) {
		int size = valuesByKey.size();
		for (int i = 0; i < size; i++) {
			String key = valuesByKey.keyAt(i);
			ArrayList<ItemValue> itemValues = valuesByKey.valueAt(i);

			for (ItemValue itemValue : itemValues) {
				event.addParam(key, itemValue.getId());
			}
		}
	}

	public void applyTo(String key, AdFormEvent<?> event, SolraNorFlow solraNorFlow) {
		// A key that is absent adds nothing.
		ArrayList<ItemValue> itemValues = valuesByKey.get(key);
		if(itemValues != null) {
			for (ItemValue itemValue : itemValues) {
				event.addParam(key, itemValue.getId());
			}
		}
	}

	public void applyNonImageTo(AdFormEvent<?> event, SolraNorFlow solraNorFlow) {
		for(int i = 0; i < valuesByKey.size(); i++) {
			String key = valuesByKey.keyAt(i);
			// The category_price and image keys are skipped, and the rest go in as extra params
			// rather than params.
			if(!"category_price".equals(key) && !"image".equals(key)) {
				for(ItemValue itemValue : valuesByKey.get(key)) {
					event.addExtraParam(key, itemValue.getId());
				}
			}
		}
	}

	/**
	 * Returns null both when the key is absent and when its list is empty.
	 */
	public ItemValue getFirstValue(String key) {
		if (valuesByKey.containsKey(key)) {
			ArrayList<ItemValue> itemValues = valuesByKey.get(key);
			if (!itemValues.isEmpty()) {
				return itemValues.iterator().next();
			}
		}
		return null;
	}

	/**
	 * A new set is built on each call, so changing it does not affect this object.
	 */
	public Set<String> getKeys() {
		int size = valuesByKey.size();
		HashSet<String> keys = new HashSet<String>(size);

		for (int i = 0; i < size; i++) {
			keys.add(valuesByKey.keyAt(i));
		}

		return keys;
	}

	public ItemValue[] getValues(String key) {
		ArrayList<ItemValue> itemValues = valuesByKey.get(key);

		// Returns an array copy, and an empty array rather than null for an absent key.
		return itemValues != null ? itemValues.toArray(new ItemValue[itemValues.size()]) : new ItemValue[0];
	}

	/**
	 * Builds a new object with copied lists, so later changes to the result leave both inputs
	 * untouched; the argument's entries are put second, so on a shared key its list is the one put
	 * last.
	 */
	public StepFieldValue merge(StepFieldValue stepFieldValue) {
		StepFieldValue result = new StepFieldValue();

		for (int i = 0; i < this.valuesByKey.size(); i++) {
			result.valuesByKey.put(this.valuesByKey.keyAt(i), new ArrayList<ItemValue>(this.valuesByKey.valueAt(i)));
		}
		for (int i = 0; i < stepFieldValue.valuesByKey.size(); i++) {
			result.valuesByKey.put(stepFieldValue.valuesByKey.keyAt(i), new ArrayList<ItemValue>(stepFieldValue.valuesByKey.valueAt(i)));
		}

		return result;
	}

	public void removeKey(String key) { valuesByKey.remove(key); }
}
