/*
 * A public, reassignable static int array that holds a single resource id.
 */
package resources;

public final class ResourceIds {
    public static int[] ids = {2130968741};
}
