/*
 * Holds a public static eight-element int array of fixed values for use by other code.
 */
package app.ui.navigation2;

public final class TouchDelegateAttrs {

    public static int[] attrs = {
            2130968998,
            2130969035,
            2130969278,
            2130969280,
            2130969281,
            2130969282,
            2130969904,
            2130969905
    };
}
