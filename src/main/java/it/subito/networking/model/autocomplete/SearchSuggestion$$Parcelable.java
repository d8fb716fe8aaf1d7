/*
 * Wraps a SearchSuggestion so Android can pass it through a Parcel. write emits an int identity
 * and, the first time an instance is seen, its query string then its category id. read consumes
 * the same values in that order and rebuilds the object through the two-argument constructor. Both
 * sides share one IdentityCollection per top-level operation, so a suggestion met twice in one
 * object graph is written once and read back as one shared instance.
 */
package it.subito.networking.model.autocomplete;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchSuggestion$$Parcelable
    implements Parcelable, ParcelWrapper<SearchSuggestion>
{

    /**
     * The wrapped suggestion; writeToParcel serializes it and getParcel hands it back unchanged.
     */
    private SearchSuggestion searchSuggestion;

    public SearchSuggestion$$Parcelable(SearchSuggestion searchSuggestion) {
        this.searchSuggestion = searchSuggestion;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection per top-level write limits identity sharing to this one
        // call's object graph.
        write(searchSuggestion, parcel, flags, new IdentityCollection());
    }

    public static void write(SearchSuggestion searchSuggestion, Parcel parcel, int flags, IdentityCollection identityMap) {
        // an instance already written is only referenced by its id
        int identity = identityMap .getKey(searchSuggestion);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            // On first sight put assigns the id readers will see, and it goes out before the
            // fields because read takes the id first.
            identity = identityMap .put(searchSuggestion);
            parcel .writeInt(identity);
            parcel .writeString(searchSuggestion.getQuery());
            parcel .writeInt(searchSuggestion.getCategoryId());
        }
    }

    @Override
    public SearchSuggestion getParcel() {
        return searchSuggestion;
    }

    public static SearchSuggestion read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SearchSuggestion) identityMap .get(identity);
        }
        // Reserving a slot before reading fields marks this id as under construction, so a
        // reference back to it before it is built hits the isReserved check and throws instead of
        // recursing.
        int reservedId = identityMap .reserve();
        String query = parcel .readString();
        int categoryId = parcel .readInt();
        SearchSuggestion searchSuggestion = new SearchSuggestion(query, categoryId);
        // Registering under both the reserved slot and the stream's id lets later references to
        // that id return this instance through the early-return branch.
        identityMap .put(reservedId, searchSuggestion);
        identityMap .put(identity, searchSuggestion);
        return searchSuggestion;
    }

    public static final Creator<SearchSuggestion$$Parcelable> CREATOR = new Creator<SearchSuggestion$$Parcelable>() {


        @Override
        public SearchSuggestion$$Parcelable[] newArray(int size) {
            return new SearchSuggestion$$Parcelable[size] ;
        }

        @Override
        public SearchSuggestion$$Parcelable createFromParcel(Parcel parcel) {
            // Starts its own IdentityCollection, mirroring writeToParcel, so ids from the stream
            // resolve only within this read.
            return new SearchSuggestion$$Parcelable(read(parcel, new IdentityCollection()));
        }

    }
    ;

}
