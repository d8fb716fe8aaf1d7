/*
 * Carries a Geo.Map through a Parcel as a null marker followed by its five strings;
 * Geo$$Parcelable uses it for the map field.
 */
package it.subito.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for a single Geo.Map. Layout: an int marker (-1 for null), then address,
 * latitude, zoom, longitude and zip.
 */
public class Geo$Map$$Parcelable implements Parcelable, ParcelWrapper<Geo.Map> {

private Geo.Map map;

public Geo$Map$$Parcelable(Parcel parcel) {
// Reads the strings in the order writeToParcel writes them, which is also the constructor's order,
// with zoom between latitude and longitude; any marker other than -1 means a map follows.
map = parcel.readInt() == -1 ? null : new Geo.Map(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()); }

public Geo$Map$$Parcelable(Geo.Map map) {
this.map = map; }

@Override
public void writeToParcel(Parcel parcel, int flags) {
if (map == null) {
parcel.writeInt(-1);
} else {
parcel.writeInt(1);
// Each string may be null, which Parcel.writeString carries.
parcel.writeString(map.getAddress());
parcel.writeString(map.getLatitude());
parcel.writeString(map.getZoom());
parcel.writeString(map.getLongitude());
parcel.writeString(map.getZip()); } }

@Override
public int describeContents() {
return 0; }

@Override
public Geo.Map getParcel() {
return map; }

public static final Parcelable.Creator<Geo$Map$$Parcelable> CREATOR = new Parcelable.Creator<Geo$Map$$Parcelable>() {
@Override
public Geo$Map$$Parcelable createFromParcel(Parcel parcel) {
return new Geo$Map$$Parcelable(parcel); }

@Override
public Geo$Map$$Parcelable[] newArray(int size) {
return new Geo$Map$$Parcelable[size]; } }; }
