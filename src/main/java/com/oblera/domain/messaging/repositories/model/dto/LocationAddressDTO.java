/*
 * Carries a formatted address and its list of address components, and lets Android pass them
 * between components through a Parcel. writeToParcel writes the address string, then the list
 * size, then each component in order. The nested Creator reads them back in exactly that order and
 * uses the count to know how many components to rebuild. Both constructor arguments must be
 * non-null.
 */
package com.oblera.domain.messaging.repositories.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.repositories.model.api.LocationApiResultAddressComponentItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class LocationAddressDTO implements Parcelable {

    /**
     * Android finds this static field by name when it rebuilds instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new LocationAddressDTO.Creator();

    private final String formattedAddress;

    public final String getFormattedAddress() {
        return this.formattedAddress;
    }
    private final List<LocationApiResultAddressComponentItem> addressComponents;

    public final List<LocationApiResultAddressComponentItem> getAddressComponents() {
        return this.addressComponents;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.formattedAddress);
        Collection components = (Collection)this.addressComponents;
        // The size is written before the components so that createFromParcel knows how many
        // component records follow.
        parcel.writeInt(components.size());
        Iterator iterator = components.iterator();

        while(iterator.hasNext()) {
            ((LocationApiResultAddressComponentItem)iterator.next()).writeToParcel(parcel, 0);
        }

    }

    public LocationAddressDTO(String formattedAddress, List<LocationApiResultAddressComponentItem> addressComponents) {
        Intrinsics.checkParameterIsNotNull(formattedAddress, "formattedAddress");
        Intrinsics.checkParameterIsNotNull(addressComponents, "addressComponents");
        this.formattedAddress = formattedAddress;
        this.addressComponents = addressComponents;
    }

    public static final class Creator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            String formattedAddress = in.readString();
            // A count of zero skips the loop and gives an empty list; otherwise components are
            // read in the order they were written.
            int count = in.readInt();
            ArrayList<LocationApiResultAddressComponentItem> components = new ArrayList<>(count);

            while (count != 0) {
                components.add((LocationApiResultAddressComponentItem) LocationApiResultAddressComponentItem.CREATOR.createFromParcel(in));
                --count;
            }

            return new LocationAddressDTO(formattedAddress, (List) components);
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns an array of the given length filled with nulls, as Parcelable.Creator
            // requires.
            return new LocationAddressDTO[size];
        }
    }


}
