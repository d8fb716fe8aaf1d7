/*
 * Holds numeric network limits that callers read through getValue.
 */
package compat.config;

public enum NetworkLimits {
    /**
     * The connect and read timeouts share the same value.
     */
    HTTP_CONNECT_TIMEOUT(60000),
    HTTP_READ_TIMEOUT(60000),
    READ_BYTE(1024);

    private final int value;

    NetworkLimits(int value) {
        this.value = value;
    }

    /**
     * Returns the raw number without converting units.
     */
    public int getValue() {
        return this.value;
    }
}
