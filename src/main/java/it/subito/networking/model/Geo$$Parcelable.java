/*
 * Writes a Geo into a Parcel and reads it back field by field, delegating each nested object to
 * its own wrapper. writeToParcel and the Parcel constructor are mirror images, and CREATOR is how
 * Android rebuilds the wrapper from a parcel.
 */
package it.subito.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import it.subito.networking.model.geo.City$$Parcelable;
import it.subito.networking.model.geo.Region$$Parcelable;
import it.subito.networking.model.geo.Town$$Parcelable;
import it.subito.networking.model.geo.Zone$$Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for a single Geo. Layout: an int marker (-1 for null), then city, label,
 * region, town, type, uri, zone, map and original region; each object field carries its own
 * marker, written by its wrapper.
 */
public class Geo$$Parcelable implements Parcelable, ParcelWrapper<Geo> {

private Geo geo;

public Geo$$Parcelable(Parcel parcel) {
// Any marker other than -1 means a Geo follows; writeToParcel writes 1.
geo = parcel.readInt() == -1 ? null : readGeo(parcel); }

public Geo$$Parcelable(Geo geo) {
this.geo = geo; }

@Override
public void writeToParcel(Parcel parcel, int flags) {
if (geo == null) {
parcel.writeInt(-1);
} else {
parcel.writeInt(1);
writeGeo(geo, parcel, flags); } }

private Geo readGeo(Parcel parcel) {
// Values are read positionally in exactly the order writeGeo writes them, which matches the Geo
// constructor's arguments; moving or adding a field on one side only shifts every later read.
return new Geo(
new City$$Parcelable(parcel).getParcel(),
parcel.readString(),
new Region$$Parcelable(parcel).getParcel(),
new Town$$Parcelable(parcel).getParcel(),
parcel.readString(),
parcel.readString(),
new Zone$$Parcelable(parcel).getParcel(),
new Geo$Map$$Parcelable(parcel).getParcel(),
new Region$$Parcelable(parcel).getParcel()); }

private void writeGeo(Geo geo, Parcel parcel, int flags) {
// Nested wrappers write their own null marker, so a missing city, region, town, zone, map or
// original region is carried as null.
new City$$Parcelable(geo.getCity()).writeToParcel(parcel, flags);
parcel.writeString(geo.getLabel());
new Region$$Parcelable(geo.getRegion()).writeToParcel(parcel, flags);
new Town$$Parcelable(geo.getTown()).writeToParcel(parcel, flags);
parcel.writeString(geo.getType());
parcel.writeString(geo.getUri());
new Zone$$Parcelable(geo.getZone()).writeToParcel(parcel, flags);
new Geo$Map$$Parcelable(geo.getMap()).writeToParcel(parcel, flags);
new Region$$Parcelable(geo.getOriginalRegion()).writeToParcel(parcel, flags); }

@Override
public int describeContents() {
return 0; }

@Override
public Geo getParcel() {
return geo; }

public static final Parcelable.Creator<Geo$$Parcelable> CREATOR = new Parcelable.Creator<Geo$$Parcelable>() {
@Override
public Geo$$Parcelable createFromParcel(Parcel parcel) {
return new Geo$$Parcelable(parcel); }

@Override
public Geo$$Parcelable[] newArray(int size) {
return new Geo$$Parcelable[size]; } }; }
