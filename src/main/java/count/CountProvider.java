/*
 * Single-method contract that exposes an int count to its callers.
 */
package count;

public interface CountProvider {

    int getCount();
}
