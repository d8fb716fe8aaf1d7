/*
 * Holds resource id values in three public static int arrays: accentAttrs, dividerAttrs and
 * iconAttrs.
 */
package app.resourceids;

public final class ResourceIds {

    public static int[] accentAttrs = {
            2130970355,
    };
    public static int[] dividerAttrs = {
            2130969370,
            2130970556,
    };
    public static int[] iconAttrs = {
            2130968718,
    };
}
