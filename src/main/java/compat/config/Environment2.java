/*
 * Declares two environment constants, each with an integer the constructor takes.
 */
package compat.config;

public enum Environment2 {
    LIVE(1),
    SANDBOX(2);

    /**
     * The integer argument is discarded, so only the constant identity and ordinal remain.
     */
    Environment2(int i) {
    }
}
