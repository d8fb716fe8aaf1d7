package it.subito.complaint.impl.presentation.reasons;

import androidx.appcompat.widget.M_2;

import org.jetbrains.annotations.NotNull;

/**
 * One shared M_2, created at class load and returned on every call.
 */
public final class ReasonsDefaults {
    @NotNull
    private static final M_2 instance = new M_2();

    @NotNull
    public static final M_2 getInstance() {
        return instance;
    }
}
