package it.subito.promote.impl;

import android.content.Context;

import it.subito.ad.api.ads.UserAd;
import it.subito.ad.api.search.Location;
import it.subito.ad.api.search.ProvinceLocation;
import it.subito.ad.api.search.TownLocation;
import it.subito.ad.api.search.ZoneLocation;
import it.subito.common.ui.formatters.SubitoDateFormatter;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\t", d2 = {"Lit/subito/promote/impl/DefaultUserAdInfoFormatter;", "Lit/subito/promote/impl/UserAdInfoFormatter;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "format", "", "userAd", "Lit/subito/ad/api/ads/UserAd;", "promote-impl_release"})
public final class DefaultUserAdInfoFormatter implements UserAdInfoFormatter {
    private final Context context;

    @Override // it.subito.promote.impl.UserAdInfoFormatter
    public String format(UserAd userAd) {
        String locationName;
        String city;
        Intrinsics.checkParameterIsNotNull(userAd, "userAd");
        String formatDate = new SubitoDateFormatter(this.context).format(userAd.getDate());
        Location location = userAd.getLocation();
        String cityText = null;
        if (location instanceof TownLocation) {
            locationName = ((TownLocation) location).getTown().getLabel();
        } else if (location instanceof ZoneLocation) {
            locationName = ((ZoneLocation) location).getZone().getLabel();
        } else if (location instanceof ProvinceLocation) {
            locationName = ((ProvinceLocation) location).getCity().getLabel();
        } else {
            locationName = null;
        }
        Location cityLocation = userAd.getLocation();
        if (cityLocation instanceof ProvinceLocation) {
            city = ((ProvinceLocation) cityLocation).getCity().getShortName();
        } else if (cityLocation instanceof TownLocation) {
            city = ((TownLocation) cityLocation).getCity().getShortName();
        } else if (cityLocation instanceof ZoneLocation) {
            city = ((ZoneLocation) cityLocation).getCity().getShortName();
        } else {
            city = null;
        }
        if (city != null) {
            cityText = this.context.getString(R.string.ad_text_city_template, city);
        }
        if (locationName != null) {
            String locationDate = this.context.getString(R.string.ad_location_date_template, formatDate, locationName + ' ' + cityText);
            Intrinsics.checkExpressionValueIsNotNull((Object) locationDate, "context.getString(R.stri\u2026location $cityShortName\")");
            return locationDate;
        }
        return formatDate;
    }

    public DefaultUserAdInfoFormatter(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }
}
