/*
 * Keeps ad response slots in a map keyed by a CacheAdUnit derived from each slot, so a slot stored
 * with cacheSlot can be fetched with findSlot or dropped with removeSlot using an equal key.
 * createCacheKey builds the key from the slot's impression id, its size and an ad type it picks
 * from the slot's flags and the screen size. Slots without an impression id get no key and are
 * never stored.
 */
package ad.slotcache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.criteo.publisher.model.AdSize;
import com.criteo.publisher.model.CacheAdUnit;
import com.criteo.publisher.model.CdbResponseSlot;
import com.criteo.publisher.util.AdUnitType;
import com.criteo.publisher.util.DeviceUtil;

import java.util.HashMap;

public final class AdSlotCache {

    @NonNull
    private final DeviceUtil deviceUtil;

    @NonNull
    private final HashMap slots;

    public AdSlotCache(@NonNull DeviceUtil deviceUtil) {
        this.slots = new HashMap();
        this.deviceUtil = deviceUtil;
    }

    public final void cacheSlot(@NonNull CdbResponseSlot cdbResponseSlot) {
        CacheAdUnit cacheKey = createCacheKey(cdbResponseSlot);

        // A null key means i() returned null; the slot is dropped without notice, so the map never
        // holds a null key, and a slot with a key equal to an existing one replaces it.
        if (cacheKey != null)
            slots.put(cacheKey, cdbResponseSlot);
    }

    @Nullable
    public final CacheAdUnit createCacheKey(@NonNull CdbResponseSlot cdbResponseSlot) {

        String impressionId = cdbResponseSlot.i();

        if (impressionId == null)
            return null;

        // Guess ad type
        AdUnitType adType;

        // o() is tested before p(), so a slot for which both return true is typed as custom
        // native.
        if (cdbResponseSlot.o())
        {
            adType = AdUnitType.CRITEO_CUSTOM_NATIVE;
        }
        else if (cdbResponseSlot.p())
        {
            adType = AdUnitType.CRITEO_REWARDED;
        }
        else {
            // A slot covering the whole screen in either orientation is an interstitial

            // Current screen size
            AdSize portrait = deviceUtil.c();

            // Screen size with width and height swapped
            AdSize landscape = new AdSize(portrait.getHeight(), portrait.getWidth());

            AdSize size = new AdSize(
                    cdbResponseSlot.l(),
                    cdbResponseSlot.f()
            );

            // For a screen size of 1080 by 1920, slot sizes 1080 by 1920 and 1920 by 1080 both
            // become interstitials, while 320 by 50 becomes a banner.
            if (size.equals(portrait) || size.equals(landscape))
                adType = AdUnitType.CRITEO_INTERSTITIAL;
            else
                adType = AdUnitType.CRITEO_BANNER;
        }

        // Create a new cache key object
        return new CacheAdUnit(
                new AdSize(
                        cdbResponseSlot.l(),
                        cdbResponseSlot.f()
                ),
                impressionId,
                adType
        );
    }

    @Nullable
    public final CdbResponseSlot findSlot(CacheAdUnit slotKey) {
        // Returns null when no slot is stored under an equal key, which includes a null key.
        return (CdbResponseSlot) slots.get(slotKey);
    }

    public final void removeSlot(CacheAdUnit slotKey) {
        slots.remove(slotKey);
    }
}
