package app.ads.banner;

import org.jetbrains.annotations.NotNull;

/**
 * Placements inside pages. InterstitialPlacement implements AdPlacement directly, so a
 * PagePlacement type check excludes it.
 */
public interface PagePlacement extends AdPlacement {

    public static final class DetailBottom implements PagePlacement {
        /**
         * None of these placements declares a private constructor, so extra instances can be
         * created. Since equals compares only the type, each one still equals its INSTANCE, and
         * comparing with equals is reliable where == may not be.
         */
        @NotNull
        public static final DetailBottom INSTANCE = new DetailBottom();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Equality depends only on the type. The classes carry no state.
            if (!(obj instanceof DetailBottom)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed hash consistent with type-only equality. It only has to stay constant. Every
            // placement in this file uses a different value, but correctness does not depend on
            // that.
            return -1591617785;
        }

        @Override
        @NotNull
        public final String toString() {
            // toString returns exactly the class's simple name. Renaming a class does not change
            // this text.
            return "DetailBottom";
        }
    }

    public static final class DetailCardBelowDescription implements PagePlacement {
        @NotNull
        public static final DetailCardBelowDescription INSTANCE = new DetailCardBelowDescription();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DetailCardBelowDescription)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 843117079;
        }

        @Override
        @NotNull
        public final String toString() {
            return "DetailCardBelowDescription";
        }
    }

    public static final class DetailCardBelowFeatures implements PagePlacement {
        @NotNull
        public static final DetailCardBelowFeatures INSTANCE = new DetailCardBelowFeatures();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DetailCardBelowFeatures)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 288269314;
        }

        @Override
        @NotNull
        public final String toString() {
            return "DetailCardBelowFeatures";
        }
    }

    public static final class DetailCardBelowHistory implements PagePlacement {
        @NotNull
        public static final DetailCardBelowHistory INSTANCE = new DetailCardBelowHistory();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DetailCardBelowHistory)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 391419951;
        }

        @Override
        @NotNull
        public final String toString() {
            return "DetailCardBelowHistory";
        }
    }

    public static final class DetailError implements PagePlacement {
        @NotNull
        public static final DetailError INSTANCE = new DetailError();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DetailError)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1433957972;
        }

        @Override
        @NotNull
        public final String toString() {
            return "DetailError";
        }
    }

    /**
     * DetailGalleryAdv and DetailGalleryPro are distinct types and are never equal, even though
     * their names and hash constants are close.
     */
    public static final class DetailGalleryAdv implements PagePlacement {
        @NotNull
        public static final DetailGalleryAdv INSTANCE = new DetailGalleryAdv();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DetailGalleryAdv)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1314595107;
        }

        @Override
        @NotNull
        public final String toString() {
            return "DetailGalleryAdv";
        }
    }

    public static final class DetailGalleryPro implements PagePlacement {
        @NotNull
        public static final DetailGalleryPro INSTANCE = new DetailGalleryPro();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DetailGalleryPro)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1314580265;
        }

        @Override
        @NotNull
        public final String toString() {
            return "DetailGalleryPro";
        }
    }

    public static final class DetailMiddle implements PagePlacement {
        @NotNull
        public static final DetailMiddle INSTANCE = new DetailMiddle();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DetailMiddle)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1282730383;
        }

        @Override
        @NotNull
        public final String toString() {
            return "DetailMiddle";
        }
    }

    /**
     * A type of its own. It does not equal DetailBottom.
     */
    public static final class DetailRMBottom implements PagePlacement {
        @NotNull
        public static final DetailRMBottom INSTANCE = new DetailRMBottom();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DetailRMBottom)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 32557570;
        }

        @Override
        @NotNull
        public final String toString() {
            return "DetailRMBottom";
        }
    }

    public static final class DetailTop implements PagePlacement {
        @NotNull
        public static final DetailTop INSTANCE = new DetailTop();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DetailTop)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 2023100921;
        }

        @Override
        @NotNull
        public final String toString() {
            return "DetailTop";
        }
    }

    public static final class HomeBottom implements PagePlacement {
        @NotNull
        public static final HomeBottom INSTANCE = new HomeBottom();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HomeBottom)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -266674219;
        }

        @Override
        @NotNull
        public final String toString() {
            return "HomeBottom";
        }
    }

    public static final class HomeTop implements PagePlacement {
        @NotNull
        public static final HomeTop INSTANCE = new HomeTop();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HomeTop)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -96441365;
        }

        @Override
        @NotNull
        public final String toString() {
            return "HomeTop";
        }
    }

    public static final class ListingAboveTheFold implements PagePlacement {
        @NotNull
        public static final ListingAboveTheFold INSTANCE = new ListingAboveTheFold();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ListingAboveTheFold)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1730187982;
        }

        @Override
        @NotNull
        public final String toString() {
            return "ListingAboveTheFold";
        }
    }

    public static final class ListingBottom implements PagePlacement {
        @NotNull
        public static final ListingBottom INSTANCE = new ListingBottom();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ListingBottom)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -897648124;
        }

        @Override
        @NotNull
        public final String toString() {
            return "ListingBottom";
        }
    }

    /**
     * A type of its own. It never equals ListingBottom, so code matching one does not match the
     * other.
     */
    public static final class ListingBottom2 implements PagePlacement {
        @NotNull
        public static final ListingBottom2 INSTANCE = new ListingBottom2();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ListingBottom2)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -2057288018;
        }

        @Override
        @NotNull
        public final String toString() {
            return "ListingBottom2";
        }
    }

    public static final class ListingMiddle implements PagePlacement {
        @NotNull
        public static final ListingMiddle INSTANCE = new ListingMiddle();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ListingMiddle)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -588760722;
        }

        @Override
        @NotNull
        public final String toString() {
            return "ListingMiddle";
        }
    }

    public static final class ListingNative implements PagePlacement {
        @NotNull
        public static final ListingNative INSTANCE = new ListingNative();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ListingNative)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -567037968;
        }

        @Override
        @NotNull
        public final String toString() {
            return "ListingNative";
        }
    }

    public static final class ListingPageEnd implements PagePlacement {
        @NotNull
        public static final ListingPageEnd INSTANCE = new ListingPageEnd();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ListingPageEnd)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1364527891;
        }

        @Override
        @NotNull
        public final String toString() {
            return "ListingPageEnd";
        }
    }

    public static final class ListingTop implements PagePlacement {
        @NotNull
        public static final ListingTop INSTANCE = new ListingTop();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ListingTop)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 316872732;
        }

        @Override
        @NotNull
        public final String toString() {
            return "ListingTop";
        }
    }

    /**
     * Compared only by type, like the other placements. No result count is carried.
     */
    public static final class ListingZeroResults implements PagePlacement {
        @NotNull
        public static final ListingZeroResults INSTANCE = new ListingZeroResults();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ListingZeroResults)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -334223371;
        }

        @Override
        @NotNull
        public final String toString() {
            return "ListingZeroResults";
        }
    }
}
