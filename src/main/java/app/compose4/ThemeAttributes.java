/*
 * Holds one public, non-final static int array with a single entry.
 */
package app.compose4;

public final class ThemeAttributes {
    public static int[] styleableAttrs = {2130970011};
}
