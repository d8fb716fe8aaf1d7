/*
 * Describes the sizes an ad banner slot can request, as an interface with eleven nested
 * implementations. Ten are stateless kinds, each with a shared INSTANCE, an equals that accepts
 * any instance of its own class, a constant hash code and a short display name. CustomSize instead
 * carries a width and height and compares by value. Callers pick a size by using an INSTANCE or by
 * constructing a CustomSize.
 */
package app.ads.banner;

import app.adin.MiscHelpers;

import org.jetbrains.annotations.NotNull;

public interface AdSize2 {

    /**
     * Like the other stateless kinds here, this class has no private constructor, so more
     * instances can be created. equals still treats them all as the same size, so compare sizes
     * with equals rather than ==.
     */
    public static final class BannerSize implements AdSize2 {
        @NotNull
        public static final BannerSize INSTANCE = new BannerSize();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BannerSize)) {
                return false;
            }
            return true;
        }

        /**
         * A constant keeps hashCode consistent with equals, because every BannerSize equals every
         * other BannerSize.
         */
        @Override
        public final int hashCode() {
            return 2004519932;
        }

        /**
         * Returns the bare kind name without the Size suffix, unlike CustomSize, which prints its
         * fields.
         */
        @Override
        @NotNull
        public final String toString() {
            return "Banner";
        }
    }

    public static final class CustomSize implements AdSize2 {
        /**
         * Both dimensions are final, set only by the constructor, and read by the getters, equals,
         * hashCode and toString.
         */
        private final int height;
        private final int width;

        /**
         * The width comes first and the height second, so CustomSize(320, 50) has width 320 and
         * height 50. Neither value is checked, so zero or negative sizes are accepted.
         */
        public CustomSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public final int getHeight() {
            return this.height;
        }

        public final int getWidth() {
            return this.width;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CustomSize)) {
                return false;
            }
            CustomSize customSize = (CustomSize) obj;
            // Both dimensions must match, so CustomSize(320, 50) equals another CustomSize(320,
            // 50) but not CustomSize(50, 320).
            return this.width == customSize.width && this.height == customSize.height;
        }

        @Override
        public final int hashCode() {
            // Computes 31 * width + height, so width 320 and height 50 give 9920 + 50 = 9970. The
            // swapped size gives 50 * 31 + 320 = 1870, which keeps the hash in line with the
            // order-sensitive equals.
            return Integer.hashCode(this.height) + (Integer.hashCode(this.width) * 31);
        }

        @Override
        @NotNull
        public final String toString() {
            // For width 320 and height 50 this builds the prefix CustomSize(width=320, height= and
            // hands the height and the closing parenthesis to MiscHelpers.appendAndBuild to finish
            // the string.
            StringBuilder sb = new StringBuilder("CustomSize(width=");
            sb.append(this.width);
            sb.append(", height=");
            return MiscHelpers.appendAndBuild(sb, this.height, ")");
        }
    }

    /**
     * Follows the same equality pattern as BannerSize and prints as Gallery.
     */
    public static final class GallerySize implements AdSize2 {
        @NotNull
        public static final GallerySize INSTANCE = new GallerySize();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GallerySize)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -2143746942;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Gallery";
        }
    }

    public static final class HalfPageSize implements AdSize2 {
        @NotNull
        public static final HalfPageSize INSTANCE = new HalfPageSize();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HalfPageSize)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -295018958;
        }

        @Override
        @NotNull
        public final String toString() {
            return "HalfPage";
        }
    }

    /**
     * The carousel kinds differ only by class, hash constant and name. A HomeCarouselSize never
     * equals a ListingCarouselSize, because each equals checks only its own class.
     */
    public static final class HomeCarouselSize implements AdSize2 {
        @NotNull
        public static final HomeCarouselSize INSTANCE = new HomeCarouselSize();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HomeCarouselSize)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 711760943;
        }

        @Override
        @NotNull
        public final String toString() {
            return "HomeCarousel";
        }
    }

    public static final class LargeBannerSize implements AdSize2 {
        @NotNull
        public static final LargeBannerSize INSTANCE = new LargeBannerSize();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LargeBannerSize)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 48497527;
        }

        @Override
        @NotNull
        public final String toString() {
            return "LargeBanner";
        }
    }

    public static final class ListingCarouselSize implements AdSize2 {
        @NotNull
        public static final ListingCarouselSize INSTANCE = new ListingCarouselSize();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ListingCarouselSize)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1085479220;
        }

        @Override
        @NotNull
        public final String toString() {
            return "ListingCarousel";
        }
    }

    /**
     * Prints as ListingBranoTix, and its equality and hashing follow the stateless pattern above.
     */
    public static final class ListingBranoTixSize implements AdSize2 {
        @NotNull
        public static final ListingBranoTixSize INSTANCE = new ListingBranoTixSize();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ListingBranoTixSize)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1500118963;
        }

        @Override
        @NotNull
        public final String toString() {
            return "ListingBranoTix";
        }
    }

    public static final class MediumRectangleSize implements AdSize2 {
        @NotNull
        public static final MediumRectangleSize INSTANCE = new MediumRectangleSize();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MediumRectangleSize)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -638636374;
        }

        @Override
        @NotNull
        public final String toString() {
            return "MediumRectangle";
        }
    }

    public static final class NarrowBannerSize implements AdSize2 {
        @NotNull
        public static final NarrowBannerSize INSTANCE = new NarrowBannerSize();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NarrowBannerSize)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1798753225;
        }

        @Override
        @NotNull
        public final String toString() {
            return "NarrowBanner";
        }
    }

    /**
     * Never equal to NarrowBannerSize, since each equals tests only its own class, and the two
     * hash constants differ.
     */
    public static final class NarrowLargeBannerSize implements AdSize2 {
        @NotNull
        public static final NarrowLargeBannerSize INSTANCE = new NarrowLargeBannerSize();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NarrowLargeBannerSize)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 422332444;
        }

        @Override
        @NotNull
        public final String toString() {
            return "NarrowLargeBanner";
        }
    }
}
