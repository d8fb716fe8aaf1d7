/*
 * Carries a single Zone across a Parcel by writing a -1 marker for null, or 1 followed by the
 * zone's ten values. The Parcel constructor reads the marker and then the values in the same order
 * writeZone emits them. CREATOR rebuilds the wrapper, and getParcel returns the zone.
 */
package it.subito.networking.model.geo;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Zone$$Parcelable implements Parcelable, ParcelWrapper<it.subito.networking.model.geo.Zone> {

private it.subito.networking.model.geo.Zone zone;

public Zone$$Parcelable(Parcel parcel) {
zone = parcel.readInt() == -1 ? null : readZone(parcel); }

public Zone$$Parcelable(it.subito.networking.model.geo.Zone zone) {
this.zone = zone; }

@Override
public void writeToParcel(Parcel parcel, int flags) {
if (zone == null) {
parcel.writeInt(-1);
} else {
parcel.writeInt(1);
writeZone(zone, parcel, flags); } }

/**
 * Values are read in the same order as the zone layout in TownsSuggestions$$Parcelable: nine
 * strings with level as the only int, in fourth place. hasZone is not stored because Zone always
 * sets it true.
 */
private it.subito.networking.model.geo.Zone readZone(Parcel parcel) {
it.subito.networking.model.geo.Zone result;
String key = parcel.readString();
String value = parcel.readString();
String label = parcel.readString();
int level = parcel.readInt();
String friendlyName = parcel.readString();
String shortName = parcel.readString();
String istatCode = parcel.readString();
String regionId = parcel.readString();
String cityId = parcel.readString();
String townId = parcel.readString();
result = new it.subito.networking.model.geo.Zone(key, value, label, level, friendlyName, shortName, istatCode, regionId, cityId, townId);
return result; }

/**
 * Must stay in step with readZone; a field added to one method and not the other shifts every
 * value after it.
 */
private void writeZone(it.subito.networking.model.geo.Zone zone, Parcel parcel, int flags) {
parcel.writeString(zone.getKey());
parcel.writeString(zone.getValue());
parcel.writeString(zone.getLabel());
parcel.writeInt(zone.getLevel());
parcel.writeString(zone.getFriendlyName());
parcel.writeString(zone.getShortName());
parcel.writeString(zone.getIstatCode());
parcel.writeString(zone.getRegionId());
parcel.writeString(zone.getCityId());
parcel.writeString(zone.getTownId()); }

@Override
public int describeContents() {
// 0 means the parcel holds no special objects such as file descriptors.
return 0; }

@Override
public it.subito.networking.model.geo.Zone getParcel() {
return zone; }

public static final Parcelable.Creator<Zone$$Parcelable> CREATOR = new Parcelable.Creator<Zone$$Parcelable>() {
@Override
public Zone$$Parcelable createFromParcel(Parcel parcel) {
return new Zone$$Parcelable(parcel); }

@Override
public Zone$$Parcelable[] newArray(int size) {
return new Zone$$Parcelable[size]; } }; }
