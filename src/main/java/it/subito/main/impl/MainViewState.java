/*
 * Stateless main screen state with one shared instance. Any two MainViewState objects compare
 * equal, so the fixed hash code and the fixed string stay consistent with equals.
 */
package it.subito.main.impl;

import androidx.compose.runtime.Immutable;

import app.mvi.ViewState2;

import org.jetbrains.annotations.NotNull;

@Immutable
public final class MainViewState implements ViewState2 {

    @NotNull
    public static final MainViewState instance = new MainViewState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof MainViewState)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return -1922573901;
    }

    @Override
    @NotNull
    public final String toString() {
        return "MainViewState";
    }
}
