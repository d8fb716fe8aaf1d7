/*
 * Four boolean state queries, each answered by the implementer without arguments.
 */
package app.flags;

public interface FeatureFlags {

    boolean isEnabled();

    boolean isVisible();

    boolean isLoading();

    boolean isAvailable();
}
