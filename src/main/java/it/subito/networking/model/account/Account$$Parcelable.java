/*
 * Wraps an Account so it can cross Android Parcel boundaries. It writes the account's fields as a
 * flat stream and rebuilds a new Account from the same stream. writeToParcel emits a presence
 * marker and hands off to the Account writer, which calls the DataValue writer for each
 * subscription. The Parcel constructor mirrors this through the two read helpers. A Parcel carries
 * no field names, so reads must consume values in exactly the order and types they were written.
 * CREATOR is the hook Android uses to reach that constructor.
 */
package it.subito.networking.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import it.subito.networking.model.common.DataValue;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class Account$$Parcelable
    implements Parcelable, ParcelWrapper<Account>
{

    /**
     * The wrapped value may be null, which is encoded as a lone -1 with nothing after it.
     */
    private Account account;
    public static final AccountParcelableCreator CREATOR = new AccountParcelableCreator();

    public Account$$Parcelable(Parcel parcel)
    {
        Account account1 = null;
        // Only an exact -1 means absent; the writer uses 1 for present, and any other value is
        // also read as present.
        if(parcel.readInt() != -1)
            account1 = readit_subito_networking_model_account_Account(parcel);
        account = account1;
    }

    public Account$$Parcelable(Account account1)
    {
        account = account1;
    }

    public int describeContents()
    {
        return 0;
    }

    public Account getParcel()
    {
        return account;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        if(account == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeit_subito_networking_model_account_Account(account, parcel, flags);
        }
    }

    private Account readit_subito_networking_model_account_Account(Parcel parcel)
    {
        ArrayList<DataValue> subscriptions = null;
        String avatar = parcel.readString();
        String email = parcel.readString();
        String name = parcel.readString();
        String userId = parcel.readString();
        // A count of -1 marks a null list and leaves subscriptions null, while 0 gives an empty
        // list. For example, a list holding one DataValue and then a null writes 2, then 1 and
        // five fields, then -1.
        int subscriptionCount = parcel.readInt();
        if(subscriptionCount >= 0)
        {
            subscriptions = new ArrayList<>();
            for(int j = 0; j < subscriptionCount; j++)
                if(parcel.readInt() == -1)
                    subscriptions.add(null);
                else
                    subscriptions.add(readit_subito_networking_model_common_DataValue(parcel));

        }
        // The tracking id is read as the last constructor argument. Java evaluates arguments left
        // to right, so it is consumed after the subscriptions, matching the writer's order.
        return new Account(avatar, email, name, userId, subscriptions, parcel.readString());
    }

    private DataValue readit_subito_networking_model_common_DataValue(Parcel parcel)
    {
        // The five reads run left to right and must match the writer: string key, string label,
        // int level, string value, int weight.
        return new DataValue(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt());
    }

    private void writeit_subito_networking_model_account_Account(Account account1, Parcel parcel, int flags)
    {
        parcel.writeString(account1.getAvatar());
        parcel.writeString(account1.getEmail());
        parcel.writeString(account1.getName());
        parcel.writeString(account1.getUserId());
        if(account1.getSubscriptions() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(account1.getSubscriptions().size());
            for(DataValue datavalue : account1.getSubscriptions())
            {
                if(datavalue == null)
                {
                    parcel.writeInt(-1);
                    continue;
                }
                parcel.writeInt(1);
                writeit_subito_networking_model_common_DataValue(datavalue, parcel, flags);
            }

        }
        // The tracking id is written last because the reader expects it after the subscription
        // list; moving it would shift every later read.
        parcel.writeString(account1.getTrackingId());
    }

    private void writeit_subito_networking_model_common_DataValue(DataValue datavalue, Parcel parcel, int flags)
    {
        parcel.writeString(datavalue.getKey());
        parcel.writeString(datavalue.getLabel());
        parcel.writeInt(datavalue.getLevel());
        parcel.writeString(datavalue.getValue());
        parcel.writeInt(datavalue.getWeight());
    }

    /**
     * Android finds this through the static CREATOR field, and createFromParcel and newArray
     * forward to the typed methods.
     */
    public static final class AccountParcelableCreator
        implements android.os.Parcelable.Creator
    {

        public Object createFromParcel(Parcel parcel)
        {
            return createParcelable(parcel);
        }

        public Object[] newArray(int size)
        {
            return createArray(size);
        }

        public Account$$Parcelable createParcelable(Parcel parcel)
        {
            return new Account$$Parcelable(parcel);
        }

        public Account$$Parcelable[] createArray(int size)
        {
            return new Account$$Parcelable[size];
        }

    }

}
