/*
 * Holds one public static array of three attribute resource IDs, whose order is kept.
 */
package app.compose;

public final class StyleAttributes {
    public static int[] attrs = {2130969175, 2130969892, 2130969900};
}
