/*
 * Holds one a_2 instance, created when the class loads, and returns that same instance on every
 * getInstance call.
 */
package it.subito.complaint.impl.presentation.description;

import org.jetbrains.annotations.NotNull;

public final class ComplaintDescriptionHolder {

    @NotNull
    private static final androidx.constraintlayout.motion.widget.a_2 instance = new androidx.constraintlayout.motion.widget.a_2();

    @NotNull
    public static final androidx.constraintlayout.motion.widget.a_2 getInstance() {
        return instance;
    }
}
