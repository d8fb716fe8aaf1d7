package app.ui.theme;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;

/**
 * Fixed sizes are held as static fields and set once in the static initializer. Spacing, layout,
 * icon, corner and touch-target sizes are instead read from dimension resources, so they follow
 * the active resource configuration.
 */
public final class Dimensions {

    /**
     * Dp fields are stored as plain floats holding the dp value, such as 40f for 40 dp. Wrap them
     * with Dp before doing Dp arithmetic.
     */
    private static final float AvatarSize;
    private static final float BorderWidth;
    private static final float HairlineWidth;
    public static final int ZERO = 0;
    private static final float LargeSize;
    private static final float MediumSize;
    /**
     * This is a packed geometry Size long that holds both width and height as plain floats with no
     * Dp unit, so it cannot be used as a Dp.
     */
    private static final long ImageSize;
    private static final float XLargeSize;


    public static float getAvatarSize() {
        return AvatarSize;
    }


    public static float getBorderWidth() {
        return BorderWidth;
    }


    public static float getXLargeSize() {
        return XLargeSize;
    }


    public static float getLargeSize() {
        return LargeSize;
    }


    public static float getMediumSize() {
        return MediumSize;
    }


    public static float getHairlineWidth() {
        return HairlineWidth;
    }


    /**
     * Each composable getter runs the same sequence: start a replace group, optionally trace, read
     * the resource, end the group. A group that is started but never ended leaves the composer
     * unbalanced.
     */
    @Composable
    public static float getSpacingXs3(Composer composer) {
        // The group key must stay unique among these getters, and the same key is passed to
        // traceEventStart.
        composer.startReplaceGroup(1200299178);

        // Tracing costs nothing unless a trace is running. traceEventStart and traceEventEnd are
        // always guarded by the same check, so they stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1200299178, 0, -1, "it.subito.common.ui.compose.<get-spacingXs3> (Dimensions.kt:14)");
        }

        // The resource must be a dimension. dimensionResource divides its pixel size by the
        // current density and returns dp. The final 0 is the changed-flags argument.
        float res = PrimitiveResources_androidKt.dimensionResource(2131166715, composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        // This must run before the return so the group opened above is closed on every call.
        composer.endReplaceGroup();
        return res;
    }


