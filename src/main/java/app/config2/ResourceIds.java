/*
 * Exposes a one-element resource ID array through a public, mutable static field.
 */
package app.config2;

public final class ResourceIds {
    public static int[] resourceIds = new int[]{2130970065};
}
