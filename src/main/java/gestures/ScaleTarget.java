/*
 * Declares an empty package-private interface with no methods.
 */
package gestures;

interface ScaleTarget {
}
