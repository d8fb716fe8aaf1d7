/*
 * Maps a nullable integer advertiser code to a SellerType. The TYPE_IMPRESAPIU code gives
 * IMPRESAPIU, the TYPE_OTHERS code gives OTHERS, and null or any other value falls back to
 * PRIVATE.
 */
package it.subito.search.api.models.listingAd;

import ads2.SellerType;

import org.jetbrains.annotations.NotNull;

public final class AdvertiserTypeMapper {
    @NotNull
    public static final SellerType mapAdvertiserType(Integer num) {
        int type = Advertiser.Type.TYPE_IMPRESAPIU.getType();
        return (num != null && num.intValue() == type) ? SellerType.IMPRESAPIU : (num == null || num.intValue() != Advertiser.Type.TYPE_OTHERS.getType()) ? SellerType.PRIVATE : SellerType.OTHERS;
    }
}
