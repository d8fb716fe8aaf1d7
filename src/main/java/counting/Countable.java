/*
 * Declares reading a count and resetting it, left to implementers.
 */
package counting;

public interface Countable {
    int getCount();

    void reset();
}
