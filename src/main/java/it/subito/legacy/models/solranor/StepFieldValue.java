/*
 * Collects the values picked for each form field, keyed by field id, and turns them into request
 * parameters. Values are added through addValues or of, read back through getFirst, getValues and
 * the visitor methods, and combined with merge. writePostParams skips some fields and flattens the
 * shipment field into its own parameter names. Parceling writes the entry count and then each key
 * with its values, and the Parcel constructor reads them back in that order.
 */
package it.subito.legacy.models.solranor;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import logging.AppLog;
import it.subito.adin.impl.networking.adcreateedit.AdRequest;
import requests.EditRequest;
import requests.FieldValueVisitor;
import shipping.CarrierIdCodec;

/**
 * A map of {@link StepField} ids to lists of {@link ItemValue}s.
 */
public class StepFieldValue implements Parcelable {

    /**
     * Each key maps to a list that keeps insertion order and duplicates. A key can be present with
     * an empty list.
     */
    private final SimpleArrayMap<String, ArrayList<ItemValue>> entries;

    public StepFieldValue() {
        this.entries = new SimpleArrayMap<>(1);
    }

    /**
     * Shortcut for a single field; with no itemValues it still creates the field with an empty
     * list.
     */
    @NonNull
    public static StepFieldValue of(@NonNull String fieldName, @NonNull ItemValue... itemValues) {
        StepFieldValue fieldValue = new StepFieldValue();

        fieldValue.addValues(fieldName, itemValues);

        return fieldValue;
    }

    /**
     * Adds {@code ItemValue}s to the {@code ItemValue} collection associated with the
     * specified {@code fieldId}. Creates a collection for the {@code fieldId} if needed.
     */
    public final void addValues(@NonNull String fieldId, @NonNull ItemValue... itemValues) {
        ArrayList<ItemValue> list = entries.get(fieldId);

        if (list == null) {
            list = new ArrayList<>();
            entries.put(fieldId, list);
        }

        // Duplicates are kept, and an empty varargs still leaves the field registered, so hasField
        // turns true while getFirst returns null.
        list.addAll(Arrays.asList(itemValues));
    }

    public final void clear() {
        entries.clear();
    }

    public final boolean hasField(@NonNull String fieldId) {
        return entries.containsKey(fieldId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StepFieldValue)) return false;

        StepFieldValue stepFieldValue = (StepFieldValue) o;

