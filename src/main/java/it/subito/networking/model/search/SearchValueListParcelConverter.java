/*
 * Parcels a list of SearchValues as its size followed by each item wrapped by Parceler.
 */
package it.subito.networking.model.search;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;
import org.parceler.ParcelConverter;
import org.parceler.Parcels;

public class SearchValueListParcelConverter implements ParcelConverter<List<SearchValue>> {

    @Override
    public void toParcel(List<SearchValue> input, Parcel parcel) {
        if (input == null) {
            // -1 marks a null list; fromParcel turns it back into an empty list, so null does not
            // survive a round trip.
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(input.size());
            for (SearchValue item : input) {
                parcel.writeParcelable(Parcels.wrap(item), 0);
            }
        }
    }

    @Override
    public List<SearchValue> fromParcel(Parcel parcel) {
        int size = parcel.readInt();
        Timber.d("fromParcel: %s", size);
        if (size < 0) {
            return Collections.emptyList();
        } else {
            List<SearchValue> result = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // Each item is unwrapped from its own Parcelable, read with the SearchValue class
                // loader, in the order toParcel wrote them.
                result.add((SearchValue) Parcels.unwrap(parcel.readParcelable(SearchValue.class.getClassLoader())));
            }
            return result;
        }
    }
}
