/*
 * Carries a CompanyProfile through an Android Parcel and rebuilds it on the other side. The object
 * is written as a presence marker followed by ten optional ProfileField values. Each value is
 * prefixed by -1 when null, or by 1 and its three strings when present. The read helper walks the
 * same ten slots in the same fixed order (address, company name, contact person, fax, phone, post
 * code, province, tax code, town, vat), so the reader and writer must change together. CREATOR is
 * how Android reaches the Parcel constructor.
 */
package it.subito.networking.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class CompanyProfile$$Parcelable
    implements Parcelable, ParcelWrapper<CompanyProfile>
{

    private CompanyProfile companyProfile;
    public static final CompanyProfileParcelableCreator CREATOR = new CompanyProfileParcelableCreator();

    public CompanyProfile$$Parcelable(Parcel parcel)
    {
        CompanyProfile companyprofile = null;
        // Only an exact -1 yields null; the writer uses 1 for present.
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

    /**
     * Writing 1 before the fields lets the reader tell a present profile from a null one, which is
     * written as just -1.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        if(companyProfile == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeit_subito_networking_model_account_CompanyProfile(companyProfile, parcel, flags);
        }
    }

    private CompanyProfile readit_subito_networking_model_account_CompanyProfile(Parcel parcel)
    {
        // These are declared up front so each can be filled by its own marker check; the ten
        // checks below consume the stream in the writer's order.
        ProfileField address;
        ProfileField companyName;
        ProfileField contactPerson;
        ProfileField fax;
        ProfileField phone;
        ProfileField postCode;
        ProfileField province;
        ProfileField taxCode;
        ProfileField town;
        ProfileField vat;
        // Each slot starts with an int marker. A -1 leaves the field null without reading any
        // strings, so a null field costs one int.
        if(parcel.readInt() == -1)
            address = null;
        else
            address = readit_subito_networking_model_account_ProfileField(parcel);
        if(parcel.readInt() == -1)
            companyName = null;
        else
            companyName = readit_subito_networking_model_account_ProfileField(parcel);
        if(parcel.readInt() == -1)
            contactPerson = null;
        else
            contactPerson = readit_subito_networking_model_account_ProfileField(parcel);
        if(parcel.readInt() == -1)
            fax = null;
        else
            fax = readit_subito_networking_model_account_ProfileField(parcel);
        if(parcel.readInt() == -1)
            phone = null;
        else
            phone = readit_subito_networking_model_account_ProfileField(parcel);
        if(parcel.readInt() == -1)
            postCode = null;
        else
            postCode = readit_subito_networking_model_account_ProfileField(parcel);
        if(parcel.readInt() == -1)
            province = null;
        else
            province = readit_subito_networking_model_account_ProfileField(parcel);
        if(parcel.readInt() == -1)
            taxCode = null;
        else
            taxCode = readit_subito_networking_model_account_ProfileField(parcel);
        if(parcel.readInt() == -1)
            town = null;
        else
            town = readit_subito_networking_model_account_ProfileField(parcel);
        if(parcel.readInt() == -1)
            vat = null;
        else
            vat = readit_subito_networking_model_account_ProfileField(parcel);
        // Arguments are passed by position. The constructor's parameter order (address, company
        // name, contact person, fax, phone, post code, province, tax code, town, vat) matches the
        // read order above.
        return new CompanyProfile(address, companyName, contactPerson, fax, phone, postCode, province, taxCode, town, vat);
    }

    private ProfileField readit_subito_networking_model_account_ProfileField(Parcel parcel)
    {
        // The three strings are read left to right and passed by position in the order the writer
        // emits them: key, value, label.
        return new ProfileField(parcel.readString(), parcel.readString(), parcel.readString());
    }

    private void writeit_subito_networking_model_account_CompanyProfile(CompanyProfile companyprofile, Parcel parcel, int flags)
    {
        // For example, a profile with only a phone writes 1 for the profile itself, then -1 four
        // times for address, company name, contact person and fax. It then writes 1 and three
        // phone strings, then -1 five more times.
        if(companyprofile.getAddress() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeit_subito_networking_model_account_ProfileField(companyprofile.getAddress(), parcel, flags);
        }
        if(companyprofile.getCompanyName() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeit_subito_networking_model_account_ProfileField(companyprofile.getCompanyName(), parcel, flags);
        }
        if(companyprofile.getContactPerson() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeit_subito_networking_model_account_ProfileField(companyprofile.getContactPerson(), parcel, flags);
        }
        if(companyprofile.getFax() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeit_subito_networking_model_account_ProfileField(companyprofile.getFax(), parcel, flags);
        }
        if(companyprofile.getPhone() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeit_subito_networking_model_account_ProfileField(companyprofile.getPhone(), parcel, flags);
        }
        if(companyprofile.getPostCode() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeit_subito_networking_model_account_ProfileField(companyprofile.getPostCode(), parcel, flags);
        }
        if(companyprofile.getProvince() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeit_subito_networking_model_account_ProfileField(companyprofile.getProvince(), parcel, flags);
        }
        if(companyprofile.getTaxCode() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeit_subito_networking_model_account_ProfileField(companyprofile.getTaxCode(), parcel, flags);
        }
        if(companyprofile.getTown() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeit_subito_networking_model_account_ProfileField(companyprofile.getTown(), parcel, flags);
        }
        if(companyprofile.getVat() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeit_subito_networking_model_account_ProfileField(companyprofile.getVat(), parcel, flags);
        }
    }

    /**
     * Parcel.writeString and readString carry null strings, so no per-string marker is needed
     * here.
     */
    private void writeit_subito_networking_model_account_ProfileField(ProfileField profilefield, Parcel parcel, int flags)
    {
        parcel.writeString(profilefield.getKey());
        parcel.writeString(profilefield.getValue());
        parcel.writeString(profilefield.getLabel());
    }

    /**
     * The static CREATOR field holds this; its untyped createFromParcel and newArray forward to
     * the typed methods.
     */
    public static final class CompanyProfileParcelableCreator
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

        public CompanyProfile$$Parcelable createParcelable(Parcel parcel)
        {
            return new CompanyProfile$$Parcelable(parcel);
        }

        public CompanyProfile$$Parcelable[] createArray(int size)
        {
            return new CompanyProfile$$Parcelable[size];
        }

    }

}