        // Compares keys and lists; list equality uses ItemValue.equals, which checks ids only, so
        // differing value text does not make two instances unequal.
        return entries.equals(stepFieldValue.entries);

    }

    /**
     * Iterates on every {@code ItemValue} in this object.
     */
    public final void forEachValue(@NonNull FieldValueVisitor visitor) {
        SimpleArrayMap<String, ArrayList<ItemValue>> entries = this.entries;

        // Visits fields in the map's index order and, within a field, in list order, passing the
        // item id first and the field id second.
        for (int i = 0, sizee = entries.size(); i < sizee; i++) {
            String fieldId = entries.keyAt(i);
            for (ItemValue itemValue: entries.valueAt(i)) {
                visitor.visit(itemValue.getId(), fieldId);
            }
        }
    }

    /**
     * Iterates on every {@code ItemValue} associated to {@code fieldId}.
     */
    public final void forEachValueOf(@NonNull String fieldId, @NonNull EditRequest visitor) {
        ArrayList<ItemValue> itemValuesForFieldId = entries.get(fieldId);

        // An unknown field id makes no calls to the visitor.
        if (itemValuesForFieldId == null) {
            return;
        }

        for (ItemValue itemValue: itemValuesForFieldId) {
            AppLog.logger.debug("GET: %s: %s", fieldId, itemValue.getId());
            visitor.putValue(itemValue.getId(), fieldId);
        }
    }

    // Logic for API submission
    //----------------------------------------------------------------------------------------------

    public final void writePostParams(@NonNull AdRequest array) {
        for (int i = 0, size = entries.size(); i < size; i++) {
            String fieldId = entries.keyAt(i);
            if ("category_price".equals(fieldId)) {
                // Skip special fields
                continue;
            }
            if ("image".equals(fieldId)) {
                // Skip special fields
                continue;
            }

            // For ordinary fields the item id is sent under the field id as the name, e.g. field
            // "color" with item "red" gives addParam("red", "color").
            for (ItemValue itemValue: entries.get(fieldId)) {
                AppLog.logger.debug("POST: %s: %s", fieldId, itemValue.getId());
                if ("full_shipment".equals(fieldId)) {
                    // This is break, not continue: an empty id ends processing of the remaining
                    // full_shipment items, while the other fields are still written.
                    if (itemValue.getId().isEmpty()) {
                        AppLog.logger.debug("skipped empty map");
                        break;
                    }
                    if (itemValue.getId().equals("shipping_carriers")) {
                        // Each carrier decoded from the item's value becomes its own parameter
                        // named "shipping_carriers[]", so a value holding two carriers adds two
                        // params.
                        for (String carrier: CarrierIdCodec.decode(itemValue.getValue())) {
                            array.addParam(carrier, itemValue.getId() + "[]");
                        }
                    } else {
                        // Other shipment items carry the parameter name in the id and the data in
                        // the value, the reverse of ordinary fields.
                        array.addParam(itemValue.getValue(), itemValue.getId());
                    }
                } else {
                    array.addParam(itemValue.getId(), fieldId);
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        return entries.hashCode();
    }

    public final ItemValue getFirst(String fieldId) {
        if (entries.containsKey(fieldId)) {
            ArrayList<ItemValue> itemValues = entries.get(fieldId);
            if (!itemValues.isEmpty()) {
                // Returns null both when the field is absent and when its list is empty.
                return itemValues.iterator().next();
            }
        }
        return null;
    }

    public final HashSet<String> getFieldNames() {
        int size = entries.size();
        HashSet<String> names = new HashSet<>(size);
        for (int i = 0; i < size; i++) {
            names.add(entries.keyAt(i));
        }
        return names;
    }

    public final ItemValue[] getValues(@NonNull final String fieldId) {
        ArrayList<ItemValue> itemValues = entries.get(fieldId);
        // Copies into a new array; a missing field gives an empty array, not null. The ItemValue
        // objects themselves are shared with the stored list.
        return itemValues != null ? itemValues.toArray(new ItemValue[itemValues.size()]) : new ItemValue[0];
    }

    public final boolean hasEntries() {
        return !entries.isEmpty();
    }

    /**
     * This object's entries go in first, then the argument's. For a field present in both, the
     * argument's whole list replaces this one's instead of being concatenated. Lists are shared by
     * reference, so addValues on the result also changes the source objects.
     */
    public final StepFieldValue merge(@NonNull StepFieldValue fieldValue) {
        StepFieldValue result = new StepFieldValue();

        SimpleArrayMap<String, ArrayList<ItemValue>> entries = result.entries;
        entries.putAll(this.entries);
        entries.putAll(fieldValue.entries);

        return result;
    }

    public final void removeField(@NonNull String fieldId) {
        entries.remove(fieldId);
    }

    // Serialization
    //----------------------------------------------------------------------------------------------

    StepFieldValue(Parcel in) {
        // Must mirror writeToParcel: the count first, then for each entry the key followed by its
        // ItemValue array.
        int size = in.readInt();
        entries = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            Parcelable[] itemValues = in.readParcelableArray(ItemValue.class.getClassLoader());
            ArrayList<ItemValue> valuesList = new ArrayList<>(itemValues.length);
            for (Parcelable parcelable: itemValues) {
                valuesList.add((ItemValue) parcelable);
            }
            entries.put(key, valuesList);
        }
    }

    public static final Parcelable.Creator<StepFieldValue> CREATOR = new Parcelable.Creator<StepFieldValue>() {

        @Override
        public StepFieldValue createFromParcel(Parcel source) {
            return new StepFieldValue(source);
        }

        @Override
        public StepFieldValue[] newArray(int size) {
            return new StepFieldValue[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        SimpleArrayMap<String, ArrayList<ItemValue>> entries = this.entries;
        // The count goes first so the Parcel constructor knows how many key/array pairs to read.
        dest.writeInt(entries.size());
        for (int i = 0, size = entries.size(); i < size; i++) {
            String key = entries.keyAt(i);
            ArrayList<ItemValue> values = entries.valueAt(i);
            dest.writeString(key);
            dest.writeParcelableArray(values.toArray(new ItemValue[values.size()]), 0);
        }
    }
}
