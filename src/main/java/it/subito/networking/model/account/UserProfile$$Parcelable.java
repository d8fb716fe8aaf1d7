/*
 * Flattens a UserProfile, with its Account, Profile and terms-of-service list, into an Android
 * Parcel and rebuilds it on the way back. writeToParcel calls writeUserProfile, which goes down
 * into writeAccount, writeProfile and writeTermOfService. The constructor that takes a Parcel
 * follows the same path through readUserProfile and the matching read methods. Each nullable
 * object is preceded by an int marker, -1 for null and 1 for present, and each list by its size,
 * or -1 for a null list. A Parcel has no field names, so readers must consume fields in exactly
 * the order writers emit them.
 */
package it.subito.networking.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import it.subito.networking.model.common.DataValue;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class UserProfile$$Parcelable
    implements Parcelable, ParcelWrapper<UserProfile>
{

    /**
     * The wrapped profile. It may be null, in which case only the -1 marker is written.
     */
    private UserProfile userProfile;
    /**
     * Android looks up this static field by name when unparcelling, so it must stay public static
     * final and named CREATOR.
     */
    public static final UserProfileParcelableCreator CREATOR = new UserProfileParcelableCreator();

    public UserProfile$$Parcelable(Parcel parcel)
    {
        UserProfile wrapped;
        // The first int is the marker written by writeToParcel; -1 means the whole profile was
        // null.
        if(parcel.readInt() == -1)
            wrapped = null;
        else
            wrapped = readUserProfile(parcel);
        userProfile = wrapped;
    }

    public UserProfile$$Parcelable(UserProfile wrapped)
    {
        userProfile = wrapped;
    }

    /**
     * Reads fields in the order writeAccount writes them: four strings, then the subscription
     * list, then the tracking id.
     */
    private Account readAccount(Parcel parcel)
    {
        ArrayList<DataValue> subscriptions;
        String avatar = parcel.readString();
        String email = parcel.readString();
        String name = parcel.readString();
        String userId = parcel.readString();
        int size = parcel.readInt();
        // A negative size is the -1 written for a null list, so null comes back rather than an
        // empty list; an empty list was written as size 0 and comes back empty.
        if(size < 0)
        {
            subscriptions = null;
        } else
        {
            subscriptions = new ArrayList<DataValue>();
            for(int index = 0; index < size; index++)
                subscriptions.add(parcel.readInt() == -1 ? null : readDataValue(parcel));

        }
        String trackingId = parcel.readString();
        return new Account(avatar, email, name, userId, subscriptions, trackingId);
    }

    /**
     * Must match writeDataValue: key, label, level, value, weight.
     */
    private DataValue readDataValue(Parcel parcel)
    {
        String key = parcel.readString();
        String label = parcel.readString();
        int level = parcel.readInt();
        String value = parcel.readString();
        int weight = parcel.readInt();
        return new DataValue(key, label, level, value, weight);
    }

    private Profile readProfile(Parcel parcel)
    {
        String type = parcel.readString();
        return new Profile(type);
    }

    private TermOfService readTermOfService(Parcel parcel)
    {
        String key = parcel.readString();
        String label = parcel.readString();
        // Booleans travel as ints, and only 1 reads as true, matching the 1 or 0 written by
        // writeTermOfService.
        boolean value = parcel.readInt() == 1;
        return new TermOfService(key, label, value);
    }

    /**
     * Reads the account marker and body, then the profile marker and body, then the terms list,
     * mirroring writeUserProfile.
     */
    private UserProfile readUserProfile(Parcel parcel)
    {
        ArrayList<TermOfService> terms;
        Account account;
        Profile profile;
        int size;
        if(parcel.readInt() == -1)
            account = null;
        else
            account = readAccount(parcel);
        if(parcel.readInt() == -1)
            profile = null;
        else
            profile = readProfile(parcel);
        size = parcel.readInt();
        if(size < 0)
        {
            terms = null;
        } else
        {
            terms = new ArrayList<TermOfService>();
            for(int index = 0; index < size; index++)
                terms.add(parcel.readInt() == -1 ? null : readTermOfService(parcel));

        }
        return new UserProfile(account, profile, terms);
    }

    /**
     * Any change to the field order here needs the same change in readAccount, or every later
     * field is read from the wrong position.
     */
    private void writeAccount(Account account, Parcel parcel, int flags)
    {
        parcel.writeString(account.getAvatar());
        parcel.writeString(account.getEmail());
        parcel.writeString(account.getName());
        parcel.writeString(account.getUserId());
        if(account.getSubscriptions() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            // The size is written before the elements so readAccount knows how many
            // marker-plus-body entries to consume.
            parcel.writeInt(account.getSubscriptions().size());
            for(DataValue dataValue : account.getSubscriptions())
            {
                if(dataValue == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    writeDataValue(dataValue, parcel, flags);
                }
            }
        }
        parcel.writeString(account.getTrackingId());
    }

    private void writeDataValue(DataValue dataValue, Parcel parcel, int flags)
    {
        parcel.writeString(dataValue.getKey());
        parcel.writeString(dataValue.getLabel());
        parcel.writeInt(dataValue.getLevel());
        parcel.writeString(dataValue.getValue());
        parcel.writeInt(dataValue.getWeight());
    }

    private void writeProfile(Profile profile, Parcel parcel, int flags)
    {
        parcel.writeString(profile.getType());
    }

    private void writeTermOfService(TermOfService termOfService, Parcel parcel, int flags)
    {
        parcel.writeString(termOfService.getKey());
        parcel.writeString(termOfService.getLabel());
        parcel.writeInt(termOfService.isValue() ? 1 : 0);
    }

    /**
     * Writes account, profile and terms in that order, each guarded by a -1 null marker or a size.
     * user must not be null, which writeToParcel ensures.
     */
    private void writeUserProfile(UserProfile user, Parcel parcel, int flags)
    {
        Account account = user.getAccount();
        if(account == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeAccount(user.getAccount(), parcel, flags);
        }
        Profile profile = user.getProfile();
        if(profile == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeProfile(user.getProfile(), parcel, flags);
        }
        if(user.getTerms() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            // getTerms returns an unmodifiable view, which is only iterated here.
            parcel.writeInt(user.getTerms().size());
            for(TermOfService termOfService : user.getTerms())
            {
                if(termOfService == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeTermOfService(termOfService, parcel, flags);
                }
            }
        }
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public UserProfile getParcel()
    {
        // Returns the wrapped profile, or null if null was wrapped or parcelled.
        return userProfile;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // A null profile writes only -1, and the Parcel constructor checks this marker first.
        if(userProfile == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeUserProfile(userProfile, parcel, flags);
        }
    }

    /**
     * A raw Parcelable.Creator whose createFromParcel and newArray delegate to the typed methods
     * below.
     */
    public static final class UserProfileParcelableCreator
        implements Parcelable.Creator
    {

        @Override
        public Object createFromParcel(Parcel parcel)
        {
            return newParcelable(parcel);
        }

        @Override
        public Object[] newArray(int size)
        {
            return newParcelableArray(size);
        }

        public UserProfile$$Parcelable newParcelable(Parcel parcel)
        {
            return new UserProfile$$Parcelable(parcel);
        }

        public UserProfile$$Parcelable[] newParcelableArray(int size)
        {
            // Returns an array of nulls of the requested length.
            return new UserProfile$$Parcelable[size];
        }

    }

}
