/*
 * Holds one shared CactusSegmentedControlResources, built in the static initializer, and returns
 * that same instance on every getter call.
 */
package it.subito.common.ui.widget;

import org.jetbrains.annotations.NotNull;

public final class CactusSegmentedControlStyles {

    @NotNull
    private static final CactusSegmentedControlResources defaultSegmentedControlResources;

    static {
        defaultSegmentedControlResources = new CactusSegmentedControlResources(0);
    }

    @NotNull
    public static final CactusSegmentedControlResources getDefaultSegmentedControlResources() {
        return defaultSegmentedControlResources;
    }
}
