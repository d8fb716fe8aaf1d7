package it.subito.networking.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcel layout: a presence int (-1 for null, 1 otherwise), then the ten fields in constructor
 * parameter order. Each field has its own -1/1 marker, followed by its key, value and label
 * strings. Reader and writer must keep exactly this order.
 */
public class CompanyProfile$$Parcelable
    implements Parcelable, ParcelWrapper<CompanyProfile>
{

    private CompanyProfile companyProfile;
    /**
     * Android rebuilds the wrapper through this public static CREATOR field, so renaming it or
     * making it non-static breaks unmarshalling.
     */
    public static final CompanyProfileParcelableCreator CREATOR = new CompanyProfileParcelableCreator();

    public CompanyProfile$$Parcelable(Parcel parcel)
    {
        CompanyProfile companyprofile = null;
        if(parcel.readInt() != -1)
            companyprofile = readit_subito_networking_model_account_CompanyProfile(parcel);
        companyProfile = companyprofile;
    }

    public CompanyProfile$$Parcelable(CompanyProfile companyprofile)
    {
        companyProfile = companyprofile;
    }

    public int describeContents()
    {
        return 0;
    }

    public CompanyProfile getParcel()
    {
        return companyProfile;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        if(companyProfile == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeit_subito_networking_model_account_CompanyProfile(companyProfile, parcel, i);
        }
    }

    private CompanyProfile readit_subito_networking_model_account_CompanyProfile(Parcel parcel)
    {
        ProfileField profilefield;
        ProfileField profilefield1;
        ProfileField profilefield2;
        ProfileField profilefield3;
        ProfileField profilefield4;
        ProfileField profilefield5;
        ProfileField profilefield6;
        ProfileField profilefield7;
        ProfileField profilefield8;
        ProfileField profilefield9;
        // Reads run address, companyName, contactPerson, fax, phone, postCode, province, taxCode,
        // town, vat. This is the same order as the writer and the constructor parameters, so
        // reordering any of the three breaks the round trip.
        if(parcel.readInt() == -1)
            profilefield = null;
        else
            profilefield = readit_subito_networking_model_account_ProfileField(parcel);
        if(parcel.readInt() == -1)
            profilefield1 = null;
        else
            profilefield1 = readit_subito_networking_model_account_ProfileField(parcel);
        if(parcel.readInt() == -1)
            profilefield2 = null;
        else
            profilefield2 = readit_subito_networking_model_account_ProfileField(parcel);
        if(parcel.readInt() == -1)
            profilefield3 = null;
        else
            profilefield3 = readit_subito_networking_model_account_ProfileField(parcel);
        if(parcel.readInt() == -1)
            profilefield4 = null;
        else
            profilefield4 = readit_subito_networking_model_account_ProfileField(parcel);
        if(parcel.readInt() == -1)
            profilefield5 = null;
        else
            profilefield5 = readit_subito_networking_model_account_ProfileField(parcel);
        if(parcel.readInt() == -1)
            profilefield6 = null;
        else
            profilefield6 = readit_subito_networking_model_account_ProfileField(parcel);
        if(parcel.readInt() == -1)
            profilefield7 = null;
        else
            profilefield7 = readit_subito_networking_model_account_ProfileField(parcel);
        if(parcel.readInt() == -1)
            profilefield8 = null;
        else
            profilefield8 = readit_subito_networking_model_account_ProfileField(parcel);
        if(parcel.readInt() == -1)
            profilefield9 = null;
        else
            profilefield9 = readit_subito_networking_model_account_ProfileField(parcel);
        // Nothing from Profile is read from the parcel, because the constructor supplies "company"
        // again.
        return new CompanyProfile(profilefield, profilefield1, profilefield2, profilefield3, profilefield4, profilefield5, profilefield6, profilefield7, profilefield8, profilefield9);
    }

    private ProfileField readit_subito_networking_model_account_ProfileField(Parcel parcel)
    {
        // Arguments are evaluated left to right, so key, value and label are read in the order
        // they were written. The ProfileField constructor must take them in that order.
        return new ProfileField(parcel.readString(), parcel.readString(), parcel.readString());
    }

    private void writeit_subito_networking_model_account_CompanyProfile(CompanyProfile companyprofile, Parcel parcel, int i)
    {
        // An absent field writes only the -1 marker, so the reader must not read three strings
        // after it.
        if(companyprofile.getAddress() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeit_subito_networking_model_account_ProfileField(companyprofile.getAddress(), parcel, i);
        }
        if(companyprofile.getCompanyName() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeit_subito_networking_model_account_ProfileField(companyprofile.getCompanyName(), parcel, i);
        }
        if(companyprofile.getContactPerson() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeit_subito_networking_model_account_ProfileField(companyprofile.getContactPerson(), parcel, i);
        }
        if(companyprofile.getFax() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeit_subito_networking_model_account_ProfileField(companyprofile.getFax(), parcel, i);
        }
        if(companyprofile.getPhone() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeit_subito_networking_model_account_ProfileField(companyprofile.getPhone(), parcel, i);
        }
        if(companyprofile.getPostCode() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeit_subito_networking_model_account_ProfileField(companyprofile.getPostCode(), parcel, i);
        }
        if(companyprofile.getProvince() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeit_subito_networking_model_account_ProfileField(companyprofile.getProvince(), parcel, i);
        }
        if(companyprofile.getTaxCode() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeit_subito_networking_model_account_ProfileField(companyprofile.getTaxCode(), parcel, i);
        }
        if(companyprofile.getTown() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeit_subito_networking_model_account_ProfileField(companyprofile.getTown(), parcel, i);
        }
        if(companyprofile.getVat() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeit_subito_networking_model_account_ProfileField(companyprofile.getVat(), parcel, i);
        }
    }

    /**
     * Null key, value or label strings pass through, since Parcel.writeString records null and
     * readString returns it.
     */
    private void writeit_subito_networking_model_account_ProfileField(ProfileField profilefield, Parcel parcel, int i)
    {
        parcel.writeString(profilefield.getKey());
        parcel.writeString(profilefield.getValue());
        parcel.writeString(profilefield.getLabel());
    }

    public static final class CompanyProfileParcelableCreator
        implements android.os.Parcelable.Creator
    {

        public Object createFromParcel(Parcel parcel)
        {
            return createParcelable(parcel);
        }

        public Object[] newArray(int i)
        {
            return createArray(i);
        }

        public CompanyProfile$$Parcelable createParcelable(Parcel parcel)
        {
            return new CompanyProfile$$Parcelable(parcel);
        }

        public CompanyProfile$$Parcelable[] createArray(int i)
        {
            return new CompanyProfile$$Parcelable[i];
        }

    }

}
