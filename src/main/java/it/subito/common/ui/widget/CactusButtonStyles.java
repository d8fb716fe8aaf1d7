/*
 * Holds two shared button resource sets, built once by the static initializer when the class is
 * first used. Each getter returns the same instance on every call, and because
 * CactusButtonResources has only final fields, callers cannot change it.
 */
package it.subito.common.ui.widget;

import org.jetbrains.annotations.NotNull;

public final class CactusButtonStyles {

    @NotNull
    private static final CactusButtonResources alternateButtonResources;

    @NotNull
    private static final CactusButtonResources defaultButtonResources;

    static {
        defaultButtonResources = new CactusButtonResources(2131101277, 2131101277, 2131101277, 2131231425, 2131231385, 2131231413, 2131231428, 2131231388, 2131231416, 2131231427, 2131231387, 2131231415, 2131231426, 2131231386, 2131231414);
        // Differs from the default only in the first and fifth arguments, outlineTextColor and
        // outlineBackground.
        alternateButtonResources = new CactusButtonResources(2131100843, 2131101277, 2131101277, 2131231425, 2131231380, 2131231413, 2131231428, 2131231388, 2131231416, 2131231427, 2131231387, 2131231415, 2131231426, 2131231386, 2131231414);
    }

    @NotNull
    public static final CactusButtonResources getAlternateButtonResources() {
        return alternateButtonResources;
    }

    @NotNull
    public static final CactusButtonResources getDefaultButtonResources() {
        return defaultButtonResources;
    }
}
