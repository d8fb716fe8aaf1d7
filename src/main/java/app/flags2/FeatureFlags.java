/*
 * Three no-argument boolean queries: enabled, visible and available.
 */
package app.flags2;

public interface FeatureFlags {
    boolean isEnabled();

    boolean isVisible();

    boolean isAvailable();
}
