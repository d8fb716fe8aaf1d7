/*
 * Parcelable multimap from a field key to an ordered list of ItemValue, held in a SimpleArrayMap.
 * Items are added with of or addItems, read with firstValue, valuesOf and keys, and combined with
 * merge. forEachValue, forEachValueOf and addParams copy them into network requests as query or
 * body parameters. The parcel form is the entry count followed by each key and its items, and the
 * reading constructor must read in the same order that writeToParcel writes.
 */
package it.subito.adin.legacy.impl.models.solranor;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import solranor.request.SolraNorFlowRequest;
import network.request.JsonRequest;
import solranor.request.SessionRequest;

import shipping.input.PipeListKt;

public class StepFieldValue implements Parcelable {

    @NonNull
    public static final Parcelable.Creator<StepFieldValue> CREATOR = new Creator<StepFieldValue>() {
        @Override
        public StepFieldValue createFromParcel(Parcel in) {
            return new StepFieldValue(in);
        }

        @Override
        public StepFieldValue[] newArray(int size) {
            return new StepFieldValue[size];
        }
    };

    /**
     * addItems only appends to these lists; a list can be empty when a key was added with no
     * items.
     */
    private final SimpleArrayMap<String, ArrayList<ItemValue>> values;

    public StepFieldValue() {
        // Starts with room for one key, which is what of fills; the map grows as needed.
        values = new SimpleArrayMap<>(1);
    }

