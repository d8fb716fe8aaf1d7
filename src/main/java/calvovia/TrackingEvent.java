/*
 * Defines named tracking events, each pairing a tracking name string with an int duration. Both
 * values are set once in the constructor and read through final getters. Five nested subclasses
 * each provide a shared INSTANCE with fixed values; for example, AdDetailsEvent.INSTANCE reports
 * "ad_details" and 2000. Their constructors stay public, so other instances with different values
 * can also be made.
 */
package calvovia;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class TrackingEvent {

    @NotNull
    private final String trackingName;
    private final int durationMs;

    /**
     * Both values are stored as given, with no checks on the name or the duration.
     */
    public TrackingEvent(String trackingName, int durationMs) {
        this.trackingName = trackingName;
        this.durationMs = durationMs;
    }

    @NotNull
    public final String getTrackingName() {
        return this.trackingName;
    }

    public final int getDurationMs() {
        return this.durationMs;
    }

    /**
     * The abstract base declares no abstract methods; each subclass only fixes the values passed
     * to its constructor.
     */
    @StabilityInferred(parameters = 1)
    public static final class AdDetailsEvent extends TrackingEvent {

        @NotNull
        public static final AdDetailsEvent INSTANCE = new AdDetailsEvent("ad_details", 2000);

        public AdDetailsEvent(String trackingName, int durationMs) {
            super(trackingName, durationMs);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class AddPhotoEvent extends TrackingEvent {

        @NotNull
        public static final AddPhotoEvent INSTANCE = new AddPhotoEvent("category_selection-add_photo", 1000);

        public AddPhotoEvent(String trackingName, int durationMs) {
            super(trackingName, durationMs);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ConfirmationNoPfEvent extends TrackingEvent {

        /**
         * ConfirmationNoPfEvent and ConfirmationPfPaidEvent share a duration of 5000 and differ
         * only in name, so the name is what tells them apart.
         */
        @NotNull
        public static final ConfirmationNoPfEvent INSTANCE = new ConfirmationNoPfEvent("confirmation_no_pf", 5000);

        public ConfirmationNoPfEvent(String trackingName, int durationMs) {
            super(trackingName, durationMs);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ConfirmationPfPaidEvent extends TrackingEvent {

        @NotNull
        public static final ConfirmationPfPaidEvent INSTANCE = new ConfirmationPfPaidEvent("confirmation_pf_paid", 5000);

        public ConfirmationPfPaidEvent(String trackingName, int durationMs) {
            super(trackingName, durationMs);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class RecapEvent extends TrackingEvent {

        @NotNull
        public static final RecapEvent INSTANCE = new RecapEvent("recap-pf", 4000);

        public RecapEvent(String trackingName, int durationMs) {
            super(trackingName, durationMs);
        }
    }
}
