package app.ui.theme;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Fixed sp heading sizes, stored as packed TextUnit longs in the same way as TextSizes.
 */
@StabilityInferred(parameters = 1)
public final class HeadingSizes {

    /**
     * The hero tiers drop by 12 sp per step: 70, 58, 46.
     */
    private static final long Hero = TextUnitKt.getSp(70);
    private static final long HeroSmall = TextUnitKt.getSp(58);
    private static final long Jumbo = TextUnitKt.getSp(46);

    private static final long HeadingXl = TextUnitKt.getSp(32);
    private static final long HeadingLg = TextUnitKt.getSp(28);
    private static final long HeadingMd = TextUnitKt.getSp(25);
    /**
     * HeadingSm equals SubheadingLg at 24 sp, and HeadingXs equals SubheadingMd at 21 sp, so some
     * heading and subheading tiers overlap.
     */
    private static final long HeadingSm = TextUnitKt.getSp(24);
    private static final long HeadingXs = TextUnitKt.getSp(21);

    private static final long SubheadingLg = TextUnitKt.getSp(24);
    private static final long SubheadingMd = TextUnitKt.getSp(21);
    private static final long SubheadingSm = TextUnitKt.getSp(20);
    private static final long SubheadingXs = TextUnitKt.getSp(18);

    private static final long Caption = TextUnitKt.getSp(16);


    public static long getSubheadingLg() {
        return SubheadingLg;
    }


    public static long getSubheadingMd() {
        return SubheadingMd;
    }


    public static long getSubheadingSm() {
        return SubheadingSm;
    }


    public static long getSubheadingXs() {
        return SubheadingXs;
    }


    public static long getHero() {
        return Hero;
    }


    public static long getHeroSmall() {
        return HeroSmall;
    }


    public static long getJumbo() {
        return Jumbo;
    }


    public static long getHeadingXl() {
        return HeadingXl;
    }


    public static long getHeadingLg() {
        return HeadingLg;
    }


    public static long getHeadingMd() {
        return HeadingMd;
    }


    public static long getCaption() {
        return Caption;
    }


    public static long getHeadingSm() {
        return HeadingSm;
    }


    public static long getHeadingXs() {
        return HeadingXs;
    }
}
