/*
 * Two public static attribute-id arrays, one with two entries and one with one; neither field is
 * final.
 */
package app.ui.chip;

public final class ChipAttrs {
    public static int[] pairAttrIds  = {2130969336, 2130969353};
    public static int[] singleAttrIds = {2130970558};
}