    /**
     * Same sequence as getSpacingXs3. Only the group key and the resource id differ.
     */
    @Composable
    public static float getSpacingXs2(Composer composer) {
        composer.startReplaceGroup(-677686036);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-677686036, 0, -1, "it.subito.common.ui.compose.<get-spacingXs2> (Dimensions.kt:18)");
        }

        float res = PrimitiveResources_androidKt.dimensionResource(2131166711, composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return res;
    }


    @Composable
    public static float getSpacingXs(Composer composer) {
        composer.startReplaceGroup(877501370);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(877501370, 0, -1, "it.subito.common.ui.compose.<get-spacingXs> (Dimensions.kt:22)");
        }

        float res = PrimitiveResources_androidKt.dimensionResource(2131166725, composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return res;
    }


    @Composable
    public static float getSpacingSm(Composer composer) {
        composer.startReplaceGroup(-561274214);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-561274214, 0, -1, "it.subito.common.ui.compose.<get-spacingSm> (Dimensions.kt:26)");
        }

        float res = PrimitiveResources_androidKt.dimensionResource(2131166721, composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return res;
    }


    @Composable
    public static float getSpacingMd(Composer composer) {
        composer.startReplaceGroup(-1797031110);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1797031110, 0, -1, "it.subito.common.ui.compose.<get-spacingMd> (Dimensions.kt:30)");
        }

        float res = PrimitiveResources_androidKt.dimensionResource(2131166719, composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return res;
    }


    @Composable
    public static float getSpacingLg(Composer composer) {
        composer.startReplaceGroup(-366613574);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-366613574, 0, -1, "it.subito.common.ui.compose.<get-spacingLg> (Dimensions.kt:34)");
        }

        float res = PrimitiveResources_androidKt.dimensionResource(2131166717, composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return res;
    }


    @Composable
    public static float getSpacingXl(Composer composer) {
        composer.startReplaceGroup(-1986119718);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1986119718, 0, -1, "it.subito.common.ui.compose.<get-spacingXl> (Dimensions.kt:38)");
        }

        float res = PrimitiveResources_androidKt.dimensionResource(2131166723, composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return res;
    }


    @Composable
    public static float getSpacingXl2(Composer composer) {
        composer.startReplaceGroup(-178584354);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-178584354, 0, -1, "it.subito.common.ui.compose.<get-spacingXl2> (Dimensions.kt:42)");
        }

        float res = PrimitiveResources_androidKt.dimensionResource(2131166709, composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return res;
    }


    @Composable
    public static float getSpacingXl3(Composer composer) {
        composer.startReplaceGroup(1699400860);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1699400860, 0, -1, "it.subito.common.ui.compose.<get-spacingXl3> (Dimensions.kt:46)");
        }

        float res = PrimitiveResources_androidKt.dimensionResource(2131166713, composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return res;
    }


    /**
     * The Half variants use their own resources. Nothing here computes them by halving the base
     * spacing.
     */
    @Composable
    public static float getSpacingXsHalf(Composer composer) {
        composer.startReplaceGroup(-2036414438);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2036414438, 0, -1, "it.subito.common.ui.compose.<get-spacingXsHalf> (Dimensions.kt:58)");
        }

        float res = PrimitiveResources_androidKt.dimensionResource(2131166726, composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return res;
    }


    @Composable
    public static float getSpacingSmHalf(Composer composer) {
        composer.startReplaceGroup(1854977914);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1854977914, 0, -1, "it.subito.common.ui.compose.<get-spacingSmHalf> (Dimensions.kt:62)");
        }

        float res = PrimitiveResources_androidKt.dimensionResource(2131166722, composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return res;
    }


    @Composable
    public static float getSpacingMdHalf(Composer composer) {
        composer.startReplaceGroup(-287786598);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-287786598, 0, -1, "it.subito.common.ui.compose.<get-spacingMdHalf> (Dimensions.kt:66)");
        }

        float res = PrimitiveResources_androidKt.dimensionResource(2131166720, composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return res;
    }


    @Composable
    public static float getSpacingLgHalf(Composer composer) {
        composer.startReplaceGroup(2069616666);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2069616666, 0, -1, "it.subito.common.ui.compose.<get-spacingLgHalf> (Dimensions.kt:70)");
        }

        float res = PrimitiveResources_androidKt.dimensionResource(2131166718, composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return res;
    }


    @Composable
    public static float getSpacingXs3Half(Composer composer) {
        composer.startReplaceGroup(-1847609660);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1847609660, 0, -1, "it.subito.common.ui.compose.<get-spacingXs3Half> (Dimensions.kt:50)");
        }

        float res = PrimitiveResources_androidKt.dimensionResource(2131166716, composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return res;
    }


    /**
     * Layout sizes use the same group, trace and lookup sequence, with their own keys.
     */
    @Composable
    public static float getLayoutMd(Composer composer) {
        composer.startReplaceGroup(-1560158190);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1560158190, 0, -1, "it.subito.common.ui.compose.<get-layoutMd> (Dimensions.kt:98)");
        }

        float res = PrimitiveResources_androidKt.dimensionResource(2131165572, composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return res;
    }


    @Composable
    public static float getLayoutSm(Composer composer) {
        composer.startReplaceGroup(-1290979060);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1290979060, 0, -1, "it.subito.common.ui.compose.<get-layoutSm> (Dimensions.kt:94)");
        }

        float res = PrimitiveResources_androidKt.dimensionResource(2131165573, composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return res;
    }


    @Composable
    public static float getLayoutXs(Composer composer) {
        composer.startReplaceGroup(693304138);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(693304138, 0, -1, "it.subito.common.ui.compose.<get-layoutXs> (Dimensions.kt:90)");
        }

        float res = PrimitiveResources_androidKt.dimensionResource(2131165575, composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return res;
    }


    /**
     * Icon sizes use the same group, trace and lookup sequence as the spacing getters.
     */
    @Composable
    public static float getIconLg(Composer composer) {
        composer.startReplaceGroup(179076972);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(179076972, 0, -1, "it.subito.common.ui.compose.<get-iconLg> (Dimensions.kt:158)");
        }

        float res = PrimitiveResources_androidKt.dimensionResource(2131165561, composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return res;
    }


    @Composable
    public static float getIconMd(Composer composer) {
        composer.startReplaceGroup(1317612084);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1317612084, 0, -1, "it.subito.common.ui.compose.<get-iconMd> (Dimensions.kt:154)");
        }

        float res = PrimitiveResources_androidKt.dimensionResource(2131165562, composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return res;
    }


    @Composable
    public static float getIconSm(Composer composer) {
        composer.startReplaceGroup(2037286510);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2037286510, 0, -1, "it.subito.common.ui.compose.<get-iconSm> (Dimensions.kt:150)");
        }

        float res = PrimitiveResources_androidKt.dimensionResource(2131165563, composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return res;
    }


    /**
     * Corner radii use the same sequence. Keep each key distinct when adding a radius.
     */
    @Composable
    public static float getCornerLg(Composer composer) {
        composer.startReplaceGroup(1788851188);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1788851188, 0, -1, "it.subito.common.ui.compose.<get-cornerLg> (Dimensions.kt:122)");
        }

        float res = PrimitiveResources_androidKt.dimensionResource(2131165415, composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return res;
    }


    /**
     * Read through a resource like the other getters, so a resource override can change the
     * minimum touch target.
     */
    @Composable
    public static float getMinimumTouchTargetSize(Composer composer) {
        composer.startReplaceGroup(1683655694);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1683655694, 0, -1, "it.subito.common.ui.compose.<get-minimumTouchTargetSize> (Dimensions.kt:166)");
        }

        float res = PrimitiveResources_androidKt.dimensionResource(2131166351, composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return res;
    }


    @Composable
    public static float getCornerMd(Composer composer) {
         composer.startReplaceGroup(1386993084);

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1386993084, 0, -1, "it.subito.common.ui.compose.<get-cornerMd> (Dimensions.kt:118)");
         }

         float res = PrimitiveResources_androidKt.dimensionResource(2131165416, composer, 0);

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

         composer.endReplaceGroup();
         return res;
    }


    @Composable
    public static float getCornerSm(Composer composer) {
         composer.startReplaceGroup(1656172214);

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1656172214, 0, -1, "it.subito.common.ui.compose.<get-cornerSm> (Dimensions.kt:114)");
         }

         float res = PrimitiveResources_androidKt.dimensionResource(2131165417, composer, 0);

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

         composer.endReplaceGroup();
         return res;
    }


    @Composable
    public static float getCornerXl2(Composer composer) {
         composer.startReplaceGroup(1255957530);

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1255957530, 0, -1, "it.subito.common.ui.compose.<get-cornerXl2> (Dimensions.kt:130)");
         }

         float res = PrimitiveResources_androidKt.dimensionResource(2131165414, composer, 0);

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

         composer.endReplaceGroup();
         return res;
    }


    @Composable
    public static float getCornerXl(Composer composer) {
         composer.startReplaceGroup(-554047358);

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-554047358, 0, -1, "it.subito.common.ui.compose.<get-cornerXl> (Dimensions.kt:126)");
         }

         float res = PrimitiveResources_androidKt.dimensionResource(2131165418, composer, 0);

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

         composer.endReplaceGroup();
         return res;
    }


    /**
     * Returns the packed Size for 240 by 180. Read it through the Size width and height accessors
     * rather than as a raw long.
     */
    public static long getImageSize() {
        return ImageSize;
    }


    static
    {
        // AvatarSize and LargeSize are both 40 dp but are separate fields, so changing one leaves
        // the other unchanged.
        AvatarSize = Dp.constructor_impl(40);
        BorderWidth = Dp.constructor_impl(2);
        HairlineWidth = Dp.constructor_impl(1.0f);

        float value2 = 2.0f;
        Dp.constructor_impl(value2);

        // Medium, Large and XLarge step up by 8 dp each: 32, 40 and 48.
        MediumSize = Dp.constructor_impl(32);
        LargeSize = Dp.constructor_impl(40);
        XLargeSize = Dp.constructor_impl(48);

        float imageSizeWidth = 160;
        float imageSizeHeight = 120;
        long imageSize1 = SizeKt.Size(imageSizeWidth, imageSizeHeight);

        // 240 by 180 keeps a 4:3 ratio, since 240 / 180 = 1.333.
        float imageSizeHighWidth = 240;
        float imageSizeHighHeight = 180;
        ImageSize = SizeKt.Size(imageSizeHighWidth, imageSizeHighHeight);

        float imageFullWidth = 320;
        float imageFullHeight = 240;
        long imageSizeFull = SizeKt.Size(imageFullWidth, imageFullHeight);

        float imageSizeLargeWidth = 400;
        float imageSizeLargeHeight = 300;
        long imgSizeFullLarge = SizeKt.Size(imageSizeLargeWidth, imageSizeLargeHeight);

        Dp.constructor_impl(1.0f);

        value2 = 101;
        float value3 = 121;
        DpKt.DpSize_YgX7TsA(
                Dp.constructor_impl(value2),
                Dp.constructor_impl(value3));
    }
}
