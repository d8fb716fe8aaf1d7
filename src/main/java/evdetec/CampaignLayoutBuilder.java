/*
 * Turns a listing ad, a touch-point page and a layout type into a non-null ArrayList of Integer
 * layout items.
 */
package evdetec;

import ads2.ListingAd;

import app.branotix.TouchPoint;

import it.subito.campaigns.api.models.Layout;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface CampaignLayoutBuilder {

    @NotNull
    ArrayList<Integer> buildLayoutItems(@NotNull ListingAd conversationLine, @NotNull TouchPoint.Page touchPoint, @NotNull Layout.Type layoutType);
}
