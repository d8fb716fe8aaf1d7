package app.ui.theme;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Fixed sp text sizes, each stored as a packed TextUnit long holding the unit and the value, not a
 * pixel count.
 */
@StabilityInferred(parameters = 1)
public final class TextSizes {

    /**
     * Display sizes drop by 12 sp per step: 60, 48, 36.
     */
    private static final long DisplayLarge = TextUnitKt.getSp(60);
    private static final long DisplayMedium = TextUnitKt.getSp(48);
    private static final long DisplaySmall = TextUnitKt.getSp(36);

    private static final long HeadlineLarge = TextUnitKt.getSp(24);
    private static final long HeadlineMedium = TextUnitKt.getSp(21);
    private static final long HeadlineSmall = TextUnitKt.getSp(18);

    /**
     * BodyMedium, BodySmall, TitleMedium, LabelMedium and LabelSmall are all 14 sp, so a
     * smaller-sounding name does not mean a smaller size.
     */
    private static final long BodyLarge = TextUnitKt.getSp(16);
    private static final long BodyMedium = TextUnitKt.getSp(14);
    private static final long BodySmall = TextUnitKt.getSp(14);

    private static final long TitleLarge = TextUnitKt.getSp(16);
    private static final long TitleMedium = TextUnitKt.getSp(14);

    private static final long LabelLarge = TextUnitKt.getSp(16);
    private static final long LabelMedium = TextUnitKt.getSp(14);
    private static final long LabelSmall = TextUnitKt.getSp(14);

    /**
     * CaptionSmall, at 12 sp, is the only size below 14 sp in this class.
     */
    private static final long CaptionSmall = TextUnitKt.getSp(12);


    public static long getTitleLarge() {
        return TitleLarge;
    }


    public static long getTitleMedium() {
        return TitleMedium;
    }


    public static long getLabelLarge() {
        return LabelLarge;
    }


    public static long getLabelMedium() {
        return LabelMedium;
    }


    public static long getLabelSmall() {
        return LabelSmall;
    }


    public static long getCaptionSmall() {
        return CaptionSmall;
    }


    public static long getDisplayLarge() {
        return DisplayLarge;
    }


    public static long getDisplayMedium() {
        return DisplayMedium;
    }


    public static long getDisplaySmall() {
        return DisplaySmall;
    }


    public static long getHeadlineLarge() {
        return HeadlineLarge;
    }


    public static long getHeadlineMedium() {
        return HeadlineMedium;
    }


    public static long getHeadlineSmall() {
        return HeadlineSmall;
    }


    public static long getBodyMedium() {
        return BodyMedium;
    }


    public static long getBodyLarge() {
        return BodyLarge;
    }


    public static long getBodySmall() {
        return BodySmall;
    }
}
