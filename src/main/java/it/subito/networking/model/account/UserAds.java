/*
 * Holds one page of a user's ads together with the total count, start, lines and pin passed to its
 * base class, and can join two pages into one.
 */
package it.subito.networking.model.account;

import com.google.gson.annotations.SerializedName;

import it.subito.legacy.ad.UserAd;
import it.subito.networking.model.BaseListing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class UserAds extends BaseListing {

    @SerializedName("ads") private List<UserAd> ads;

    public UserAds(List<UserAd> ads, int lines, String pin, int start, int totalCount) {
        super(totalCount, start, lines, pin);
        this.ads = ads;
    }

    public List<UserAd> getAds() {
        return ads == null ? null : Collections.unmodifiableList(ads);
    }

    public UserAds merge(UserAds other) {
        // Both pages must hold non-null ad lists. This page's ads come first, then the other's.
        // Lines are added, while pin, start and totalCount come from other: merging 10 lines with
        // 10 more gives 20, with other's start.
        List<UserAd> mergedAds = new ArrayList<>(ads.size());
        mergedAds.addAll(ads);
        mergedAds.addAll(other.getAds());

        int mergedLines = lines + other.getLines();

        return new UserAds(mergedAds, mergedLines, other.getPin(), other.start, other.totalCount);
    }
}
