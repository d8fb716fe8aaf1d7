/*
 * Abstract base class with no state, marked for Compose stability inference. The int constructor
 * ignores its argument and delegates to the protected no-argument one.
 */
package it.subito.search.impl;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class SearchStableBase {
    public SearchStableBase(int i) {
        this();
    }

    protected SearchStableBase() {
    }
}
