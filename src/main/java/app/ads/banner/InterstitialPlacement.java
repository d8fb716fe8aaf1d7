package app.ads.banner;

import org.jetbrains.annotations.NotNull;

/**
 * The private constructor makes INSTANCE the only instance. This type is an AdPlacement but not a
 * PagePlacement.
 */
public final class InterstitialPlacement implements AdPlacement {
    @NotNull
    public static final InterstitialPlacement INSTANCE = new InterstitialPlacement();

    private InterstitialPlacement() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InterstitialPlacement)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1320828029;
    }

    @Override
    @NotNull
    public final String toString() {
        // Unlike the page placements, the text keeps the "Placement" suffix.
        return "InterstitialPlacement";
    }
}
