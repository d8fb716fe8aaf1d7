/*
 * Wraps one Shop for display, turning its raw fields into strings, flags, lists and map values
 * that a shop screen can bind. The constructor copies the seven OpeningDay entries into dayHours,
 * loads localized day names from a string array resource, and fixes today as a Monday-based index
 * from the current Calendar day. getOpeningHours reads dayHours at such an index and renders it
 * through formatStatus, and buildTitle pairs today's hours with today's day name. Most getters
 * return an empty string, an empty list, null or a default zoom when the matching has* check
 * fails.
 */
package app.shops;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;


import app.ui3.ContextExtensionsKt;

import it.subito.map.api.Latitude;
import it.subito.map.api.Longitude;
import it.subito.map.api.MapPosition;
import it.subito.networking.models.geo.Geo;
import it.subito.shops.api.models.CompanyReferent;
import it.subito.shops.api.models.OpeningDay;
import it.subito.shops.api.models.OpeningStatus;
import it.subito.shops.api.models.OpeningTime;
import it.subito.shops.api.models.Shop;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ShopInfo {
    /**
     * Filled once by the constructor. It is a raw HashMap, so getOpeningHours casts each value
     * back to OpeningDay on read.
     */
    private final HashMap dayHours = new HashMap();
    private final Context context;
    /**
     * Read with the same Monday-based index as today by buildTitle and getDayName, with no bounds
     * check.
     */
    private String[] dayNames;
    private Shop shop;
    /**
     * 0 for Monday up to 6 for Sunday, computed once at construction. A ShopInfo kept past
     * midnight still reports the day it was built.
     */
    private int today;

    public enum DayOfWeek {
        MON,
        TUE,
        WED,
        THU,
        FRI,
        SAT,
        SUN
    }

    public ShopInfo(Context context, Shop shop) {
        this.context = context;
        this.shop = shop;
        this.dayHours.clear();
        OpeningTime openingTime = this.shop.getOpeningTime();
        // Keys are DayOfWeek constants; getOpeningHours looks them up via
        // DayOfWeek.values()[dayIndex].
        if (openingTime != null) {
            this.dayHours.put(DayOfWeek.MON, openingTime.getMon());
            this.dayHours.put(DayOfWeek.TUE, openingTime.getTue());
            this.dayHours.put(DayOfWeek.WED, openingTime.getWed());
            this.dayHours.put(DayOfWeek.THU, openingTime.getThu());
            this.dayHours.put(DayOfWeek.FRI, openingTime.getFri());
            this.dayHours.put(DayOfWeek.SAT, openingTime.getSat());
            this.dayHours.put(DayOfWeek.SUN, openingTime.getSun());
        }
        // Indexed Monday-first, so the resource array has to list days starting from Monday to
        // line up with today and the DayOfWeek ordinals.
        this.dayNames = context.getResources().getStringArray(2130903040);
        // Calendar.DAY_OF_WEEK mapped to an index starting from Monday
        switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            case 2:
                this.today = 0;
                break;
            case 3:
                this.today = 1;
                break;
            case 4:
                this.today = 2;
                break;
            case 5:
                this.today = 3;
                break;
            case 6:
                this.today = 4;
                break;
            case 7:
                this.today = 5;
                break;
            // Calendar.SUNDAY is 1, so Sunday, and any value not listed above, becomes index 6.
            default:
                this.today = 6;
                break;
        }
    }

    @NotNull
    private String formatStatus(OpeningStatus openingStatus, boolean continuous) {
        if (openingStatus instanceof OpeningStatus.Closed) {
            return this.context.getString(2132019762);
        }
        if (openingStatus instanceof OpeningStatus.Open) {
            OpeningStatus.Open open = (OpeningStatus.Open) openingStatus;
            String from = open.getFrom();
            String to = open.getTo();
            if (continuous) {
                return this.context.getString(2132019772, from, to);
            }
            return this.context.getString(2132019771, from, to);
        }
        return this.context.getString(2132019763);
    }

    /**
     * SHOP_TYPE gives today's name in bold, then a newline and today's hours. SHOP_DIRECTORY_TYPE
     * gives today's hours inside a format string. Any other type gives an empty SpannableString,
     * and a null type throws NullPointerException.
     */
    public final SpannableString buildTitle(String type) {
        int todayIndex = this.today;
        Context context = this.context;
        if (type.equals("SHOP_TYPE")) {
            String dayName = this.dayNames[todayIndex];
            String openingHours = getOpeningHours(todayIndex);
            SpannableString spannableString = new SpannableString(dayName + "\n" + openingHours);
            // The span runs from 0 to the day name's length, so only the name is bold; the newline
            // and hours keep the normal font.
            spannableString.setSpan(ContextExtensionsKt.getFontBold(context), 0, dayName.length(), 0);
            return spannableString;
        } else if (!type.equals("SHOP_DIRECTORY_TYPE")) {
            return new SpannableString("");
        } else {
            return new SpannableString(context.getString(2132019770, getOpeningHours(todayIndex)));
        }
    }

    public final String getAddress() {
        return this.shop.getCover();
    }

    public final List<String> getCategories() {
        return this.shop.getActiveCategories();
    }

    /**
     * dayIndex must be a valid index into dayNames, or ArrayIndexOutOfBoundsException is thrown.
     */
    public final String getDayName(int dayIndex) {
        return this.dayNames[dayIndex];
    }

    public final String getDescription() {
        return hasDescription() ? this.shop.getDescription() : "";
    }

    public final ArrayList getImages() {
        // Copies into a new list, so callers can change the result without touching the shop's own
        // collection.
        return new ArrayList<>(this.shop.getProCategories());
    }

    public final MapPosition getMapPosition() {
        if (hasLocation()) {
            Geo.Map map = this.shop.getGeo().getMap();
            // Coordinates arrive as strings. A non-numeric value throws NumberFormatException, and
            // a null one throws NullPointerException.
            return new MapPosition(new Latitude(Double.parseDouble(map.getLatitude())), new Longitude(Double.parseDouble(map.getLongitude())));
        }
        return null;
    }

    @NotNull
    public final String getName() {
        return this.shop.getName();
    }

    public final String getNotes() {
        // The value is trimmed only here, while hasNotes tests the untrimmed value, so a
        // whitespace-only value passes the check and yields an empty string.
        return hasNotes() ? this.shop.getWebsite().trim() : "";
    }

    /**
     * dayIndex runs from 0 (Monday) to 6 (Sunday); other values throw from DayOfWeek.values().
     * Day kinds other than Continued or Shifts give an empty string.
     */
    public final String getOpeningHours(int dayIndex) {
        if (hasOpeningHours()) {
            DayOfWeek dayOfWeek = DayOfWeek.values()[dayIndex];
            OpeningDay openingDay = (OpeningDay) this.dayHours.get(dayOfWeek);
            if (openingDay instanceof OpeningDay.Continued) {
                return formatStatus(((OpeningDay.Continued) openingDay).getStatus(), true);
            } else if (openingDay instanceof OpeningDay.Shifts) {
                OpeningDay.Shifts shifts = (OpeningDay.Shifts) openingDay;
                // Morning and afternoon each use the non-continuous format and are joined by a
                // pipe, for example open times, then " | ", then closed text.
                return formatStatus(shifts.getMorning(), false) + " | " + formatStatus(shifts.getAfternoon(), false);
            }
        }
        return "";
    }

    public final String getPhone() {
        return hasPhone() ? this.shop.getAddress() : "";
    }

    public final List<CompanyReferent> getReferents() {
        return hasReferents() ? this.shop.getCompanyReferents() : Collections.emptyList();
    }

    public final Shop getShop() {
        return this.shop;
    }

    public final String getSocialLink() {
        return hasSocialLink() ? this.shop.getSlogan() : "";
    }

    public final List<String> getTags() {
        return this.shop.getGallery();
    }

    public final String getUrl() {
        return this.shop.getLogo();
    }

    public final int getVisibility() {
        // 0 and 8 are View.VISIBLE and View.GONE, so the view shows only with two or more active
        // categories; one or none hides it.
        return this.shop.getActiveCategories().size() > 1 ? 0 : 8;
    }

    public final Float getZoomLevel() {
        if (hasLocation()) {
            String zoom = this.shop.getGeo().getMap().getZoom();
            // Falls back to 15 when the map has no zoom, and also when the shop has no location. A
            // non-numeric zoom throws NumberFormatException.
            return Float.valueOf(zoom != null ? Float.parseFloat(zoom) : 15.0f);
        }
        return Float.valueOf(15.0f);
    }

    public final boolean hasDescription() {
        return !TextUtils.isEmpty(this.shop.getDescription());
    }

    public final boolean hasLocation() {
        // Needs both the geo object and its map to be non-null; getMapPosition and getZoomLevel
        // rely on this before dereferencing them.
        return (this.shop.getGeo() == null || this.shop.getGeo().getMap() == null) ? false : true;
    }

    public final boolean hasNotes() {
        return !TextUtils.isEmpty(this.shop.getWebsite());
    }

    public final boolean hasOpeningHours() {
        // Hours count as known only when none of the seven days is Unknown. It reads
        // getOpeningTime directly each time, so that value must be non-null here.
        return !(this.shop.getOpeningTime().getMon() instanceof OpeningDay.Unknown) && !(this.shop.getOpeningTime().getThu() instanceof OpeningDay.Unknown) && !(this.shop.getOpeningTime().getWed() instanceof OpeningDay.Unknown) && !(this.shop.getOpeningTime().getTue() instanceof OpeningDay.Unknown) && !(this.shop.getOpeningTime().getFri() instanceof OpeningDay.Unknown) && !(this.shop.getOpeningTime().getSat() instanceof OpeningDay.Unknown) && !(this.shop.getOpeningTime().getSun() instanceof OpeningDay.Unknown);
    }

    public final boolean hasPhone() {
        return !TextUtils.isEmpty(this.shop.getAddress());
    }

    public final boolean hasReferents() {
        List<CompanyReferent> companyReferents = this.shop.getCompanyReferents();
        // A null list and an empty list both count as no referents, so getReferents returns an
        // empty list in either case.
        return (companyReferents == null || companyReferents.isEmpty()) ? false : true;
    }

    public final boolean hasSocialLink() {
        return !TextUtils.isEmpty(this.shop.getSlogan());
    }

    public final boolean hasTags() {
        // Unlike the other checks, this one calls isEmpty directly, so getGallery must return a
        // non-null list.
        return !this.shop.getGallery().isEmpty();
    }

    public final boolean isToday(int dayIndex) {
        // Compares against the day fixed at construction, using the same Monday-based index that
        // getOpeningHours and getDayName take.
        return dayIndex == this.today;
    }
}
