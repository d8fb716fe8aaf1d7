/*
 * Moves a SearchSuggestions object through a Parcel and back. write emits the instance's identity,
 * then its three suggestion lists in a fixed order (wordsCategory, bestCandidate, words). Each
 * list goes out as a size followed by its elements, and every element is handed to
 * SearchSuggestion$$Parcelable.write with the same IdentityCollection. read walks that order
 * exactly, so the two methods must change together. Because one collection spans all three lists,
 * a suggestion object present in more than one list is written once and restored as a single
 * shared instance.
 */
package it.subito.networking.model.autocomplete;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchSuggestions$$Parcelable
    implements Parcelable, ParcelWrapper<SearchSuggestions>
{

    /**
     * The wrapped value; writeToParcel serializes it and getParcel returns it as is.
     */
    private SearchSuggestions searchSuggestions;

    public SearchSuggestions$$Parcelable(SearchSuggestions searchSuggestions) {
        this.searchSuggestions = searchSuggestions;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write gets a new IdentityCollection, so ids are meaningful only inside
        // this one parcel payload.
        write(searchSuggestions, parcel, flags, new IdentityCollection());
    }

    public static void write(SearchSuggestions searchSuggestions, Parcel parcel, int flags, IdentityCollection identityMap) {
        // an instance already written is only referenced by its id
        int identity = identityMap .getKey(searchSuggestions);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            // The id is written before any list, matching read, which takes the id first.
            identity = identityMap .put(searchSuggestions);
            parcel .writeInt(identity);
            // a size of -1 marks a null list
            if (searchSuggestions.getWordsCategory() == null) {
                parcel .writeInt(-1);
            } else {
                // An empty list writes size 0 and no elements, so read rebuilds an empty ArrayList
                // rather than null; EMPTY, for example, comes back as a new object holding three
                // empty ArrayLists.
                parcel .writeInt(searchSuggestions.getWordsCategory().size());
                for (SearchSuggestion suggestion : searchSuggestions.getWordsCategory()) {
                    // Each element writes its own identity int, so an element already written
                    // earlier in this parcel, even in another list, costs only that int.
                    SearchSuggestion$$Parcelable.write(suggestion, parcel, flags, identityMap);
                }
            }
            // The same size-then-elements encoding repeats for bestCandidate and then words; this
            // order is what read expects.
            if (searchSuggestions.getBestCandidate() == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(searchSuggestions.getBestCandidate().size());
                for (SearchSuggestion suggestion : searchSuggestions.getBestCandidate()) {
                    SearchSuggestion$$Parcelable.write(suggestion, parcel, flags, identityMap);
                }
            }
            if (searchSuggestions.getWords() == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(searchSuggestions.getWords().size());
                for (SearchSuggestion suggestion : searchSuggestions.getWords()) {
                    SearchSuggestion$$Parcelable.write(suggestion, parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public SearchSuggestions getParcel() {
        return searchSuggestions;
    }

    public static SearchSuggestions read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A known id means the object was already built earlier in this read, so the same instance
        // is returned rather than a copy.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SearchSuggestions) identityMap .get(identity);
        }
        // The slot is reserved before the lists are read, so nested reads that reach this id while
        // it is unfinished throw instead of looping.
        int reservedId = identityMap .reserve();
        List<SearchSuggestion> wordsCategory;
        int wordsCategorySize = parcel .readInt();
        // Any negative size, not only -1, yields a null list.
        if (wordsCategorySize < 0) {
            wordsCategory = null;
        } else {
            // The ArrayList is sized up front from the count that was read, e.g. 3 elements means
            // capacity 3 and three element reads.
            wordsCategory = new ArrayList<SearchSuggestion>(wordsCategorySize);
            for (int index = 0; index < wordsCategorySize; index ++) {
                wordsCategory .add(SearchSuggestion$$Parcelable.read(parcel, identityMap));
            }
        }
        List<SearchSuggestion> bestCandidate;
        int bestCandidateSize = parcel .readInt();
        if (bestCandidateSize < 0) {
            bestCandidate = null;
        } else {
            bestCandidate = new ArrayList<SearchSuggestion>(bestCandidateSize);
            for (int index = 0; index < bestCandidateSize; index ++) {
                bestCandidate .add(SearchSuggestion$$Parcelable.read(parcel, identityMap));
            }
        }
        List<SearchSuggestion> words;
        int wordsSize = parcel .readInt();
        if (wordsSize < 0) {
            words = null;
        } else {
            words = new ArrayList<SearchSuggestion>(wordsSize);
            for (int index = 0; index < wordsSize; index ++) {
                words .add(SearchSuggestion$$Parcelable.read(parcel, identityMap));
            }
        }
        // The object can only be built after all three lists are read, because the constructor
        // takes them together.
        SearchSuggestions searchSuggestions = new SearchSuggestions(wordsCategory, bestCandidate, words);
        // Storing it under both keys lets later references in the same parcel resolve to this
        // instance.
        identityMap .put(reservedId, searchSuggestions);
        identityMap .put(identity, searchSuggestions);
        return searchSuggestions;
    }

    public static final Creator<SearchSuggestions$$Parcelable> CREATOR = new Creator<SearchSuggestions$$Parcelable>() {


        @Override
        public SearchSuggestions$$Parcelable[] newArray(int size) {
            return new SearchSuggestions$$Parcelable[size] ;
        }

        @Override
        public SearchSuggestions$$Parcelable createFromParcel(Parcel parcel) {
            // Pairs with writeToParcel, using a fresh IdentityCollection for the whole read.
            return new SearchSuggestions$$Parcelable(read(parcel, new IdentityCollection()));
        }

    }
    ;

}
