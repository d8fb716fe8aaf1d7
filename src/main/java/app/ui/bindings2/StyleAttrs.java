/*
 * Holds a public static one-element int array for use by other code.
 */
package app.ui.bindings2;

public final class StyleAttrs {

    public static int[] attrs = {2130969143};
}
