/*
 * Defines tracking event kinds, each pairing a string name with a timeout in milliseconds, held in
 * final fields and read through getName and getTimeoutMillis. Each nested subclass exposes one
 * shared INSTANCE built with fixed values, though its public constructor also allows instances
 * with other values. The six nested kinds use timeouts from 1000 to 5000 ms.
 */
package app.tracking3;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class TrackingEventType {

    @NotNull
    private final String name;
    /**
     * Milliseconds, stored as passed in with no range check, e.g. 4000 for RecapPf.
     */
    private final int timeoutMillis;

    public TrackingEventType(String name, int timeoutMillis) {
        this.name = name;
        this.timeoutMillis = timeoutMillis;
    }

    @NotNull
    public final String getName() {
        return name;
    }

    public final int getTimeoutMillis() {
        return timeoutMillis;
    }

    @StabilityInferred(parameters = 1)
    public static final class ConfirmationNoPf extends TrackingEventType {
        @NotNull
        public static final ConfirmationNoPf INSTANCE = new ConfirmationNoPf("confirmation_no_pf", 5000);

        public ConfirmationNoPf(String name, int timeoutMillis) {
            super(name, timeoutMillis);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class RecapPf extends TrackingEventType {
        @NotNull
        public static final RecapPf INSTANCE = new RecapPf("recap-pf", 4000);

        public RecapPf(String name, int timeoutMillis) {
            super(name, timeoutMillis);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class CategorySelectionAddPhoto extends TrackingEventType {
        @NotNull
        public static final CategorySelectionAddPhoto INSTANCE = new CategorySelectionAddPhoto("category_selection-add_photo", 1000);

        public CategorySelectionAddPhoto(String name, int timeoutMillis) {
            super(name, timeoutMillis);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class CategorySelectionAddPhotoAlt extends TrackingEventType {
        /**
         * Same name string as CategorySelectionAddPhoto but with a 1100 ms timeout instead of
         * 1000, so comparing names alone cannot tell the two apart.
         */
        @NotNull
        public static final CategorySelectionAddPhotoAlt INSTANCE = new CategorySelectionAddPhotoAlt("category_selection-add_photo", 1100);

        public CategorySelectionAddPhotoAlt(String name, int timeoutMillis) {
            super(name, timeoutMillis);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class AdContacts extends TrackingEventType {
        @NotNull
        public static final AdContacts INSTANCE = new AdContacts("ad_contacts", 3000);

        public AdContacts(String name, int timeoutMillis) {
            super(name, timeoutMillis);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class AdDetails extends TrackingEventType {
        @NotNull
        public static final AdDetails INSTANCE = new AdDetails("ad_details", 2000);

        public AdDetails(String name, int timeoutMillis) {
            super(name, timeoutMillis);
        }
    }
}