    StepFieldValue(final Parcel in) {
        // The count comes first, as written by writeToParcel, and sizes the map before the entries
        // are read.
        int size = in.readInt();
        values = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; ++i) {
            String key = in.readString();
            // The ItemValue class loader is needed to recreate the items, and each is cast back to
            // ItemValue in its stored order.
            Parcelable[] tmp = in.readParcelableArray(ItemValue.class.getClassLoader());
            ArrayList<ItemValue> vals = new ArrayList<>(tmp.length);
            for (Parcelable p : tmp) {
                vals.add((ItemValue) p);
            }
            values.put(key, vals);
        }
    }

    /**
     * @param key    key value
     * @param values value
     */
    @NonNull
    public static StepFieldValue of(@NonNull String key, @NonNull ItemValue... values) {
        StepFieldValue v = new StepFieldValue();
        v.addItems(key, values);
        return v;
    }

    /**
     * Items are appended to the key's list, which is created on first use. Duplicates are kept, so
     * adding the same item twice stores it twice, and a call with no items still creates the key.
     */
    public final void addItems(@NonNull String key, @NonNull ItemValue... values) {
        SimpleArrayMap<String, ArrayList<ItemValue>> vals = this.values;
        ArrayList<ItemValue> vl = vals.get(key);

        if (vl == null) {
            vl = new ArrayList<>();
            vals.put(key, vl);
        }
        vl.addAll(Arrays.asList(values));
    }

    public final void clear() {
        values.clear();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Checks if this instance has the key passed as argument.
     *
     * @param name key to search for
     * @return true if this instance contains the key, false otherwise.
     */
    public final boolean hasKey(@NonNull String name) {
        return values.containsKey(name);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StepFieldValue)) {
            return false;
        }

        StepFieldValue that = (StepFieldValue) o;
        // Equality compares the whole map: the same keys with the same items in the same order,
        // since ArrayList equality is ordered.
        return values.equals(that.values);
    }

    public final void forEachValue(@NonNull JsonRequest<?> callback) {
        SimpleArrayMap<String, ArrayList<ItemValue>> vals = this.values;
        // For every key, each of its items adds one query parameter, passing the item's id and
        // then the key.
        for (int i = 0, size = vals.size(); i < size; ++i) {
            String key = vals.keyAt(i);
            ArrayList<ItemValue> vl = vals.valueAt(i);
            for (ItemValue value : vl) {
                callback.addQueryParam(value.getId(), key);
            }
        }
    }

    public final void forEachValueOf(
            @NonNull String name,
            @NonNull SolraNorFlowRequest callback) {
        ArrayList<ItemValue> vl = values.get(name);

        // An absent key adds no parameters.
        if (vl == null) {
            return;
        }
        for (ItemValue value : vl) {
            callback.addQueryParam(value.getId(), name);
        }
    }

    public final void addParams(@NonNull SessionRequest request) {
        SimpleArrayMap<String, ArrayList<ItemValue>> values = this.values;
        for (int j = 0; j < values.size(); ++j) {
            String key = values.keyAt(j);
            // filter out category_price and image fields
            if ("category_price".equals(key) || "image".equals(key)) {
                continue;
            }
            ArrayList<ItemValue> itemValues = values.get(key);
            // add values
            for (ItemValue value : itemValues) {
                // For full_shipment the item's own value and id are passed, whereas every other
                // key passes the item's id and the key.
                if ("full_shipment".equals(key)) {
                    // An empty id ends the loop for this key only: later full_shipment items are
                    // skipped, but the outer loop goes on to the next key.
                    if (value.getId().isEmpty()) {
                        break;
                    }
                    if (value.getId().equals("shipping_carriers")) {
                        // Each string returned by splitPipes for the item's value becomes its own
                        // body parameter under shipping_carriers[].
                        for (String carrier : PipeListKt.splitPipes(value.getValue())) {
                            request.addBodyParam(carrier, value.getId() + "[]");
                        }
                    } else {
                        request.addBodyParam(value.getValue(), value.getId());
                    }
                } else {
                    request.addBodyParam(value.getId(), key);
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        return values.hashCode();
    }

    @Nullable
    public final ItemValue firstValue(@NonNull String name) {
        SimpleArrayMap<String, ArrayList<ItemValue>> vals = this.values;
        // Returns null when the key is absent or its list is empty, e.g. after addItems with no
        // items.
        if (vals.containsKey(name)) {
            ArrayList<ItemValue> vl = vals.get(name);

            if (vl != null && !vl.isEmpty()) {
                return vl.iterator().next();
            }
        }
        return null;
    }

    @NonNull
    public final HashSet<String> keys() {
        SimpleArrayMap<String, ArrayList<ItemValue>> vals = this.values;
        int size = vals.size();
        // The set is a fresh copy, so later changes to this instance do not show up in it.
        HashSet<String> keys = new HashSet<>(size);
        for (int i = 0; i < size; ++i) {
            keys.add(vals.keyAt(i));
        }
        return keys;
    }

    @NonNull
    public final ItemValue[] valuesOf(@NonNull String key) {
        ArrayList<ItemValue> vl = values.get(key);
        if (vl != null) {
            // Each call returns a new array; an absent key yields an empty array, never null.
            return vl.toArray(new ItemValue[vl.size()]);
        }
        return new ItemValue[0];
    }

    public final boolean isInitialized() {
        return values != null;
    }

    @NonNull
    public final StepFieldValue merge(StepFieldValue other) {
        // The entries of this go in first, then those of other replace any with the same key,
        // whole list for whole list rather than joining items. The lists are shared, not copied,
        // so addItems on the result can change lists still held by this or other.
        StepFieldValue result = new StepFieldValue();
        SimpleArrayMap<String, ArrayList<ItemValue>> vals = result.values;

        vals.putAll(values);
        vals.putAll(other.values);
        return result;
    }

    public final void remove(@NonNull String key) {
        // Removing a key that is not present has no effect.
        values.remove(key);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        SimpleArrayMap<String, ArrayList<ItemValue>> vals = this.values;
        int size = vals.size();
        dest.writeInt(size);
        // Each entry is written as its key followed by its items as one ItemValue array, matching
        // the reading constructor.
        for (int i = 0; i < vals.size(); ++i) {
            String key = vals.keyAt(i);
            ArrayList<ItemValue> vl = vals.valueAt(i);
            dest.writeString(key);
            dest.writeParcelableArray(vl.toArray(new ItemValue[vl.size()]), 0);
        }
    }
}
