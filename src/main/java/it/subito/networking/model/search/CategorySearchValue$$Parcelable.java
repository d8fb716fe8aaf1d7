/*
 * Lets a CategorySearchValue travel in an Android Parcel. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and call the static write or read, which share one layout: an identity
 * int, qs, the category count (-1 for a null array) and then each category string. The identity
 * map lets an instance already seen in the same parcel be written as just its id and read back as
 * that same object. Because of this, read must consume fields in exactly the order write produced
 * them.
 */
package it.subito.networking.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class CategorySearchValue$$Parcelable implements Parcelable, ParcelWrapper<it.subito.networking.model.search.CategorySearchValue>
{

    private it.subito.networking.model.search.CategorySearchValue categorySearchValue$$0;
    /**
     * CREATOR delegates createFromParcel and newArray to the two a overloads.
     */
    public static final Parcelable.Creator<CategorySearchValue$$Parcelable> CREATOR = new Creator()
            {

                public CategorySearchValue$$Parcelable a(Parcel parcel)
                {
                    return new CategorySearchValue$$Parcelable(CategorySearchValue$$Parcelable.read(parcel, new IdentityCollection()));
                }

                
                public CategorySearchValue$$Parcelable[] a(int size)
                {
                    return new CategorySearchValue$$Parcelable[size];
                }

                public Object createFromParcel(Parcel parcel)
                {
                    return a(parcel);
                }

                public Object[] newArray(int size)
                {
                    return a(size);
                }

            }
    ;

    public CategorySearchValue$$Parcelable(it.subito.networking.model.search.CategorySearchValue categorySearchValue$$2)
    {
        categorySearchValue$$0 = categorySearchValue$$2;
    }


    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(categorySearchValue$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(it.subito.networking.model.search.CategorySearchValue searchValue, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // getKey gives -1 for an instance not yet written to this parcel; any other id means only
        // that id is written.
        int identity = identityMap.getKey(searchValue);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identityMap.put(searchValue));
            parcel.writeString(searchValue.getQs());
            // -1 marks a null array, distinct from 0 for an empty one, and read turns it back into
            // null.
            if (searchValue.getCategories() == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(searchValue.getCategories().length);
                String[] arr = searchValue.getCategories();

                for (String category : arr)
                {
                    parcel.writeString(category);
                }
            }
        }
    }

    public CategorySearchValue getParcel()
    {
        return categorySearchValue$$0;
    }

    public static it.subito.networking.model.search.CategorySearchValue read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            // A reserved id belongs to an object still being built further up the call, a loop
            // that cannot be resolved, so Parceler throws.
            if(identityMap.isReserved(identity))
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (it.subito.networking.model.search.CategorySearchValue)identityMap.get(identity);
        } else
        {
            // The slot is reserved before the fields are read, so a nested reference back to this
            // object hits the reserved check above.
            int reservation = identityMap.reserve();
            String qs = parcel.readString();
            int length = parcel.readInt();
            String[] categories;
            if(length < 0)
                categories = null;
            else
            {
                categories = new String[length];
                for (int k = 0; k < length; k++) {
                    categories[k] = parcel.readString();
                }
            }
            // The constructor recomputes the comma-joined value from the categories, so only qs
            // and the array need to be in the parcel.
            it.subito.networking.model.search.CategorySearchValue searchValue = new it.subito.networking.model.search.CategorySearchValue(qs, categories);
            // Both the reservation and the written id map to the finished object, so later
            // references resolve to it.
            identityMap.put(reservation, searchValue);
            identityMap.put(identity, searchValue);
            return searchValue;
        }
    }

}
