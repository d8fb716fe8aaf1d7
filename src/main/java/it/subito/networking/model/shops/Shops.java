/*
 * Holds the list of Shop entries mapped from the JSON field "shops", and is marked with Parceler's
 * @Parcel so it can be written to a Parcel.
 */
package it.subito.networking.model.shops;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Shops {

  @SerializedName("shops")
  private List<Shop> mShops;

  public Shops(List<Shop> shops) {
    mShops = shops;
  }

  public List<Shop> getShops() {
    return mShops;
  }

}
